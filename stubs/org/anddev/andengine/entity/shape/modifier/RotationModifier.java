// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class RotationModifier extends FromToShapeModifier
{
	public RotationModifier(float pDuration, float pFrom, float pTo)
	{
		super(pDuration, pFrom, pTo);
	}

	@Override
	void set(IShape pItem, float pValue)
	{
		pItem.setRotation(pValue);
	}
}
