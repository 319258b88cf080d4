// Stands in for the old layer-based AndEngine engine; it does not render, so options are not used.
package org.anddev.andengine.opengl.texture;

public class TextureOptions
{
	public static final TextureOptions DEFAULT = new TextureOptions();

	private TextureOptions()
	{
	}
}
