// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions
{
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;

	/**
	 * This stub drops fullscreen and orientation, which AndEngine's options keep.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera)
	{
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public IResolutionPolicy getResolutionPolicy()
	{
		return mResolutionPolicy;
	}

	public Camera getCamera()
	{
		return mCamera;
	}

	public enum ScreenOrientation
	{
		LANDSCAPE
	}
}
