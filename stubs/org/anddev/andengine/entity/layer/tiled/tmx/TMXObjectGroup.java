// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXObjectGroup
{
	private final String mName;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	TMXObjectGroup(String pName)
	{
		mName = pName;
	}

	public String getName()
	{
		return mName;
	}

	public ArrayList<TMXObject> getTMXObjects()
	{
		return mTMXObjects;
	}
}
