// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

/** Stores its text; width is the longest line, height the line count times the line height. */
public class Text extends RectangularShape
{
	private final Font mFont;
	private String mText;

	public Text(float pX, float pY, Font pFont, String pText)
	{
		super(pX, pY, 0, 0);
		mFont = pFont;
		updateText(pText);
		setScaleCenter(mWidth / 2, mHeight / 2);
	}

	public String getText()
	{
		return mText;
	}

	protected void updateText(String pText)
	{
		mText = pText;
		final String[] lines = pText.split("\n", -1);
		float width = 0;
		for(String line : lines)
		{
			width = Math.max(width, mFont.getStringWidth(line));
		}
		mWidth = width;
		mHeight = lines.length * mFont.getLineHeight();
	}
}
