// Stands in for the old layer-based AndEngine engine; it does not render, but parses the TMX file for real.
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads orthogonal maps: tilesets (embedded, one image each), base64 layers (zlib, gzip or not
 * compressed) and object groups.
 */
public class TMXLoader
{
	private static final int GLOBAL_TILE_ID_MASK = 0x1FFFFFFF; // drops the three flip bits

	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	public TMXLoader(Context pContext, TextureManager pTextureManager, TextureOptions pTextureOptions)
	{
		mTextureManager = pTextureManager;
		mTextureOptions = pTextureOptions;
	}

	public TMXTiledMap loadFromAsset(Context pContext, String pAssetPath) throws TMXLoadException
	{
		try(InputStream in = pContext.getAssets().open(pAssetPath))
		{
			return load(in, pContext, pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1));
		}
		catch(Exception e)
		{
			throw new TMXLoadException("Could not load TMX asset " + pAssetPath, e);
		}
	}

	private TMXTiledMap load(InputStream pInputStream, Context pContext, String pAssetFolder) throws Exception
	{
		final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// The DOCTYPE of older maps names a DTD on the web; it is not fetched.
		builder.setEntityResolver((pPublicId, pSystemId) -> new InputSource(new StringReader("")));
		builder.setErrorHandler(new DefaultHandler()); // throws on fatal errors without printing them
		final Element mapElement = builder.parse(pInputStream).getDocumentElement();
		final TMXTiledMap map = new TMXTiledMap(TMXLoader.getInt(mapElement, "width"), TMXLoader.getInt(mapElement, "height"), TMXLoader.getInt(mapElement, "tilewidth"), TMXLoader.getInt(mapElement, "tileheight"));
		// Map-level properties and unknown tags are skipped here, while AndEngine's loader keeps
		// the map's properties.
		for(Element element : TMXLoader.getChildren(mapElement, null))
		{
			switch(element.getTagName())
			{
				case "tileset":
					map.getTMXTileSets().add(readTileSet(element, map, pContext, pAssetFolder));
					break;
				case "layer":
					map.getTMXLayers().add(TMXLoader.readLayer(element, map));
					break;
				case "objectgroup":
					map.getTMXObjectGroups().add(TMXLoader.readObjectGroup(element));
					break;
			}
		}
		return map;
	}

	private TMXTileSet readTileSet(Element pTileSetElement, TMXTiledMap pMap, Context pContext, String pAssetFolder)
	{
		final int firstGlobalTileID = TMXLoader.getInt(pTileSetElement, "firstgid");
		// A tileset kept in an external file has no image child, so get(0) throws and
		// loadFromAsset reports a TMXLoadException, whereas AndEngine reads such tilesets from
		// their own file.
		final Element image = TMXLoader.getChildren(pTileSetElement, "image").get(0);
		int width = TMXLoader.getInt(image, "width");
		int height = TMXLoader.getInt(image, "height");
		if(width == 0 || height == 0)
		{
			final TextureRegion imageSize = TextureRegionFactory.createFromAsset(null, pContext, pAssetFolder + image.getAttribute("source"), 0, 0);
			width = imageSize.getWidth();
			height = imageSize.getHeight();
		}
		final Texture texture = new Texture(width, height, mTextureOptions);
		mTextureManager.loadTexture(texture);

		for(Element tile : TMXLoader.getChildren(pTileSetElement, "tile"))
		{
			final TMXProperties<TMXTileProperty> properties = new TMXProperties<TMXTileProperty>();
			for(Element property : TMXLoader.getProperties(tile))
			{
				properties.add(new TMXTileProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
			if(!properties.isEmpty())
			{
				pMap.mTMXTileProperties.put(firstGlobalTileID + TMXLoader.getInt(tile, "id"), properties);
			}
		}
		return new TMXTileSet(firstGlobalTileID, pTileSetElement.getAttribute("name"), TMXLoader.getInt(pTileSetElement, "tilewidth"), TMXLoader.getInt(pTileSetElement, "tileheight"), texture);
	}

	private static TMXLayer readLayer(Element pLayerElement, TMXTiledMap pMap) throws IOException
	{
		final int columns = TMXLoader.getInt(pLayerElement, "width");
		final int rows = TMXLoader.getInt(pLayerElement, "height");
		final Element data = TMXLoader.getChildren(pLayerElement, "data").get(0);
		if(!"base64".equals(data.getAttribute("encoding")))
		{
			throw new IOException("Unsupported layer data encoding: '" + data.getAttribute("encoding") + "'");
		}
		InputStream in = new ByteArrayInputStream(Base64.getMimeDecoder().decode(data.getTextContent().trim()));
		final String compression = data.getAttribute("compression");
		if("zlib".equals(compression))
		{
			in = new InflaterInputStream(in);
		}
		else if("gzip".equals(compression))
		{
			in = new GZIPInputStream(in);
		}
		else if(!compression.isEmpty())
		{
			throw new IOException("Unsupported layer data compression: '" + compression + "'");
		}
		final byte[] bytes = new byte[columns * rows * 4];
		new DataInputStream(in).readFully(bytes);

		final TMXTile[][] tiles = new TMXTile[rows][columns];
		for(int i = 0; i < columns * rows; i++)
		{
			final int globalTileID = (bytes[i * 4] & 0xFF | (bytes[i * 4 + 1] & 0xFF) << 8 | (bytes[i * 4 + 2] & 0xFF) << 16 | (bytes[i * 4 + 3] & 0xFF) << 24) & TMXLoader.GLOBAL_TILE_ID_MASK;
			TMXTileSet tileSet = null; // the last one (tilesets come in ascending first id) that starts at or before it
			for(TMXTileSet candidate : pMap.getTMXTileSets())
			{
				if(globalTileID != 0 && candidate.getFirstGlobalTileID() <= globalTileID)
				{
					tileSet = candidate;
				}
			}
			tiles[i / columns][i % columns] = new TMXTile(globalTileID, i % columns, i / columns, pMap.getTileWidth(), pMap.getTileHeight(), tileSet == null ? null : tileSet.getTextureRegionFromGlobalTileID(globalTileID));
		}
		return new TMXLayer(pLayerElement.getAttribute("name"), tiles, pMap.getTileWidth(), pMap.getTileHeight());
	}

	private static TMXObjectGroup readObjectGroup(Element pObjectGroupElement)
	{
		final TMXObjectGroup objectGroup = new TMXObjectGroup(pObjectGroupElement.getAttribute("name"));
		for(Element objectElement : TMXLoader.getChildren(pObjectGroupElement, "object"))
		{
			final TMXObject object = new TMXObject(objectElement.getAttribute("name"), objectElement.getAttribute("type"), TMXLoader.getInt(objectElement, "x"), TMXLoader.getInt(objectElement, "y"), TMXLoader.getInt(objectElement, "width"), TMXLoader.getInt(objectElement, "height"));
			for(Element property : TMXLoader.getProperties(objectElement))
			{
				object.getTMXObjectProperties().add(new TMXObjectProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
			objectGroup.getTMXObjects().add(object);
		}
		return objectGroup;
	}

	/** A missing attribute reads as 0; numbers may be written as floats (rounded). */
	private static int getInt(Element pElement, String pAttributeName)
	{
		final String value = pElement.getAttribute(pAttributeName);
		// AndEngine's parser throws when a required number is missing or is not an integer; this
		// stub reads a missing one as 0 and rounds a float, so "15.6" becomes 16.
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}

	/** The child elements, all or only those with the given tag name. */
	private static ArrayList<Element> getChildren(Element pParent, String pTagName)
	{
		final ArrayList<Element> children = new ArrayList<Element>();
		for(Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if(node instanceof Element && (pTagName == null || pTagName.equals(node.getNodeName())))
			{
				children.add((Element) node);
			}
		}
		return children;
	}

	private static ArrayList<Element> getProperties(Element pParent)
	{
		final ArrayList<Element> properties = new ArrayList<Element>();
		for(Element propertiesElement : TMXLoader.getChildren(pParent, "properties"))
		{
			properties.addAll(TMXLoader.getChildren(propertiesElement, "property"));
		}
		return properties;
	}
}
