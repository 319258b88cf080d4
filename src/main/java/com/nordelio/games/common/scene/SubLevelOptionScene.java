package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.ShopButton;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The levels of the chosen mode, LevelInfo[level][0] of them, five a row: each with its number,
 * its best stars and best score. A level that is not open is shut behind a lock.
 */
public class SubLevelOptionScene extends F2FScene {

	/**
	 * The grid's width in cells: i % COLUMNS is the column and i / COLUMNS is the row.
	 */
	private static final int COLUMNS = 5;

	public SubLevelOptionScene(F2FGameActivity pContext) {
		super(2, pContext);
		loadScene();
	}

	@Override
	public void loadScene() {
		final float rate = CommonConst.RATE_SMALL_VALUE;
		getLayer(0).addEntity(new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,
				mContext.commonResource.getTextureRegionByKey(
						CommonResource.TEXTURE.LEVEL_BACKGROUND.mKey)));

		final GameInfo gameInfo = mContext.getMGameInfo();
		// This is the mode index stored when a button on the mode list was released.
		final int level = gameInfo.getMLevelIndex();
		final int subLevel = gameInfo.getMSubLevelIndex();
		final TextureRegion buttonRegion = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.SUBLEVEL_BUTTON.mKey);
		final TextureRegion lockRegion = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.LEVEL_LOCK.mKey);
		final TiledTextureRegion starRegion = mContext.commonResource
				.getTiledTextureRegionByKey(CommonResource.TILEDTURE.STAR.mKey);

		// The number of cells comes from the level table, indexed by mode and sub-level.
		for (int i = 0; i < PortConst.LevelInfo[level][subLevel]; i++) {
			final int insideIndex = i;
			// For example, i = 7 falls in column 2 and row 1, giving x = (40 + 300) * rate = 340 *
			// rate and y = (95 + 190) * rate = 285 * rate.
			final float pX = (40 + (i % COLUMNS) * 150) * rate;
			final float pY = (95 + (i / COLUMNS) * 190) * rate;

			// A locked level shows only the lock and registers no touch area, so it cannot be
			// started. The continue skips its number, stars and score.
			if (!gameInfo.getEnableByIndex(level, subLevel, i)) {
				getLayer(0).addEntity(new BaseSprite(pX, pY, rate, lockRegion, false));
				continue;
			}

			final BaseSprite button = new BaseSprite(pX, pY, rate, buttonRegion, false) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// The stored index is 0-based, while the label drawn below shows i + 1.
						mContext.getMGameInfo().setMInsideIndex(insideIndex);
						mContext.setStatus(F2FGameActivity.Status.GAME);
					}
					return true;
				}
			};
			registerTouchArea(button);
			getLayer(0).addEntity(button);

			final Text number = new Text(0, 0, mContext.mResource.getBaseFontByKey(
					Resource.FONT.MAINMENU_PLAY.mKey), String.valueOf(i + 1));
			number.setPosition(pX + (button.getWidth() - number.getWidth()) / 2.0f,
					pY + (button.getHeight() - number.getHeight()) / 2.0f);
			getLayer(0).addEntity(number);

			final int star = gameInfo.getStarByIndex(level, subLevel, i);
			// The star row starts 2 * rate below the button.
			final float starY = pY + button.getHeight() + 2 * rate;
			for (int k = 0; k < CommonConst.STAR_NUM; k++) {
				// Each star has its own cloned region so that setting one star's tile does not
				// change the others. Stars are spaced 40 * rate apart.
				final BaseAnimatedSprite starSprite = new BaseAnimatedSprite(pX + k * 40 * rate,
						starY, rate, starRegion.clone(), false);
				// Tile 0 marks an earned star and tile 1 an unearned one. For example, a best of 2
				// with three stars gives tiles 0, 0, 1.
				starSprite.setCurrentTileIndex(k < star ? 0 : 1);
				getLayer(0).addEntity(starSprite);
			}

			// The best score goes just below the star row, which is one scaled tile high.
			getLayer(0).addEntity(new Text(pX, starY + starRegion.getTileHeight() * rate,
					mContext.mResource.getBaseFontByKey(Resource.FONT.SUBLEVEL_SCORE.mKey),
					String.valueOf(gameInfo.getMaxLevelScoreByIndex(level, subLevel, i))));
		}

		// Lays out the current mode's levels as a grid: PortConst.LevelInfo[level][subLevel]
		// cells, five to a row, over the shared level background. A locked cell gets only a lock
		// sprite with no touch area. An open cell gets a button with its 1-based number, a row of
		// STAR_NUM stars filled up to the best star count, and the best score beneath. Releasing
		// an open button stores its 0-based index as the inside index and switches the activity to
		// GAME. The level index comes from what LevelOptionScene stored, and the sub-level index
		// is read from the same game info.
		new ShopButton().showShop(mContext, this, 1, "/SubLevelOption");
	}
}
