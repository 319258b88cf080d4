package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * A font whose size is scaled by the screen ratio.
 */
public class BaseFont extends Font {

	public BaseFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias,
			int pColor, float pRate) {
		super(pTexture, pTypeface, pSize * pRate, pAntiAlias, pColor);
	}
}
