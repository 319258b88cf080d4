/*
 * Builds the mode-picking screen: a full-screen background, then one button per entry of
 * PortConst.LevelTitle, stacked down the middle and labelled with that entry's string. Releasing a
 * button stores its index as both Const.GAME_MODEID and the game info's level index, then switches
 * the activity to SUBLEVEL_OPTION. The constructor calls loadScene at once, so the scene is filled
 * as soon as it exists. The shop button is added last, under the page path "/LevelOption".
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.ShopButton;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The list of game modes (PortConst.LevelTitle). Choosing one sets the mode and the level index
 * and opens that mode's levels.
 */
public class LevelOptionScene extends F2FScene {

	public LevelOptionScene(F2FGameActivity pContext) {
		// Two layers are made. Every entity in this file goes on layer 0.
		super(2, pContext);
		loadScene();
	}

	@Override
	public void loadScene() {
		getLayer(0).addEntity(new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,
				mContext.commonResource.getTextureRegionByKey(
						CommonResource.TEXTURE.LEVEL_BACKGROUND.mKey)));

		final TextureRegion buttonRegion = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.LEVEL_BUTTON.mKey);
		final BaseFont font = mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey);
		// Centres the scaled button across the camera. For example, a camera 800 wide, a region
		// 300 wide and a rate of 1 give x = 250.
		final float buttonX = (CommonConst.CAMERA_WIDTH - buttonRegion.getWidth()
				* CommonConst.RATE_SMALL_VALUE) / 2.0f;

		for (int i = 0; i < PortConst.LevelTitle.length; i++) {
			// The loop index is copied into a final local so the anonymous button below can
			// capture it.
			final int levelIndex = i;
			// Clear of the main menu's play button, which acts on the press: the release then
			// lands on this scene.
			final float buttonY = (110 + i * 220) * CommonConst.RATE_SMALL_VALUE;
			// Rows start at 110 and step by 220 before scaling, so buttons sit at 110, 330 and 550
			// times the rate.
			final BaseSprite button = new BaseSprite(buttonX, buttonY,
					CommonConst.RATE_SMALL_VALUE, buttonRegion, false) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Only the release acts. Down and move events are consumed but change nothing.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// The mode and level index are set before the status switch, so they are
						// in place when the level scene is built and reads the level index.
						Const.GAME_MODEID = levelIndex;
						mContext.getMGameInfo().setMLevelIndex(levelIndex);
						mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
					}
					// Every touch on the button is reported as handled, whatever its action.
					return true;
				}
			};
			registerTouchArea(button);
			getLayer(0).addEntity(button);

			final Text title = new Text(0, 0, font,
					mContext.getResources().getString(PortConst.LevelTitle[i]));
			// The title is centred on the button's own bounds, so it follows buttonX and buttonY.
			title.setPosition(buttonX + (button.getWidth() - title.getWidth()) / 2.0f,
					buttonY + (button.getHeight() - title.getHeight()) / 2.0f);
			getLayer(0).addEntity(title);
		}

		new ShopButton().showShop(mContext, this, 1, "/LevelOption");
	}
}
