/*
 * Checks the pieces the other tests lean on, each built directly with no menus or levels:
 * GameInfo's saved progress and star count, RoleEntity's speed-up, ParallaxBackground2d's layer
 * offsets and HudMenu.HudText's right-aligned text. No screen qualifier is set, as none of these
 * needs the activity's view.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;


import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.entity.ParallaxBackground2d;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.res.Const;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on: progress, speed-up, parallax, the HUD's distance text. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void progressKeepsTheBestAndOpensOnlyLevelsThatExist() {
		final GameInfo gameInfo = new GameInfo(mContext);
		// A fresh GameInfo has the first level of each mode open and level 1 of mode 1 locked; the
		// first index is the mode, the last the level.
		assertTrue(gameInfo.getEnableByIndex(0, 0, 0));
		assertTrue(gameInfo.getEnableByIndex(1, 0, 0));
		assertFalse(gameInfo.getEnableByIndex(1, 0, 1));

		// A lower score and fewer stars are written after higher ones, so the read-back 80 and 3
		// prove only the best is kept.
		gameInfo.updateScoreByIndex(1, 0, 2, 80);
		gameInfo.updateScoreByIndex(1, 0, 2, 40);
		gameInfo.updateStarByIndex(1, 0, 2, 3);
		gameInfo.updateStarByIndex(1, 0, 2, 1);
		// Passing the last level asks to open the one after it, which does not exist.
		gameInfo.updateEnableByIndex(0, 0, 3, true);
		// Mode 1 has index 3, so it must open; mode 0 has no index 3 and its call above must not
		// throw.
		gameInfo.updateEnableByIndex(1, 0, 3, true);
		// Saved as false and then set true in memory, so reading false after the next constructor
		// proves the constructor loads the flag from storage.
		CommonConst.GAME_HELP_SHOW = false;
		gameInfo.saveGameInfo(mContext);
		CommonConst.GAME_HELP_SHOW = true;

		final GameInfo read = new GameInfo(mContext);
		assertEquals(80, read.getMaxLevelScoreByIndex(1, 0, 2));
		assertEquals(3, read.getStarByIndex(1, 0, 2));
		assertTrue(read.getEnableByIndex(1, 0, 3));
		// Opening index 3 opens no other level.
		assertFalse(read.getEnableByIndex(1, 0, 4));
		assertFalse(CommonConst.GAME_HELP_SHOW);
	}

	@Test
	public void starsCountTheThresholdsReached() {
		final GameInfo gameInfo = new GameInfo(mContext);
		final int[] thresholds = { 30, 60, 90 };
		// Stars are the number of thresholds the score reaches, inclusive: 29 reaches none of 30,
		// 60, 90; 60 reaches two; 200 reaches all three.
		assertEquals(0, gameInfo.getStarClassification(thresholds, 29));
		assertEquals(2, gameInfo.getStarClassification(thresholds, 60));
		assertEquals(3, gameInfo.getStarClassification(thresholds, 200));
	}

	@Test
	public void speedUpRaisesTheSpeedUpToTheCap() {
		// Every object argument is null, so speedUp is exercised on the speed fields alone.
		final RoleEntity role = new RoleEntity(null, null, null, null, null, 0, 0, null, 0, 1f);
		role.targetSpeedX = 10;
		role.lastSpeed = 10;
		// Each 0.2 step adds 0.2 of targetSpeedX: four steps take 10 to 10 + 4 * 2 = 18.
		for (int i = 0; i < 4; i++) {
			role.speedUp(0.2f);
		}
		assertEquals(18, role.lastSpeed, 0.001f);
		assertEquals(Const.ROLE_STATUS.SPEEDUP, role.roleStatus);
		role.speedUp(0.2f);
		role.speedUp(0.2f);
		// Two more steps would add 4, but the speed stops at MAX_SPEED_RATE times targetSpeedX.
		assertEquals(Const.MAX_SPEED_RATE * 10, role.lastSpeed, 0.001f);
	}

	@Test
	public void parallaxPlacesEachLayerAtItsWrappedOffset() {
		final ParallaxBackground2d background = new ParallaxBackground2d(0, 0, 0);
		final Rectangle repeating = new Rectangle(0, 330, 800, 150);
		final Rectangle still = new Rectangle(0, 0, 800, 480);
		background.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-12, 0,
				repeating, true, false, true));
		background.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
				still, true, false, true));
		// The x offset is factor times value, wrapped by the entity's width: -12 * 10 = -120 stays
		// within 800, while -12 * 100 = -1200 wraps to -1200 + 800 = -400; y stays 330.
		background.setParallaxValue(10, 0);
		assertEquals(-120, repeating.getX(), 0.001f);
		assertEquals(330, repeating.getY(), 0.001f);
		background.setParallaxValue(100, 0);
		assertEquals(-400, repeating.getX(), 0.001f);
		// A factor of 0 keeps the layer at x 0 whatever the value.
		assertEquals(0, still.getX(), 0.001f);
	}

	@Test
	public void distanceTextKeepsItsRightEdge() {
		final Font font = new Font(new Texture(256, 256, TextureOptions.DEFAULT), Typeface.DEFAULT,
				20, true, 0);
		final HudMenu.HudText text = new HudMenu.HudText(100, 10, font, "0m");
		final float right = text.getX() + text.getWidth();
		// With true, longer text moves x left by the width gained, so the right edge stays where
		// "0m" ended.
		text.setText("1230m", true);
		assertEquals("1230m", text.getText());
		assertEquals(right, text.getX() + text.getWidth(), 0.001f);
		assertTrue(text.getX() < 100);
	}
}
