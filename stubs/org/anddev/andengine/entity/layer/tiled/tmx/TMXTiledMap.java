// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;
import java.util.HashMap;

public class TMXTiledMap
{
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<TMXTileSet>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();
	final HashMap<Integer, TMXProperties<TMXTileProperty>> mTMXTileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();

	TMXTiledMap(int pTileColumns, int pTileRows, int pTileWidth, int pTileHeight)
	{
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
	}

	public int getTileColumns()
	{
		return mTileColumns;
	}

	public int getTileRows()
	{
		return mTileRows;
	}

	public int getTileWidth()
	{
		return mTileWidth;
	}

	public int getTileHeight()
	{
		return mTileHeight;
	}

	public ArrayList<TMXLayer> getTMXLayers()
	{
		return mTMXLayers;
	}

	public ArrayList<TMXTileSet> getTMXTileSets()
	{
		return mTMXTileSets;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups()
	{
		return mTMXObjectGroups;
	}

	/** Null when the tile has no properties. */
	public TMXProperties<TMXTileProperty> getTMXTileProperties(int pGlobalTileID)
	{
		return mTMXTileProperties.get(pGlobalTileID);
	}
}
