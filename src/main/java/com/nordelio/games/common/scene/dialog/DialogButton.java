package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A button of a dialog or of the pause menu, added to the dialog's top layer and touch areas. On
 * release it hands the activity's current scene, whose child the dialog is, to onClick.
 */
public abstract class DialogButton extends BaseSprite {

	private final F2FGameActivity mContext;

	public DialogButton(F2FGameActivity pContext, CameraScene pDialog, TextureRegion pRegion) {
		super(0, 0, CommonConst.RATE_SMALL_VALUE, pRegion, false);
		mContext = pContext;
		pDialog.registerTouchArea(this);
		pDialog.getTopLayer().addEntity(this);
	}

	protected abstract void onClick(F2FScene pScene);

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			onClick((F2FScene) mContext.getEngine().getScene());
		}
		return true;
	}
}
