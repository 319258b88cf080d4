// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.scene.background;

public interface IBackground
{
	void onUpdate(float pSecondsElapsed);
}
