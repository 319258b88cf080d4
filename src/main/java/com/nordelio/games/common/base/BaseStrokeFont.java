package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * A stroke font whose size and stroke are scaled by the screen ratio.
 */
public class BaseStrokeFont extends StrokeFont {

	public BaseStrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias,
			int pColor, float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly, float pRate) {
		super(pTexture, pTypeface, pSize * pRate, pAntiAlias, pColor, pStrokeWidth * pRate,
				pStrokeColor, pStrokeOnly);
	}
}
