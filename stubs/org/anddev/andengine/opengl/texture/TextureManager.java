// Stands in for the old layer-based AndEngine engine; it does not render, it only keeps the loaded set.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager
{
	private final HashSet<Texture> mTextures = new HashSet<Texture>();

	public synchronized boolean loadTexture(Texture pTexture)
	{
		return mTextures.add(pTexture);
	}

	public void loadTextures(Texture... pTextures)
	{
		for(Texture texture : pTextures)
		{
			loadTexture(texture);
		}
	}

	public synchronized boolean unloadTexture(Texture pTexture)
	{
		return mTextures.remove(pTexture);
	}

	public synchronized boolean isTextureLoaded(Texture pTexture)
	{
		return mTextures.contains(pTexture);
	}
}
