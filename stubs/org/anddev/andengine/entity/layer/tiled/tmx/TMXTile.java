// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTile
{
	private final int mGlobalTileID;
	private final int mTileColumn;
	private final int mTileRow;
	private final int mTileWidth;
	private final int mTileHeight;
	private final TextureRegion mTextureRegion;

	TMXTile(int pGlobalTileID, int pTileColumn, int pTileRow, int pTileWidth, int pTileHeight, TextureRegion pTextureRegion)
	{
		mGlobalTileID = pGlobalTileID;
		mTileColumn = pTileColumn;
		mTileRow = pTileRow;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mTextureRegion = pTextureRegion;
	}

	public int getGlobalTileID()
	{
		return mGlobalTileID;
	}

	public int getTileX()
	{
		return mTileColumn * mTileWidth;
	}

	public int getTileY()
	{
		return mTileRow * mTileHeight;
	}

	/** Null for the empty tile (global id 0). */
	public TextureRegion getTextureRegion()
	{
		return mTextureRegion;
	}
}
