// Stands in for the old layer-based AndEngine engine; it does not render, it only measures text.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font
{
	private final Texture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;
	private final Paint mPaint;

	public Font(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor)
	{
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
		mPaint = new Paint();
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	public Texture getTexture()
	{
		return mTexture;
	}

	public Typeface getTypeface()
	{
		return mTypeface;
	}

	public float getSize()
	{
		return mSize;
	}

	public int getColor()
	{
		return mColor;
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
