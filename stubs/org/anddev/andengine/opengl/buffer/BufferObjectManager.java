// Stands in for the old layer-based AndEngine engine; it does not render, so there are no buffers to clear.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager
{
	private static final BufferObjectManager INSTANCE = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance()
	{
		return INSTANCE;
	}

	public void clear()
	{
	}
}
