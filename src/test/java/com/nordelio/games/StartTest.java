package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.scene.MainMenuScene;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1: the launcher starts, loads resources and shows the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {

	@Test
	public void launcherShowsMainMenu() {
		F2FGameActivity activity = Robolectric.buildActivity(F2FGameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("status=" + activity.mState + " scene="
				+ activity.getEngine().getScene().getClass().getSimpleName());
		assertEquals(F2FGameActivity.Status.MAINMENU, activity.mState);
		assertTrue(activity.getEngine().getScene() instanceof MainMenuScene);
	}
}
