// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends DurationShapeModifier
{
	private final float mFrom;
	private final float mTo;

	public ScaleModifier(float pDuration, float pFrom, float pTo)
	{
		this(pDuration, pFrom, pTo, null);
	}

	public ScaleModifier(float pDuration, float pFrom, float pTo, IShapeModifierListener pListener)
	{
		super(pDuration, pListener);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	void apply(IShape pItem, float pPercentage)
	{
		pItem.setScale(value(mFrom, mTo, pPercentage));
	}
}
