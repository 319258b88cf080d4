// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXProperty
{
	private final String mName;
	private final String mValue;

	TMXProperty(String pName, String pValue)
	{
		mName = pName;
		mValue = pValue;
	}

	public String getName()
	{
		return mName;
	}

	public String getValue()
	{
		return mValue;
	}
}
