/*
 * Passes level 0 of mode 0 by way of the menus, returns to the level list through the pass
 * dialog's menu button, and checks the list: two open levels, one lock, the score 350 and three
 * earned stars. The first activity is then paused, stopped and destroyed, and a second GameDriver
 * builds a new activity whose list must show the same, so the result can only come from saved
 * progress.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.framework.R;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A passed level's score and stars, and the level it opens, survive a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ProgressTest {

	/** Opens the list of the first mode's levels from the main menu. */
	private static void openLevelList(GameDriver pDriver) {
		pDriver.tapOnScreen(GameDriver.findText(pDriver.scene(), pDriver.activity.getString(R.string.str_startGame)));
		pDriver.tapOnScreen(GameDriver.findText(pDriver.scene(), pDriver.activity.getString(R.string.game_mode_01)));
	}

	private static int earnedStars(GameDriver pDriver) {
		int stars = 0;
		for (IEntity entity : GameDriver.entities(pDriver.scene())) {
			// Every AnimatedSprite in the list scene that shows tile 0 is counted, so three means
			// three such sprites in the whole scene.
			if (entity instanceof AnimatedSprite && ((AnimatedSprite) entity).getCurrentTileIndex() == 0) {
				stars++;
			}
		}
		return stars;
	}

	private static void assertListShowsTheFirstLevelPassed(GameDriver pDriver) {
		assertEquals(2, GameDriver.countSprites(pDriver.scene(), pDriver.art(CommonResource.TEXTURE.SUBLEVEL_BUTTON)));
		assertEquals(1, GameDriver.countSprites(pDriver.scene(), pDriver.art(CommonResource.TEXTURE.LEVEL_LOCK)));
		assertNotNull(GameDriver.findText(pDriver.scene(), "350"));
		assertEquals(3, earnedStars(pDriver));
	}

	@Test
	public void aPassedLevelOpensTheNextOneAndItStaysOpenAfterARestart() {
		final GameDriver first = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		openLevelList(first);
		first.tapOnScreen(GameDriver.findText(first.scene(), "1"));
		// play returns the pass dialog here, and its menu button leads back to the level list.
		first.tapButton(first.play(GameDriver.FLIPS[0][0], 40000),
				first.art(CommonResource.TEXTURE.BUTTON_MENU));
		first.idle(2000);
		assertListShowsTheFirstLevelPassed(first);
		// The first activity is torn down before the second is built, so the second reads only
		// what was saved.
		first.controller.pause().stop().destroy();

		final GameDriver second = new GameDriver();
		// The help flag is not touched, since no level is started here.
		openLevelList(second);
		assertListShowsTheFirstLevelPassed(second);
	}
}
