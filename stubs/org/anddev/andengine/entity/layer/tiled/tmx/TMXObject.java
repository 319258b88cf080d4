// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXObject
{
	private final String mName;
	private final String mType;
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final TMXProperties<TMXObjectProperty> mTMXObjectProperties = new TMXProperties<TMXObjectProperty>();

	TMXObject(String pName, String pType, int pX, int pY, int pWidth, int pHeight)
	{
		mName = pName;
		mType = pType;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public String getName()
	{
		return mName;
	}

	public String getType()
	{
		return mType;
	}

	public int getX()
	{
		return mX;
	}

	public int getY()
	{
		return mY;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

	public TMXProperties<TMXObjectProperty> getTMXObjectProperties()
	{
		return mTMXObjectProperties;
	}
}
