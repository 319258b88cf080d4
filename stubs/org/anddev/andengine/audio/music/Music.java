// Stands in for the old layer-based AndEngine engine; there is no sound device, so music neither plays nor loops.
package org.anddev.andengine.audio.music;

public class Music
{
	Music()
	{
	}

	public void stop()
	{
	}

	public void setLooping(boolean pLooping)
	{
	}
}
