// Stands in for the old layer-based AndEngine engine; it does not render, it only keeps the loaded fonts.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager
{
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public synchronized void loadFont(Font pFont)
	{
		mFonts.add(pFont);
	}

	public void loadFonts(Font... pFonts)
	{
		for(Font font : pFonts)
		{
			loadFont(font);
		}
	}
}
