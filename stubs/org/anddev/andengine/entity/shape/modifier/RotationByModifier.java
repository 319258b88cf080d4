// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Turns by a delta from the rotation the shape has at the first update. */
public class RotationByModifier extends DurationShapeModifier
{
	private final float mDelta;
	private boolean mStarted;
	private float mFrom;

	public RotationByModifier(float pDuration, float pDelta)
	{
		super(pDuration, null);
		mDelta = pDelta;
	}

	@Override
	public void reset()
	{
		super.reset();
		mStarted = false;
	}

	@Override
	void apply(IShape pItem, float pPercentage)
	{
		if(!mStarted)
		{
			mStarted = true;
			mFrom = pItem.getRotation();
		}
		pItem.setRotation(value(mFrom, mFrom + mDelta, pPercentage));
	}
}
