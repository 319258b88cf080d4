/*
 * Each test plays level 0 of mode 0 to its game-over dialog through GameDriver, passing it with
 * its flips or failing it with none, then taps one button and checks the scene, level indices and
 * saved progress that follow. The help flag is turned off before any level starts, and choose
 * idles two seconds after the tap so every assertion reads the state after the transition.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.SubLevelOptionScene;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.scene.GameScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game-over dialog's buttons: next level, replay, menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameOverDialogTest {

	private GameDriver mDriver;

	@Before
	public void start() {
		mDriver = new GameDriver();
		// Set after the driver builds the activity, which leaves the flag on (as HelpTest shows),
		// so startLevel opens no help dialog.
		CommonConst.GAME_HELP_SHOW = false;
	}

	/** Taps a button of the dialog and waits while the camera goes back to the map's start. */
	private void choose(GameOverDialog pDialog, CommonResource.TEXTURE pButton) {
		// The button is looked up by its texture region, so a dialog without it hands tapOnScreen
		// a null and the test throws.
		mDriver.tapButton(pDialog, mDriver.art(pButton));
		mDriver.idle(2000);
	}

	@Test
	public void nextLevelOpensTheFollowingLevelAndSavesIt() {
		final GameOverDialog dialog = mDriver.pass(0, 0);
		choose(dialog, CommonResource.TEXTURE.BUTTON_NEXT);
		assertTrue(mDriver.scene() instanceof GameScene);
		// Next moves the inside index from 0 to 1 while the mode stays 0.
		assertEquals(1, mDriver.activity.getMGameInfo().getMInsideIndex());
		assertEquals(75, CommonConst.MAP_ARRAY_X);
		// A new GameInfo reads progress back, so this proves level 1 of mode 0 was saved as open,
		// not only held in memory.
		assertTrue(new GameInfo(mDriver.activity).getEnableByIndex(0, 0, 1));
	}

	@Test
	public void theLastLevelOfAModeOffersNoNextLevel() {
		// Inside 2 is the last entry of FLIPS[0]; findSprite returning null means the pass dialog
		// has no next button.
		final GameOverDialog dialog = mDriver.pass(0, 2);
		assertNull(GameDriver.findSprite(dialog, mDriver.art(CommonResource.TEXTURE.BUTTON_NEXT)));
	}

	@Test
	public void replayStartsTheSameLevelAnew() {
		mDriver.startLevel(0, 0);
		final GameScene failed = mDriver.game();
		// With no flips play never taps, so the run fails; a null from play on timeout makes
		// choose throw.
		choose(mDriver.play(new float[0], 20000), CommonResource.TEXTURE.BUTTON_REPLAY);
		// Replay builds a new GameScene rather than resetting the failed one.
		assertNotSame(failed, mDriver.scene());
		assertEquals(0, mDriver.activity.getMGameInfo().getMInsideIndex());
		mDriver.waitForRun();
		assertTrue(mDriver.game().enableOp);
		assertEquals(0, mDriver.game().mScore);
	}

	@Test
	public void menuGoesBackToTheLevelList() {
		mDriver.startLevel(0, 0);
		choose(mDriver.play(new float[0], 20000), CommonResource.TEXTURE.BUTTON_MENU);
		assertEquals(F2FGameActivity.Status.SUBLEVEL_OPTION, mDriver.activity.mState);
		assertTrue(mDriver.scene() instanceof SubLevelOptionScene);
		// Going to the menu also removes the HUD from the camera.
		assertNull(mDriver.activity.getEngine().getCamera().getHUD());
	}
}
