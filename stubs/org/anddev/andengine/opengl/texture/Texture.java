// Stands in for the old layer-based AndEngine engine; it does not render, a texture is only its size.
package org.anddev.andengine.opengl.texture;

public class Texture
{
	private final int mWidth;
	private final int mHeight;

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions)
	{
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

}
