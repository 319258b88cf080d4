// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class RotationModifier extends DurationShapeModifier
{
	private final float mFrom;
	private final float mTo;

	public RotationModifier(float pDuration, float pFrom, float pTo)
	{
		super(pDuration, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	void apply(IShape pItem, float pPercentage)
	{
		pItem.setRotation(value(mFrom, mTo, pPercentage));
	}
}
