// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx.util.exception;

public class TMXLoadException extends Exception
{
	private static final long serialVersionUID = 1L;

	public TMXLoadException(String pMessage, Throwable pCause)
	{
		super(pMessage, pCause);
	}
}
