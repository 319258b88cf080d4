// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

/** One-layer camera scene; its camera is set by Camera.setHUD. */
public class HUD extends CameraScene
{
	public HUD()
	{
		super(1, null);
	}
}
