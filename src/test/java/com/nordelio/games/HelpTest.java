/*
 * Checks the dialogs that stand between starting a level and running: the help picture shown while
 * GAME_HELP_SHOW is on, the start hint text, and a text dialog met on the map. Each test builds
 * its own GameDriver, reads the open dialog as the game scene's child scene, and checks that
 * enableOp stays false until that dialog's button is tapped and waitForRun has idled.
 */
package com.nordelio.games;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.framework.R;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The help on the first game, the start hint, and the map's dialog areas. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HelpTest {

	/** The text of a dialog, its wrapped lines joined again. */
	private static String text(Scene pDialog) {
		// Text entities are joined in layer order, newlines turned to spaces and a space after
		// each, so a wrapped caption can be found with contains against its one-line string
		// resource.
		final StringBuilder text = new StringBuilder();
		for (IEntity entity : GameDriver.entities(pDialog)) {
			if (entity instanceof Text) {
				text.append(((Text) entity).getText().replace('\n', ' ')).append(' ');
			}
		}
		return text.toString();
	}

	@Test
	public void theFirstGameShowsTheHelpThenTheStartHintThenRuns() {
		final GameDriver driver = new GameDriver();
		// A freshly set up activity leaves the help flag on, so the first level opens with the
		// help dialog.
		assertTrue(CommonConst.GAME_HELP_SHOW);
		driver.startLevel(0, 0);
		final GameScene game = driver.game();
		final ImageDialog help = (ImageDialog) game.getChildScene();
		assertNotNull(GameDriver.findSprite(help, driver.art(CommonResource.TEXTURE.HELP)));
		// Three seconds with the help open do not start the run.
		driver.idle(3000);
		assertFalse(game.enableOp);

		driver.tapButton(help, driver.art(CommonResource.TEXTURE.BUTTON_CLOSE));
		// Closing the help puts the start hint in its place as the child scene.
		final TextDialog hint = (TextDialog) game.getChildScene();
		assertTrue(text(hint).contains(driver.activity.getString(R.string.str_caption_start)));
		driver.tapButton(hint, driver.art(CommonResource.TEXTURE.BUTTON_OK));
		driver.waitForRun();
		assertTrue(game.enableOp);
		// The flag was saved: read back, it stays off.
		new GameInfo(driver.activity);
		// The GameInfo built above overwrites the static flag with the stored value, so false here
		// proves the help was turned off and saved.
		assertFalse(CommonConst.GAME_HELP_SHOW);

		// The next game starts without the help.
		driver.startLevel(0, 1);
		// With the flag off, level 1 of mode 0 opens with no dialog at all, neither help nor hint.
		assertNull(driver.game().getChildScene());
	}

	@Test
	public void theSecondModeStartsAfterItsHint() {
		final GameDriver driver = new GameDriver();
		// Help off, yet mode 1 still opens with its hint dialog.
		CommonConst.GAME_HELP_SHOW = false;
		driver.startLevel(1, 0);
		final GameScene game = driver.game();
		final TextDialog hint = (TextDialog) game.getChildScene();
		// Five seconds with the hint open do not start the run; only its OK button does.
		driver.idle(5000);
		assertFalse(game.enableOp);
		driver.tapButton(hint, driver.art(CommonResource.TEXTURE.BUTTON_OK));
		driver.waitForRun();
		assertTrue(game.enableOp);
	}

	@Test
	public void aDialogAreaShowsItsTextOnceAndPausesTheRun() {
		final GameDriver driver = new GameDriver();
		CommonConst.GAME_HELP_SHOW = false;
		driver.startLevel(0, 0);
		final GameScene game = driver.game();
		driver.waitForRun();
		// A second after the run starts the runner has reached a dialog area and its text dialog
		// is up.
		driver.idle(1000);
		final TextDialog dialog = (TextDialog) game.getChildScene();
		assertTrue(text(dialog).contains(driver.activity.getString(R.string.str_dynamic_dialog_1011)));
		final float x = game.roleEntity.roleSprite.getX();
		driver.idle(1000);
		// Exact equality: while the dialog is open the runner does not move at all.
		assertTrue(game.roleEntity.roleSprite.getX() == x);
		driver.tapButton(dialog, driver.art(CommonResource.TEXTURE.BUTTON_OK));
		// Half a second after OK the dialog is gone, no second one has opened, and the runner has
		// moved past x.
		driver.idle(500);
		assertNull(game.getChildScene());
		assertTrue(game.roleEntity.roleSprite.getX() > x);
	}
}
