/*
 * Names the font file used by each text role: title.ttf for headings and play labels, content.ttf
 * for descriptions, tips and dialog bodies.
 */
package com.nordelio.games.res;

import android.graphics.Color;

/**
 * Font files under assets/fonts/ and the title colour.
 */
public class FontConst {

	public static final String START_FONT_ABOUT_TITLE = "title.ttf";

	public static final String LEVEL_DESCRIB_FONT = "content.ttf";

	public static final String START_FONT_PLAY = "title.ttf";

	public static final String GAMETITLE_FONT_TYPE = "title.ttf";

	public static final String DIALOG_TITLE_FONT = "title.ttf";

	public static final String DIALOG_TIP_FONT = "content.ttf";

	public static final String DIALOG_CONTENT_FONT = "content.ttf";

	/**
	 * This is Android's packed ARGB int for yellow.
	 */
	public static final int GAMETITLE_FONT_COLOR = Color.YELLOW;
}
