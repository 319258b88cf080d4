// Stands in for the old layer-based AndEngine engine; there is no sound device, play only records the state.
package org.anddev.andengine.audio.music;

public class Music
{
	private boolean mPlaying;
	private boolean mLooping;

	Music()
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

	public void stop()
	{
		mPlaying = false;
	}

	public boolean isPlaying()
	{
		return mPlaying;
	}

	public void setLooping(boolean pLooping)
	{
		mLooping = pLooping;
	}

	public boolean isLooping()
	{
		return mLooping;
	}
}
