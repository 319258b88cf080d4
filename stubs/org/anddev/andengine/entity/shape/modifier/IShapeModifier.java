// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

public interface IShapeModifier extends IModifier<IShape>
{
	interface IShapeModifierListener
	{
		void onModifierFinished(IModifier<IShape> pModifier, IShape pItem);
	}
}
