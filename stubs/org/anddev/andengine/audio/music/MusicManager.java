// Stands in for the old layer-based AndEngine engine; there is no sound device, it only keeps the music.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager
{
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	synchronized void add(Music pMusic)
	{
		mMusics.add(pMusic);
	}
}
