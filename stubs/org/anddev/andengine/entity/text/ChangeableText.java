// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text
{
	public ChangeableText(float pX, float pY, Font pFont, String pText)
	{
		super(pX, pY, pFont, pText);
	}

	public void setText(String pText)
	{
		updateText(pText);
	}
}
