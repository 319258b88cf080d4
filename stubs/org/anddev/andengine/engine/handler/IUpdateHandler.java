// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler
{
	void onUpdate(float pSecondsElapsed);

	void reset();
}
