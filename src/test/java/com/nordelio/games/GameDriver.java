package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import java.time.Duration;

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

	static java.util.List<IEntity> entities(Scene pScene) {
		final java.util.ArrayList<IEntity> entities = new java.util.ArrayList<IEntity>();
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
}
