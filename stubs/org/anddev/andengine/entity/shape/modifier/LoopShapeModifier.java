// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Repeats a modifier loopCount times (-1: forever), resetting it between passes. */
public class LoopShapeModifier extends BaseShapeModifier
{
	private final int mLoopCount;
	private final IShapeModifier mModifier;
	private int mLoop;

	public LoopShapeModifier(int pLoopCount, IShapeModifier pModifier)
	{
		this(null, pLoopCount, pModifier);
	}

	public LoopShapeModifier(IShapeModifierListener pListener, int pLoopCount, IShapeModifier pModifier)
	{
		super(pListener);
		mLoopCount = pLoopCount;
		mModifier = pModifier;
	}

	@Override
	public float getDuration()
	{
		return mLoopCount == -1 ? Float.POSITIVE_INFINITY : mLoopCount * mModifier.getDuration();
	}

	@Override
	public void reset()
	{
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}

	@Override
	float update(float pSecondsElapsed, IShape pItem)
	{
		float secondsLeft = pSecondsElapsed;
		while(true)
		{
			secondsLeft = updateChild(mModifier, secondsLeft, pItem);
			if(!mModifier.isFinished())
			{
				return 0;
			}
			mLoop++;
			if(mLoopCount != -1 && mLoop >= mLoopCount)
			{
				finish(pItem);
				return secondsLeft;
			}
			mModifier.reset();
			if(secondsLeft <= 0)
			{
				return 0;
			}
		}
	}
}
