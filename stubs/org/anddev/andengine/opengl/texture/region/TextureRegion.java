// Stands in for the old layer-based AndEngine engine; it does not render, a region is only its geometry.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion
{
	private final Texture mTexture;
	private final int mTexturePositionX;
	private final int mTexturePositionY;
	private final int mWidth;
	private final int mHeight;

	/**
	 * The constructor only stores the texture, position and size; unlike AndEngine, it builds no
	 * texture-coordinate buffer.
	 */
	public TextureRegion(Texture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight)
	{
		mTexture = pTexture;
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public Texture getTexture()
	{
		return mTexture;
	}

	public int getTexturePositionX()
	{
		return mTexturePositionX;
	}

	public int getTexturePositionY()
	{
		return mTexturePositionY;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

	@Override
	public TextureRegion clone()
	{
		return new TextureRegion(mTexture, mTexturePositionX, mTexturePositionY, mWidth, mHeight);
	}
}
