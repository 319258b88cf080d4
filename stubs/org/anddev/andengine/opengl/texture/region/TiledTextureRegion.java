// Stands in for the old layer-based AndEngine engine; it does not render, the current tile is only stored.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion
{
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(Texture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight, int pTileColumns, int pTileRows)
	{
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileColumns()
	{
		return mTileColumns;
	}

	public int getTileRows()
	{
		return mTileRows;
	}

	public int getTileCount()
	{
		return mTileColumns * mTileRows;
	}

	public int getTileWidth()
	{
		return getWidth() / mTileColumns;
	}

	public int getTileHeight()
	{
		return getHeight() / mTileRows;
	}

	public int getCurrentTileIndex()
	{
		return mCurrentTileIndex;
	}

	/**
	 * Only stores the index, whereas AndEngine's version also moves the region's texture
	 * coordinates onto that tile's column and row.
	 */
	public void setCurrentTileIndex(int pCurrentTileIndex)
	{
		mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public TiledTextureRegion clone()
	{
		final TiledTextureRegion clone = new TiledTextureRegion(getTexture(), getTexturePositionX(), getTexturePositionY(), getWidth(), getHeight(), mTileColumns, mTileRows);
		clone.mCurrentTileIndex = mCurrentTileIndex;
		return clone;
	}
}
