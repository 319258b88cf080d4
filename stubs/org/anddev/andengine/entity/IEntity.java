// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity;

public interface IEntity
{
	void onUpdate(float pSecondsElapsed);

	boolean isVisible();

	void setVisible(boolean pVisible);
}
