// Stands in for the old layer-based AndEngine engine; there is no sound device, play only records the state.
package org.anddev.andengine.audio.sound;

public class Sound
{
	private boolean mPlaying;

	Sound()
	{
	}

	public void play()
	{
		mPlaying = true;
	}

	public void pause()
	{
		mPlaying = false;
	}

	public boolean isPlaying()
	{
		return mPlaying;
	}
}
