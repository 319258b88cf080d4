/*
 * Each test starts level 0 of mode 1 with the help off and plays four seconds without taps, so the
 * hint is closed and the runner is moving, then presses back, which opens a ContextMenuScene as
 * the game scene's child. A test taps one of its buttons, continue, replay or menu, and checks the
 * runner's position, the HUD's visibility, the scene and the activity's state.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.SubLevelOptionScene;
import com.nordelio.games.scene.GameScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The back key in a level pauses it; continue, replay, menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PauseMenuTest {

	private GameDriver mDriver;
	private GameScene mGame;

	@Before
	public void runALevel() {
		mDriver = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		mDriver.startLevel(1, 0);
		mGame = mDriver.game();
		// play closes the hint with its OK button on the way, so the runner must be running after
		// four seconds or every test stops here.
		mDriver.play(new float[0], 4000);
		assertTrue(mGame.enableOp);
	}

	private ContextMenuScene pause() {
		mDriver.back();
		// The cast fails the test if back opened anything other than the pause menu.
		return (ContextMenuScene) mGame.getChildScene();
	}

	@Test
	public void backPausesAndContinueResumes() {
		final ContextMenuScene menu = pause();
		final float x = mGame.roleEntity.roleSprite.getX();
		mDriver.idle(1000);
		// Within 0.01 after a second of idling: paused, the runner does not move, and the HUD is
		// hidden.
		assertEquals(x, mGame.roleEntity.roleSprite.getX(), 0.01f);
		assertFalse(mGame.mHudMenu.mHud.isVisible());

		mDriver.tapButton(menu, mDriver.art(CommonResource.TEXTURE.BUTTON_CONTINUE));
		// Continue closes the menu at once, before any idling.
		assertNull(mGame.getChildScene());
		assertTrue(mGame.mHudMenu.mHud.isVisible());
		mDriver.idle(500);
		// Half a second after continuing the runner is more than 30 further on.
		assertTrue(mGame.roleEntity.roleSprite.getX() > x + 30);

		// Back again opens it, and back once more closes it.
		pause();
		// A second back closes the menu without any button.
		mDriver.back();
		assertNull(mGame.getChildScene());
	}

	@Test
	public void replayStartsTheLevelAnew() {
		mDriver.tapButton(pause(), mDriver.art(CommonResource.TEXTURE.BUTTON_REPLAY));
		// Two seconds for replay to build its new scene before the checks, as in
		// GameOverDialogTest.
		mDriver.idle(2000);
		assertNotSame(mGame, mDriver.scene());
		assertEquals(F2FGameActivity.Status.GAME, mDriver.activity.mState);
		assertEquals(0, mDriver.activity.getMGameInfo().getMInsideIndex());
	}

	@Test
	public void menuLeavesForTheLevelList() {
		mDriver.tapButton(pause(), mDriver.art(CommonResource.TEXTURE.BUTTON_MENU));
		mDriver.idle(2000);
		assertTrue(mDriver.scene() instanceof SubLevelOptionScene);
		assertEquals(F2FGameActivity.Status.SUBLEVEL_OPTION, mDriver.activity.mState);
	}
}
