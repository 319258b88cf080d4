// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXObjectProperty extends TMXProperty
{
	TMXObjectProperty(String pName, String pValue)
	{
		super(pName, pValue);
	}
}
