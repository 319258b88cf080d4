// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity;

public abstract class Entity implements IEntity
{
	private boolean mVisible = true;

	@Override
	public boolean isVisible()
	{
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible)
	{
		mVisible = pVisible;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		onManagedUpdate(pSecondsElapsed);
	}

	protected abstract void onManagedUpdate(float pSecondsElapsed);
}
