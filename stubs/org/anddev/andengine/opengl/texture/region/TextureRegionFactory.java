// Stands in for the old layer-based AndEngine engine; it does not render, it reads only the PNG's size.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.util.Debug;

public class TextureRegionFactory
{
	/**
	 * Reads only the asset's size and adds nothing to the texture, whereas AndEngine's version
	 * adds the asset to the texture as a source it loads from.
	 */
	public static TextureRegion createFromAsset(Texture pTexture, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY)
	{
		final int[] size = TextureRegionFactory.readAssetSize(pContext, pAssetPath);
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(Texture pTexture, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows)
	{
		final int[] size = TextureRegionFactory.readAssetSize(pContext, pAssetPath);
		return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Width and height from the PNG's IHDR chunk; {0, 0} (logged) when the asset can't be read. */
	private static int[] readAssetSize(Context pContext, String pAssetPath)
	{
		try(InputStream in = pContext.getAssets().open(pAssetPath))
		{
			final byte[] header = new byte[24];
			new DataInputStream(in).readFully(header);
			return new int[] { TextureRegionFactory.readInt(header, 16), TextureRegionFactory.readInt(header, 20) };
		}
		catch(IOException e)
		{
			Debug.e("Could not read the size of asset " + pAssetPath, e);
			return new int[] { 0, 0 };
		}
	}

	private static int readInt(byte[] pBytes, int pOffset)
	{
		return (pBytes[pOffset] & 0xFF) << 24 | (pBytes[pOffset + 1] & 0xFF) << 16 | (pBytes[pOffset + 2] & 0xFF) << 8 | pBytes[pOffset + 3] & 0xFF;
	}
}
