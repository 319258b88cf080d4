/*
 * Both factory methods load a Typeface from the app's assets at sAssetBasePath plus the given path
 * and wrap it in a ratio-scaled font. setAssetBasePath must be called before the fonts are made
 * for the prefix to apply, and the prefix then stays for every later font.
 */
package com.nordelio.games.common.base;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Makes ratio-scaled fonts from font files in assets, under a base path.
 */
public class BaseFontFactory {

	/**
	 * Empty by default, so asset paths are then taken from the root of assets.
	 */
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static BaseFont createFromAsset(Texture pTexture, Context pContext,
			String pAssetPath, float pSize, boolean pAntiAlias, int pColor, float pRate) {
		return new BaseFont(pTexture, Typeface.createFromAsset(pContext.getAssets(),
				sAssetBasePath + pAssetPath), pSize, pAntiAlias, pColor, pRate);
	}

	public static BaseStrokeFont createStrokeFromAsset(Texture pTexture, Context pContext,
			String pAssetPath, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth,
			int pStrokeColor, boolean pStrokeOnly, float pRate) {
		return new BaseStrokeFont(pTexture, Typeface.createFromAsset(pContext.getAssets(),
				sAssetBasePath + pAssetPath), pSize, pAntiAlias, pColor, pStrokeWidth,
				pStrokeColor, pStrokeOnly, pRate);
	}
}
