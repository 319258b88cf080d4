// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.RectangularShape;

public class TMXLayer extends RectangularShape
{
	private final String mName;
	private final TMXTile[][] mTMXTiles;

	TMXLayer(String pName, TMXTile[][] pTMXTiles, int pTileWidth, int pTileHeight)
	{
		// Sizes come from the array, so zero rows throws; AndEngine reads attributes.
		super(0, 0, pTMXTiles[0].length * pTileWidth, pTMXTiles.length * pTileHeight);
		mName = pName;
		mTMXTiles = pTMXTiles;
	}

	public String getName()
	{
		return mName;
	}

	public int getTileColumns()
	{
		return mTMXTiles[0].length;
	}

	public int getTileRows()
	{
		return mTMXTiles.length;
	}

	public TMXTile getTMXTile(int pTileColumn, int pTileRow)
	{
		return mTMXTiles[pTileRow][pTileColumn];
	}
}
