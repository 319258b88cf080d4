package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as a player does: the launcher activity set up under Robolectric, time passing
 * by idling the main looper, taps as MotionEvents on the render view (800 x 480, so view and
 * camera coordinates are the same), and the back key.
 */
final class GameDriver {

	/**
	 * Where a player taps to pass each level: the runner's x at each flip, [mode][inside]. A
	 * run with no taps does not pass.
	 */
	static final float[][][] FLIPS = {
			{ { 448, 876, 1304 }, { 384, 765, 1146, 1591, 1972 },
					{ 320, 708, 1096, 1556, 1984, 2419 } },
			{ { 384, 765, 1146, 1628 }, { 352, 692, 1064, 1500, 1876 },
					{ 352, 708, 1056, 1436, 1928, 2324 },
					{ 288, 636, 1016, 1498, 1884, 2307, 2730 },
					{ 352, 696, 1064, 1531, 1902, 2404, 2810 },
					{ 352, 712, 1072, 1567, 1966, 2405, 2832, 3259 },
					{ 352, 708, 1064, 1516, 1911, 2306, 2797, 3192, 3587 },
					{ 320, 672, 1024, 1478, 1836, 2253, 2670, 3163, 3560, 3957 },
					{ 352, 715, 1078, 1578, 1950, 2382, 2910, 3310, 3742, 4195 },
					{ 320, 644, 1000, 1491, 1854, 2244, 2762, 3152, 3574, 4016, 4586 } } };

	final ActivityController<F2FGameActivity> controller;
	final F2FGameActivity activity;

	GameDriver() {
		Const.GAME_MODEID = 0;
		controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
		activity = controller.get();
	}

	void idle(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	GameScene game() {
		return (GameScene) scene();
	}

	/** A tap at camera coordinates. */
	void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	private void touch(int pAction, float pX, float pY) {
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		activity.getRenderSurfaceView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the middle of a shape of a scene that scrolls with the camera. */
	void tapInScene(IShape pShape) {
		tap(pShape.getX() + pShape.getWidth() / 2 - activity.getEngine().getCamera().getMinX(),
				pShape.getY() + pShape.getHeight() / 2 - activity.getEngine().getCamera().getMinY());
	}

	/** Taps the middle of a shape of a camera scene (dialogs, menus, HUD). */
	void tapOnScreen(IShape pShape) {
		tap(pShape.getX() + pShape.getWidth() / 2, pShape.getY() + pShape.getHeight() / 2);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The first text of the scene showing pText, or null. */
	static Text findText(Scene pScene, String pText) {
		for (IEntity entity : entities(pScene)) {
			if (entity instanceof Text && ((Text) entity).getText().equals(pText)) {
				return (Text) entity;
			}
		}
		return null;
	}

	/** The first sprite of the scene drawn with pRegion, or null. */
	static Sprite findSprite(Scene pScene, TextureRegion pRegion) {
		for (IEntity entity : entities(pScene)) {
			if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == pRegion) {
				return (Sprite) entity;
			}
		}
		return null;
	}

	/** How many sprites of the scene are drawn with pRegion. */
	static int countSprites(Scene pScene, TextureRegion pRegion) {
		int count = 0;
		for (IEntity entity : entities(pScene)) {
			if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == pRegion) {
				count++;
			}
		}
		return count;
	}

	static List<IEntity> entities(Scene pScene) {
		final List<IEntity> entities = new ArrayList<IEntity>();
		for (int i = 0; i < pScene.getLayerCount(); i++) {
			final ILayer layer = pScene.getLayer(i);
			for (int j = 0; j < layer.getEntityCount(); j++) {
				entities.add(layer.getEntity(j));
			}
		}
		return entities;
	}

	/** Taps the button of a camera scene (a dialog or the pause menu) drawn with pRegion. */
	void tapButton(CameraScene pScene, TextureRegion pRegion) {
		tapOnScreen(findSprite(pScene, pRegion));
	}

	/** Opens level pInside of mode pMode the way the level lists do. */
	void startLevel(int pMode, int pInside) {
		Const.GAME_MODEID = pMode;
		activity.getMGameInfo().setMLevelIndex(pMode);
		activity.getMGameInfo().setMInsideIndex(pInside);
		activity.setStatus(F2FGameActivity.Status.GAME);
	}

	/** Idles until the role runs (the start picture has dropped and played). */
	void waitForRun() {
		for (int i = 0; i < 100 && !game().enableOp; i++) {
			idle(100);
		}
	}

	TextureRegion art(CommonResource.TEXTURE pTexture) {
		return activity.commonResource.getTextureRegionByKey(pTexture.mKey);
	}

	/**
	 * Plays the running level as a player does until its game-over dialog shows, or pMillis have
	 * passed (then null): taps when the runner passes each of pFlips, and closes the text and
	 * image dialogs on the way with their buttons.
	 */
	GameOverDialog play(float[] pFlips, long pMillis) {
		int next = 0;
		for (long t = 0; t < pMillis; t += 16) {
			idle(16);
			final Scene child = game().getChildScene();
			if (child instanceof GameOverDialog) {
				return (GameOverDialog) child;
			} else if (child instanceof TextDialog) {
				tapButton((CameraScene) child, art(CommonResource.TEXTURE.BUTTON_OK));
			} else if (child instanceof ImageDialog) {
				tapButton((CameraScene) child, art(CommonResource.TEXTURE.BUTTON_CLOSE));
			} else if (game().enableOp && next < pFlips.length
					&& game().roleEntity.roleSprite.getX() >= pFlips[next]) {
				tap(400, 240);
				next++;
			}
		}
		return null;
	}

	/** Plays level pInside of mode pMode with its flips until its game-over dialog. */
	GameOverDialog pass(int pMode, int pInside) {
		startLevel(pMode, pInside);
		return play(FLIPS[pMode][pInside], 40000);
	}
}
