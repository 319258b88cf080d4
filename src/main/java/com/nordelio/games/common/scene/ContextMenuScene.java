package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The pause menu of a level: a panel with the title and the buttons CONTINUE, REPLAY and MENU.
 * It is built once; clearContextMenu hides it and loadScene(false) shows it again.
 */
public class ContextMenuScene extends CameraScene {

	private static final int CONTINUE = 0;
	private static final int REPLAY = 1;
	private static final int MENU = 2;

	private final F2FGameActivity mContext;

	private final ArrayList<IEntity> mItems = new ArrayList<IEntity>();

	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
		super(1, pCamera);
		mContext = pContext;
		loadScene(true);
	}

	/**
	 * With pCreate builds the items; otherwise shows the items built before again.
	 */
	public void loadScene(boolean pCreate) {
		if (!pCreate) {
			for (IEntity item : mItems) {
				item.setVisible(true);
			}
			return;
		}

		final float rale = CommonConst.RALE_SAMALL_VALUE;
		final Camera camera = getCamera();

		final BaseSprite panel = new BaseSprite(0, 0, rale, mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.DIALOG_BACK.mKey), false);
		final float panelX = (camera.getWidth() - panel.getWidth()) / 2.0f;
		final float panelY = (camera.getHeight() - panel.getHeight()) / 2.0f;
		panel.setPosition(panelX, panelY);
		addItem(panel);

		final Text title = new Text(0, 0, mContext.mResource.getBaseFontByKey(
				Resource.FONT.DIALOG_TITLE.mKey), mContext.getResources().getString(R.string.str_pause));
		title.setPosition(panelX + (panel.getWidth() - title.getWidth()) / 2.0f, panelY + 15 * rale);
		addItem(title);

		float y = title.getY() + title.getHeight() + 15 * rale;
		y = addButton(CommonResource.TEXTURE.BUTTON_CONTINUE.mKey, CONTINUE, panelX,
				panel.getWidth(), y) + 14 * rale;
		y = addButton(CommonResource.TEXTURE.BUTTON_REPLAY.mKey, REPLAY, panelX,
				panel.getWidth(), y) + 14 * rale;
		addButton(CommonResource.TEXTURE.BUTTON_MENU.mKey, MENU, panelX, panel.getWidth(), y);
	}

	/**
	 * Closes the menu: the current scene clears its child scene and shows its HUD, and the
	 * activity's state becomes pStatus.
	 */
	public void clearContextMenu(F2FGameActivity.Status pStatus) {
		for (IEntity item : mItems) {
			item.setVisible(false);
		}
		final F2FScene scene = (F2FScene) mContext.getEngine().getScene();
		scene.clearChildScene();
		scene.enableHud();
		mContext.mState = pStatus;
	}

	private void addItem(IEntity pItem) {
		mItems.add(pItem);
		getTopLayer().addEntity(pItem);
	}

	/** Adds a button centred on the panel at pY; returns its bottom. */
	private float addButton(int pRegionKey, final int pAction, float pPanelX, float pPanelWidth,
			float pY) {
		final BaseSprite button = new BaseSprite(0, pY, CommonConst.RALE_SAMALL_VALUE,
				mContext.commonResource.getTextureRegionByKey(pRegionKey), false) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					final F2FScene scene = (F2FScene) mContext.getEngine().getScene();
					clearContextMenu(F2FGameActivity.Status.GAME);
					if (pAction == REPLAY) {
						scene.rePlayGame();
					} else if (pAction == MENU) {
						scene.backToUpMenu();
					}
				}
				return true;
			}
		};
		button.setPosition(pPanelX + (pPanelWidth - button.getWidth()) / 2.0f, pY);
		registerTouchArea(button);
		addItem(button);
		return pY + button.getHeight();
	}
}
