// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.util.modifier;

public interface IModifier<T>
{
	float getDuration();

	boolean isFinished();

	void reset();

	void onUpdate(float pSecondsElapsed, T pItem);
}
