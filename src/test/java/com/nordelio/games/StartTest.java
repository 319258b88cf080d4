/*
 * Starts the game through GameDriver under Robolectric in an 800 by 480 landscape setup and checks
 * the main menu that the start reaches. After driver.idle(3000) the activity must be in the
 * MAINMENU state, and the menu must hold the start-game text and the title, shop, ranking-list and
 * more-games sprites. It then collects the animated sprites of layer 1 and expects exactly two.
 * After another idle(1000), the second must have moved right and the first must still be
 * animating.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.MainMenuScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The launcher loads the resources and shows the main menu. The README's start command
 * runs this test; it prints what the start reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {

	@Test
	public void launcherShowsTheMainMenuWithItsRunnersAndButtons() {
		final GameDriver driver = new GameDriver();
		final F2FGameActivity activity = driver.activity;
		driver.idle(3000);
		System.out.println("status=" + activity.mState + " scene="
				+ activity.getEngine().getScene().getClass().getSimpleName());

		// The status and scene line is printed before any assert, so it appears even when the
		// start stops short of the menu.
		assertEquals(F2FGameActivity.Status.MAINMENU, activity.mState);
		// If the current scene is not a MainMenuScene, this cast throws ClassCastException instead
		// of failing an assert.
		final MainMenuScene menu = (MainMenuScene) driver.scene();
		assertNotNull(GameDriver.findText(menu, activity.getString(R.string.str_startGame)));
		assertNotNull(GameDriver.findSprite(menu, activity.mResource
				.getTextureRegionByKey(Resource.TEXTURE.GAME_MAINMENU_TITLE.mKey)));
		assertNotNull(GameDriver.findSprite(menu, activity.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.SHOP_ICON.mKey)));
		assertNotNull(GameDriver.findSprite(menu, activity.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_RANKINGLIST.mKey)));
		assertNotNull(GameDriver.findSprite(menu, activity.commonResource
				.getTiledTextureRegionByKey(CommonResource.TILEDTURE.MOREGAME_ICON.mKey)));

		// The player and the flyer both run on layer 1, the flyer behind the player.
		final ArrayList<BaseAnimatedSprite> runners = new ArrayList<BaseAnimatedSprite>();
		final ILayer layer = menu.getLayer(1);
		for (int i = 0; i < layer.getEntityCount(); i++) {
			final IEntity entity = layer.getEntity(i);
			if (entity instanceof BaseAnimatedSprite) {
				runners.add((BaseAnimatedSprite) entity);
			}
		}
		// Entities come out in layer order, so index 1 is read as the flyer and index 0 as the
		// player.
		assertEquals(2, runners.size());
		final float flyerX = runners.get(1).getX();
		driver.idle(1000);
		// The flyer must gain more than 50 units of x during idle(1000); for example, from x 100
		// it must end past 150.
		assertTrue(runners.get(1).getX() > flyerX + 50);
		// The player only has to keep its animation running; its position is not checked.
		assertTrue(runners.get(0).isAnimationRunning());
	}
}
