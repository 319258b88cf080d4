// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

/** A scene whose content is in camera coordinates (for HUDs and dialogs). */
public class CameraScene extends Scene
{
	private Camera mCamera;

	public CameraScene(int pLayerCount, Camera pCamera)
	{
		super(pLayerCount);
		mCamera = pCamera;
	}

	public Camera getCamera()
	{
		return mCamera;
	}

	public void setCamera(Camera pCamera)
	{
		mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		final float sceneX = pSceneTouchEvent.getX();
		final float sceneY = pSceneTouchEvent.getY();
		pSceneTouchEvent.set(sceneX - mCamera.getMinX(), sceneY - mCamera.getMinY());
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		pSceneTouchEvent.set(sceneX, sceneY);
		return handled;
	}
}
