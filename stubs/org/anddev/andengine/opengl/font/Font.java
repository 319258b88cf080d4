// Stands in for the old layer-based AndEngine engine; it does not render, it only measures text.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font
{
	private final float mSize;
	private final Paint mPaint;

	/**
	 * The texture and colour are ignored here, whereas AndEngine's Font renders its glyphs into
	 * that texture in that colour.
	 */
	public Font(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor)
	{
		mSize = pSize;
		mPaint = new Paint();
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	public synchronized int getLineHeight()
	{
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		final int lineHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
		return lineHeight > 0 ? lineHeight : (int) Math.ceil(mSize);
	}

	public synchronized int getStringWidth(String pText)
	{
		return (int) Math.ceil(mPaint.measureText(pText));
	}
}
