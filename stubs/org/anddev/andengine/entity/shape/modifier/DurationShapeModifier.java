// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Linear in time; sets exactly the end values on the update that finishes it. */
abstract class DurationShapeModifier extends BaseShapeModifier
{
	private final float mDuration;
	private float mSecondsElapsed;

	DurationShapeModifier(float pDuration, IShapeModifierListener pListener)
	{
		super(pListener);
		mDuration = pDuration;
	}

	@Override
	public float getDuration()
	{
		return mDuration;
	}

	@Override
	public void reset()
	{
		super.reset();
		mSecondsElapsed = 0;
	}

	@Override
	float update(float pSecondsElapsed, IShape pItem)
	{
		mSecondsElapsed += pSecondsElapsed;
		if(mSecondsElapsed < mDuration)
		{
			apply(pItem, mSecondsElapsed / mDuration);
			return 0;
		}
		final float leftOver = mSecondsElapsed - mDuration;
		mSecondsElapsed = mDuration;
		apply(pItem, 1);
		finish(pItem);
		return leftOver;
	}

	abstract void apply(IShape pItem, float pPercentage);

	static float value(float pFrom, float pTo, float pPercentage)
	{
		return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}
}
