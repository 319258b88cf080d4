// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Takes one value of the shape from one number to another. */
abstract class FromToShapeModifier extends DurationShapeModifier
{
	private final float mFrom;
	private final float mTo;

	FromToShapeModifier(float pDuration, float pFrom, float pTo)
	{
		super(pDuration, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	void apply(IShape pItem, float pPercentage)
	{
		set(pItem, value(mFrom, mTo, pPercentage));
	}

	abstract void set(IShape pItem, float pValue);
}
