package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The in-level HUD: the score bar with the score at the top left, the bar with the remaining
 * time (or distance) and the level at the top right, and a row of lives under the score bar.
 */
public class HudMenu {

	/**
	 * A changeable text that can keep its right edge in place when its text changes.
	 */
	public static class HudText extends ChangeableText {

		public HudText(float pX, float pY, Font pFont, String pText) {
			super(pX, pY, pFont, pText);
		}

		/**
		 * Sets the text; with pKeepRight the text moves so its right edge stays where it was.
		 */
		public void setText(String pText, boolean pKeepRight) {
			final float right = getX() + getWidth();
			setText(pText);
			if (pKeepRight) {
				setPosition(right - getWidth(), getY());
			}
		}
	}

	private final F2FGameActivity mContext;
	private final Font mFont;
	private final int mRemainTime;
	private final int mLife;

	public HUD mHud;

	public BaseSprite mSpriteScoreBar;
	public ChangeableText scoreText;

	public BaseSprite mSpriteTimeLevelBar;
	public HudText remainTimeText;
	public ChangeableText mLevelLabel;

	public final ArrayList<BaseSprite> mLifeSprites = new ArrayList<BaseSprite>();

	public HudMenu(F2FGameActivity pContext, Font pFont, F2FScene pScene, int pRemainTime,
			int pLife) {
		mContext = pContext;
		mFont = pFont;
		mRemainTime = pRemainTime;
		mLife = pLife;
	}

	/**
	 * Builds the HUD anew and sets it on the camera.
	 */
	public void createHud() {
		final float rate = CommonConst.RATE_SMALL_VALUE;
		final float margin = 10 * rate;
		final Camera camera = mContext.getEngine().getCamera();
		mHud = new HUD();

		mSpriteScoreBar = new BaseSprite(margin, margin, rate, mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.HUD_SCORE_BAR.mKey), false);
		mHud.getTopLayer().addEntity(mSpriteScoreBar);

		scoreText = new ChangeableText(0, 0, mFont, "0");
		scoreText.setPosition(mSpriteScoreBar.getX() + 40 * rate, mSpriteScoreBar.getY()
				+ (mSpriteScoreBar.getHeight() - scoreText.getHeight()) / 2.0f);
		mHud.getTopLayer().addEntity(scoreText);

		mSpriteTimeLevelBar = new BaseSprite(0, margin, rate, mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.HUD_DISTANCE_BAR.mKey), false);
		mSpriteTimeLevelBar.setPosition(camera.getWidth() - mSpriteTimeLevelBar.getWidth() - margin,
				margin);
		mHud.getTopLayer().addEntity(mSpriteTimeLevelBar);

		final GameInfo gameInfo = mContext.getMGameInfo();
		mLevelLabel = new ChangeableText(0, 0, mFont, (gameInfo.getMLevelIndex() + 1) + "-"
				+ (gameInfo.getMInsideIndex() + 1));
		mLevelLabel.setPosition(mSpriteTimeLevelBar.getX() + 20 * rate, mSpriteTimeLevelBar.getY()
				+ (mSpriteTimeLevelBar.getHeight() - mLevelLabel.getHeight()) / 2.0f);
		mHud.getTopLayer().addEntity(mLevelLabel);

		remainTimeText = new HudText(0, 0, mFont, String.valueOf(mRemainTime));
		remainTimeText.setPosition(mSpriteTimeLevelBar.getX() + mSpriteTimeLevelBar.getWidth()
				- remainTimeText.getWidth() - 20 * rate, mSpriteTimeLevelBar.getY()
				+ (mSpriteTimeLevelBar.getHeight() - remainTimeText.getHeight()) / 2.0f);
		mHud.getTopLayer().addEntity(remainTimeText);

		mLifeSprites.clear();
		final TextureRegion lifeRegion = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.HUD_LIFE.mKey);
		float x = mSpriteScoreBar.getX();
		final float y = mSpriteScoreBar.getY() + mSpriteScoreBar.getHeight() + 4 * rate;
		for (int i = 0; i < mLife; i++) {
			final BaseSprite life = new BaseSprite(x, y, rate, lifeRegion, false);
			mLifeSprites.add(life);
			mHud.getTopLayer().addEntity(life);
			x += life.getWidth() + 4 * rate;
		}

		camera.setHUD(mHud);
	}

	/** Shows or hides the lives. */
	public void disShowLife(boolean pShow) {
		for (BaseSprite life : mLifeSprites) {
			life.setVisible(pShow);
		}
	}

	public void setScore(int pScore) {
		scoreText.setText(String.valueOf(pScore));
	}

	/** Takes the HUD off the camera if it is the camera's HUD. */
	public void destroy() {
		final Camera camera = mContext.getEngine().getCamera();
		if (mHud != null && camera.getHUD() == mHud) {
			camera.setHUD(null);
		}
	}
}
