package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.DialogButton;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.text.Text;

/**
 * The pause menu of a level: a panel with the title and the buttons CONTINUE, REPLAY and MENU.
 * It is built once and shown again each time the level is paused.
 */
public class ContextMenuScene extends CameraScene {

	private static final int CONTINUE = 0;
	private static final int REPLAY = 1;
	private static final int MENU = 2;

	private final F2FGameActivity mContext;

	private float mPanelX;
	private float mPanelWidth;

	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
		super(1, pCamera);
		mContext = pContext;
		loadScene(true);
	}

	/**
	 * With pCreate builds the menu; otherwise the menu built before is shown as it is.
	 */
	public void loadScene(boolean pCreate) {
		if (!pCreate) {
			return;
		}
		final float rate = CommonConst.RATE_SMALL_VALUE;
		final Camera camera = getCamera();

		final BaseSprite panel = new BaseSprite(0, 0, rate, mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.DIALOG_BACK.mKey), false);
		mPanelWidth = panel.getWidth();
		mPanelX = (camera.getWidth() - mPanelWidth) / 2.0f;
		final float panelY = (camera.getHeight() - panel.getHeight()) / 2.0f;
		panel.setPosition(mPanelX, panelY);
		getTopLayer().addEntity(panel);

		final Text title = new Text(0, 0, mContext.mResource.getBaseFontByKey(
				Resource.FONT.DIALOG_TITLE.mKey), mContext.getResources().getString(R.string.str_pause));
		title.setPosition(mPanelX + (mPanelWidth - title.getWidth()) / 2.0f, panelY + 15 * rate);
		getTopLayer().addEntity(title);

		float y = title.getY() + title.getHeight() + 15 * rate;
		y = addButton(CommonResource.TEXTURE.BUTTON_CONTINUE, CONTINUE, y) + 14 * rate;
		y = addButton(CommonResource.TEXTURE.BUTTON_REPLAY, REPLAY, y) + 14 * rate;
		addButton(CommonResource.TEXTURE.BUTTON_MENU, MENU, y);
	}

	/**
	 * Closes the menu: the current scene clears its child scene and shows its HUD, and the
	 * activity's state becomes pStatus.
	 */
	public void clearContextMenu(F2FGameActivity.Status pStatus) {
		final F2FScene scene = (F2FScene) mContext.getEngine().getScene();
		scene.clearChildScene();
		scene.enableHud();
		mContext.mState = pStatus;
	}

	/** Adds a button centred on the panel at pY; returns its bottom. */
	private float addButton(CommonResource.TEXTURE pTexture, final int pAction, float pY) {
		final DialogButton button = new DialogButton(mContext, this,
				mContext.commonResource.getTextureRegionByKey(pTexture.mKey)) {
			@Override
			protected void onClick(F2FScene pScene) {
				clearContextMenu(F2FGameActivity.Status.GAME);
				if (pAction == REPLAY) {
					pScene.rePlayGame();
				} else if (pAction == MENU) {
					pScene.backToUpMenu();
				}
			}
		};
		button.setPosition(mPanelX + (mPanelWidth - button.getWidth()) / 2.0f, pY);
		return pY + button.getHeight();
	}
}
