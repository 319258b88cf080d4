// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/**
 * Common part of the shape modifiers: the finished flag and the listener. update returns the
 * time left over after finishing, which sequences and loops carry on.
 */
abstract class BaseShapeModifier implements IShapeModifier
{
	private final IShapeModifierListener mListener;
	private boolean mFinished;

	BaseShapeModifier(IShapeModifierListener pListener)
	{
		mListener = pListener;
	}

	@Override
	public boolean isFinished()
	{
		return mFinished;
	}

	@Override
	public void reset()
	{
		mFinished = false;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IShape pItem)
	{
		if(!mFinished)
		{
			update(pSecondsElapsed, pItem);
		}
	}

	abstract float update(float pSecondsElapsed, IShape pItem);

	void finish(IShape pItem)
	{
		mFinished = true;
		if(mListener != null)
		{
			mListener.onModifierFinished(this, pItem);
		}
	}

	static float updateChild(IShapeModifier pModifier, float pSecondsElapsed, IShape pItem)
	{
		if(pModifier instanceof BaseShapeModifier)
		{
			return ((BaseShapeModifier) pModifier).update(pSecondsElapsed, pItem);
		}
		pModifier.onUpdate(pSecondsElapsed, pItem);
		return 0;
	}
}
