package com.nordelio.games.common.scene.dialog;

import android.content.res.Resources;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The end of a level: passed or over, the level, the score with its stars and the best score with
 * its (smaller) stars, and the buttons MENU, REPLAY and, with pThreeButtons, NEXT. Each button
 * closes the dialog and then calls the current scene's onMenuBtn, onReplayBtn or onNextLevelBtn.
 * pIsLite is kept in the signature for the callers only; it is not used.
 */
public class GameOverDialog extends CameraScene {

	private static final int MENU = 0;
	private static final int REPLAY = 1;
	private static final int NEXT = 2;

	private static final float BEST_STAR_SCALE = 0.6f;

	private final F2FGameActivity mContext;

	private final float mPanelX;
	private final float mPanelWidth;

	public GameOverDialog(Camera pCamera, F2FGameActivity pContext, boolean pThreeButtons,
			boolean pIsPass, String pLevelLabel, int pBestScore, int pScore, boolean pIsLite,
			int pStar, int pBestStar) {
		super(1, pCamera);
		mContext = pContext;

		final float rate = CommonConst.RATE_SMALL_VALUE;
		final Resources res = mContext.getResources();
		final Font titleFont = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_TITLE.mKey);
		final Font textFont = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);

		final BaseSprite panel = new BaseSprite(0, 0, rate, mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.DIALOG_BACK.mKey), false);
		mPanelWidth = panel.getWidth();
		mPanelX = (pCamera.getWidth() - mPanelWidth) / 2.0f;
		final float panelY = (pCamera.getHeight() - panel.getHeight()) / 2.0f;
		panel.setPosition(mPanelX, panelY);
		getTopLayer().addEntity(panel);

		float y = panelY + 15 * rate;
		y = addText(titleFont, res.getString(pIsPass ? R.string.str_game_pass
				: R.string.str_game_over), y) + 5 * rate;
		y = addText(textFont, res.getString(R.string.str_level, pLevelLabel), y) + 5 * rate;
		y = addStars(pStar, rate, y) + 5 * rate;
		y = addText(textFont, res.getString(R.string.str_score, pScore), y) + 5 * rate;
		y = addText(textFont, res.getString(R.string.str_best_score, pBestScore), y) + 3 * rate;
		addStars(pBestStar, BEST_STAR_SCALE * rate, y);

		final ArrayList<DialogButton> buttons = new ArrayList<DialogButton>();
		buttons.add(addButton(CommonResource.TEXTURE.BUTTON_MENU.mKey, MENU));
		buttons.add(addButton(CommonResource.TEXTURE.BUTTON_REPLAY.mKey, REPLAY));
		if (pThreeButtons) {
			buttons.add(addButton(CommonResource.TEXTURE.BUTTON_NEXT.mKey, NEXT));
		}
		float buttonsWidth = 0;
		for (DialogButton button : buttons) {
			buttonsWidth += button.getWidth();
		}
		final float gap = (mPanelWidth - buttonsWidth) / (buttons.size() + 1);
		float x = mPanelX + gap;
		for (DialogButton button : buttons) {
			button.setPosition(x, panelY + panel.getHeight() - button.getHeight() - 20 * rate);
			x += button.getWidth() + gap;
		}
	}

	/** Adds pText centred on the panel at pY; returns its bottom. */
	private float addText(Font pFont, String pText, float pY) {
		final Text text = new Text(0, 0, pFont, pText);
		text.setPosition(mPanelX + (mPanelWidth - text.getWidth()) / 2.0f, pY);
		getTopLayer().addEntity(text);
		return pY + text.getHeight();
	}

	/** Adds a centred row of STAR_NUM stars, the first pStar earned; returns its bottom. */
	private float addStars(int pStar, float pRate, float pY) {
		final TiledTextureRegion starRegion = mContext.commonResource
				.getTiledTextureRegionByKey(CommonResource.TILEDTURE.STAR.mKey);
		final float starWidth = starRegion.getTileWidth() * pRate;
		float x = mPanelX + (mPanelWidth - CommonConst.STAR_NUM * starWidth) / 2.0f;
		for (int i = 0; i < CommonConst.STAR_NUM; i++) {
			final BaseAnimatedSprite star = new BaseAnimatedSprite(x, pY, pRate,
					starRegion.clone(), false);
			star.setCurrentTileIndex(i < pStar ? 0 : 1);
			getTopLayer().addEntity(star);
			x += starWidth;
		}
		return pY + starRegion.getTileHeight() * pRate;
	}

	/** A button that closes the dialog and then calls the hook of pAction. */
	private DialogButton addButton(int pRegionKey, final int pAction) {
		return new DialogButton(mContext, this,
				mContext.commonResource.getTextureRegionByKey(pRegionKey)) {
			@Override
			protected void onClick(F2FScene pScene) {
				pScene.clearChildScene();
				switch (pAction) {
				case MENU:
					pScene.onMenuBtn();
					break;
				case REPLAY:
					pScene.onReplayBtn();
					break;
				default:
					pScene.onNextLevelBtn();
					break;
				}
			}
		};
	}
}
