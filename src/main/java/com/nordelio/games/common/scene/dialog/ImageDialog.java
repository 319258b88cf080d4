package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A picture (the help picture when none is given) centred in the camera at the given scale, with
 * a close button at its top-right corner that closes the dialog and calls the current scene's
 * onImageDialogCancelBtn.
 */
public class ImageDialog extends CameraScene {

	private final F2FGameActivity mContext;

	public ImageDialog(int pLayerCount, Camera pCamera, TextureRegion pRegion, float pScale,
			F2FGameActivity pContext) {
		super(pLayerCount, pCamera);
		mContext = pContext;

		final float rate = CommonConst.RATE_SMALL_VALUE;
		final TextureRegion region = pRegion != null ? pRegion : mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.HELP.mKey);
		final BaseSprite picture = new BaseSprite(0, 0, pScale * rate, region, false);
		picture.setPosition((pCamera.getWidth() - picture.getWidth()) / 2.0f,
				(pCamera.getHeight() - picture.getHeight()) / 2.0f);
		getTopLayer().addEntity(picture);

		final DialogButton close = new DialogButton(mContext, this, mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_CLOSE.mKey)) {
			@Override
			protected void onClick(F2FScene pScene) {
				pScene.clearChildScene();
				pScene.onImageDialogCancelBtn();
			}
		};
		close.setPosition(picture.getX() + picture.getWidth() - close.getWidth(), picture.getY());
	}
}
