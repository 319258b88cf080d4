// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class AlphaModifier extends FromToShapeModifier
{
	public AlphaModifier(float pDuration, float pFrom, float pTo)
	{
		super(pDuration, pFrom, pTo);
	}

	@Override
	void set(IShape pItem, float pValue)
	{
		pItem.setAlpha(pValue);
	}
}
