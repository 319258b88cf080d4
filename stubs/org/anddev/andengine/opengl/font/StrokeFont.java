// Stands in for the old layer-based AndEngine engine; it does not render, so the stroke is not drawn.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class StrokeFont extends Font
{
	public StrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly)
	{
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}
