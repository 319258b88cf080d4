// Stands in for the old layer-based AndEngine engine; there is no sound device, it only keeps the sounds.
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager
{
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	synchronized void add(Sound pSound)
	{
		mSounds.add(pSound);
	}
}
