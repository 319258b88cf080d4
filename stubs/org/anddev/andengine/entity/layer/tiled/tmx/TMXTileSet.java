// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTileSet
{
	private final int mFirstGlobalTileID;
	private final String mName;
	private final int mTileWidth;
	private final int mTileHeight;
	private final Texture mTexture;

	TMXTileSet(int pFirstGlobalTileID, String pName, int pTileWidth, int pTileHeight, Texture pTexture)
	{
		mFirstGlobalTileID = pFirstGlobalTileID;
		mName = pName;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mTexture = pTexture;
	}

	public int getFirstGlobalTileID()
	{
		return mFirstGlobalTileID;
	}

	public String getName()
	{
		return mName;
	}

	public Texture getTexture()
	{
		return mTexture;
	}

	/** Tiles are numbered row by row across the tileset image, from its top-left corner. */
	public TextureRegion getTextureRegionFromGlobalTileID(int pGlobalTileID)
	{
		final int localTileID = pGlobalTileID - mFirstGlobalTileID;
		final int columns = Math.max(1, mTexture.getWidth() / mTileWidth);
		return new TextureRegion(mTexture, localTileID % columns * mTileWidth, localTileID / columns * mTileHeight, mTileWidth, mTileHeight);
	}
}
