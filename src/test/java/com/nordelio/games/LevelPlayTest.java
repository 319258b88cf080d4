/*
 * Plays whole levels through GameDriver and checks what a player sees: the start picture, running,
 * flips, collecting, and each way a level ends, by passing, a trap, a fall or the pursuers. A
 * level is passed by tapping at the runner x positions in GameDriver.FLIPS and failed by never
 * tapping; play returns the game-over dialog, or null on timeout, and the test then reads the
 * GameScene's fields. Each test builds its own driver and turns the help off before starting a
 * level.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.entity.DriftingSprite;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A level from the start picture to its end, passed or failed, and every level of both modes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LevelPlayTest {

	@Test
	public void theRunnerRunsFlipsCollectsAndPassesWithStars() {
		final GameDriver driver = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		driver.startLevel(0, 0);
		final GameScene game = driver.game();
		// The runner is hidden at first; 2.6 seconds in, the start picture is showing.
		assertFalse(game.roleEntity.roleSprite.isVisible());
		driver.idle(2600);
		assertTrue(game.startGamePic.isVisible());
		// The start picture drops, plays, and the runner runs (past a tutorial text).
		driver.waitForRun();
		assertTrue(game.roleEntity.roleSprite.isVisible());
		final float startX = game.roleEntity.roleSprite.getX();
		final float floorY = game.roleEntity.roleSprite.getY();
		// An empty flip list lets play only pass time and close dialogs, so the runner covers more
		// than 100 in a second on its own.
		driver.play(new float[0], 1000);
		assertTrue(game.roleEntity.roleSprite.getX() > startX + 100);
		// The map's game info asks for two drifts.
		int drifts = 0;
		for (IEntity entity : GameDriver.entities(game)) {
			drifts += entity instanceof DriftingSprite ? 1 : 0;
		}
		assertEquals(2, drifts);
		// Caught, the runner stops; the next run pose starts its animation again.
		game.roleEntity.roleSprite.catched();
		game.roleEntity.roleRun(game.isTurn);
		assertTrue(game.roleEntity.roleSprite.isAnimationRunning());

		// One tap at the level's first flip position plays the jump sound, leaves isTurn false and
		// lifts the runner more than 300 above the floor y recorded earlier.
		driver.play(new float[] { GameDriver.FLIPS[0][0][0] }, 3000);
		assertFalse(game.isTurn);
		assertTrue(driver.activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_JUMP.mKey)
				.isPlaying());
		assertTrue(game.roleEntity.roleSprite.getY() < floorY - 300);

		assertTrue(game.mScore > 0);
		assertEquals(String.valueOf(game.mScore), game.mHudMenu.scoreText.getText());
		assertEquals(game.mMeter + "m", game.mHudMenu.remainTimeText.getText());
		// The distance must be at least 10 per whole 32 of x covered, less 10: a runner 320 past
		// startX needs mMeter of at least 10 * 10 - 10 = 90.
		assertTrue(game.mMeter >= 10 * (int) ((game.roleEntity.roleSprite.getX() - startX) / 32) - 10);

		final float[] flips = GameDriver.FLIPS[0][0];
		// The first flip was used above, so only the second and third are passed to finish the
		// same run.
		final GameOverDialog dialog = driver.play(new float[] { flips[1], flips[2] }, 30000);
		assertNotNull(dialog);
		assertFalse(game.roleEntity.isDead);
		assertNotNull(GameDriver.findText(dialog, driver.activity.getString(R.string.str_game_pass)));
		// The accelerator strip raised the speed; every coin was taken: three stars.
		assertTrue(game.roleEntity.lastSpeed > game.roleEntity.targetSpeedX);
		// ProgressTest expects the same 350 in the level list after the same run.
		assertEquals(350, game.mScore);
		assertEquals(3, driver.activity.getMGameInfo().getStarByIndex(0, 0, 0));
	}

	@Test
	public void everyLevelLoadsAndPassesWithFlipsButNotWithout() {
		final GameDriver driver = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		// Levels are taken from FLIPS, so exactly the levels with a flip list are played.
		for (int mode = 0; mode < GameDriver.FLIPS.length; mode++) {
			for (int inside = 0; inside < GameDriver.FLIPS[mode].length; inside++) {
				// The message names the level as mode_number counting from 1, so mode 1, inside 9
				// reads 1_10.
				final String level = mode + "_" + (inside + 1);
				// Every level runs on the one driver and activity, one after another.
				assertTrue(level, driver.pass(mode, inside) != null
						&& !driver.game().roleEntity.isDead);
				driver.startLevel(mode, inside);
				// Without taps every level must end within 20 seconds with the runner dead.
				assertNotNull(level, driver.play(new float[0], 20000));
				assertTrue(level, driver.game().roleEntity.isDead);
			}
		}
		// Any log entry at ERROR or above, from all the runs, fails the test with its tag and
		// message.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertTrue(item.tag + ": " + item.msg, item.type < Log.ERROR);
		}
	}

	@Test
	public void aTrapKillsWithASoulBeforeTheFailedDialog() {
		final GameDriver driver = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		driver.startLevel(0, 0);
		// After ten seconds without taps there is no dialog yet, but the runner is dead and its
		// soul shows.
		assertNull(driver.play(new float[0], 10000));
		final GameScene game = driver.game();
		assertTrue(game.roleEntity.isDead);
		assertTrue(game.soulSprite.isVisible());
		// Six more seconds bring the failed dialog, which offers no next button.
		final GameOverDialog dialog = driver.play(new float[0], 6000);
		assertNotNull(GameDriver.findText(dialog, driver.activity.getString(R.string.str_game_over)));
		assertNull(GameDriver.findSprite(dialog, driver.art(CommonResource.TEXTURE.BUTTON_NEXT)));
	}

	@Test
	public void fallingOutOfTheMapEndsTheRunAtOnce() {
		final GameDriver driver = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		driver.startLevel(0, 1);
		final GameOverDialog dialog = driver.play(new float[0], 20000);
		assertNotNull(dialog);
		// Failing level 1 of mode 0 leaves the runner below the map's height, and on this path the
		// soul is never shown, unlike the trap above.
		assertTrue(driver.game().roleEntity.roleSprite.getY() > CommonConst.MAP_HEIGHT);
		assertFalse(driver.game().soulSprite.isVisible());
	}

	@Test
	public void thePursuersCatchARunnerStuckAtABarrier() {
		final GameDriver driver = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		// Level 9 of mode 1 is the last in FLIPS, and only its first two flips are used.
		driver.startLevel(1, 9);
		// The third flip would take the runner over the barrier on the floor.
		assertNotNull(driver.play(new float[] { 320, 644 }, 60000));
		final GameScene game = driver.game();
		assertTrue(game.roleEntity.isDead);
		// The runner dies while still left of x 1248.
		assertTrue(game.roleEntity.roleSprite.getX() < 1248);
	}
}
