/*
 * Walks the menus by tapping their texts as a player does, the main menu's start text, a mode's
 * name, a level's number, and then uses the back key to climb back to the main menu and out of the
 * activity. After each step the activity's mState, the engine's scene class and the counts of
 * level buttons and locks are checked. menuLoaded reports whether the main menu background's
 * texture is loaded in the engine's texture manager, so the tests see it unloaded when the menu is
 * left and loaded again on return.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.LevelOptionScene;
import com.nordelio.games.common.scene.SubLevelOptionScene;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;

import org.anddev.andengine.opengl.texture.Texture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Play, the two modes, a mode's levels, a level; the back key steps back up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuFlowTest {

	/**
	 * Only the background's texture is checked; the menu's other textures are not looked at.
	 */
	private static boolean menuLoaded(GameDriver pDriver) {
		final Texture texture = pDriver.activity.mResource.getTextureRegionByKey(
				Resource.TEXTURE.MAINMENU_BACK.mKey).getTexture();
		return pDriver.activity.getEngine().getTextureManager().isTextureLoaded(texture);
	}

	@Test
	public void playLeadsThroughTheModesAndLevelsIntoALevel() {
		final GameDriver driver = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		assertTrue(menuLoaded(driver));
		driver.tapOnScreen(GameDriver.findText(driver.scene(), driver.activity.getString(R.string.str_startGame)));
		assertEquals(F2FGameActivity.Status.LEVEL_OPTION, driver.activity.mState);
		assertTrue(driver.scene() instanceof LevelOptionScene);
		// Leaving the main menu unloads its background texture.
		assertFalse(menuLoaded(driver));
		assertNotNull(GameDriver.findText(driver.scene(), driver.activity.getString(R.string.game_mode_01)));

		driver.tapOnScreen(GameDriver.findText(driver.scene(), driver.activity.getString(R.string.game_mode_02)));
		assertEquals(F2FGameActivity.Status.SUBLEVEL_OPTION, driver.activity.mState);
		assertTrue(driver.scene() instanceof SubLevelOptionScene);
		// Tapping the second mode's name sets the mode id to 1, as modes count from 0.
		assertEquals(1, Const.GAME_MODEID);
		// A fresh game shows one open level and nine locks in mode 1, ten levels in all, one per
		// flip list of FLIPS[1].
		assertEquals(1, GameDriver.countSprites(driver.scene(), driver.art(CommonResource.TEXTURE.SUBLEVEL_BUTTON)));
		assertEquals(9, GameDriver.countSprites(driver.scene(), driver.art(CommonResource.TEXTURE.LEVEL_LOCK)));

		// Levels are listed by number text; "1" opens inside index 0.
		driver.tapOnScreen(GameDriver.findText(driver.scene(), "1"));
		assertEquals(F2FGameActivity.Status.GAME, driver.activity.mState);
		assertTrue(driver.scene() instanceof GameScene);
		assertEquals(1, driver.activity.getMGameInfo().getMLevelIndex());
		assertEquals(0, driver.activity.getMGameInfo().getMInsideIndex());
		assertEquals(70, CommonConst.MAP_ARRAY_X);
	}

	@Test
	public void backStepsUpFromTheLevelsToTheMenuAndOut() {
		final GameDriver driver = new GameDriver();
		// The help flag is left as it is, since no level is started here.
		driver.tapOnScreen(GameDriver.findText(driver.scene(), driver.activity.getString(R.string.str_startGame)));
		driver.tapOnScreen(GameDriver.findText(driver.scene(), driver.activity.getString(R.string.game_mode_01)));
		// The first mode lists three levels, open plus locked, one per flip list of FLIPS[0].
		assertEquals(3, GameDriver.countSprites(driver.scene(), driver.art(CommonResource.TEXTURE.SUBLEVEL_BUTTON))
				+ GameDriver.countSprites(driver.scene(), driver.art(CommonResource.TEXTURE.LEVEL_LOCK)));

		driver.back();
		assertTrue(driver.scene() instanceof LevelOptionScene);
		driver.back();
		assertTrue(driver.scene() instanceof MainMenuScene);
		assertEquals(F2FGameActivity.Status.MAINMENU, driver.activity.mState);
		// Returning to the main menu loads its background texture again.
		assertTrue(menuLoaded(driver));
		assertFalse(driver.activity.isFinishing());
		driver.back();
		// Only back on the main menu finishes the activity; the two backs before it only change
		// scene.
		assertTrue(driver.activity.isFinishing());
	}
}
