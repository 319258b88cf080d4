// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text
{
	private final int mMaxLength;

	public ChangeableText(float pX, float pY, Font pFont, String pText)
	{
		this(pX, pY, pFont, pText, pText.length());
	}

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pMaxLength)
	{
		super(pX, pY, pFont, pText);
		mMaxLength = pMaxLength;
	}

	public void setText(String pText)
	{
		updateText(pText);
	}
}
