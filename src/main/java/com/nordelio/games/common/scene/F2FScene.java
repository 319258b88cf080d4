package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Base of the game's scenes. It keeps the activity, the score and the distance, collects the
 * scene's touches once enableSceneTouch was called and hands them to handleTouchEvent on the next
 * update, and declares the hooks that the dialogs and the context menu call on the activity's
 * current scene.
 */
public abstract class F2FScene extends Scene implements Scene.IOnSceneTouchListener {

	public F2FGameActivity mContext;

	public int mScore = 0;

	public int mMeter = 0;

	private boolean mEnableSceneTouch = false;

	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();

	public F2FScene(int pLayerCount, F2FGameActivity pContext) {
		super(pLayerCount);
		mContext = pContext;
	}

	public abstract void loadScene();

	/**
	 * From now on the touches that reach onSceneTouchEvent are handed to handleTouchEvent, once a
	 * frame, in the order they came.
	 */
	public void enableSceneTouch() {
		if (!mEnableSceneTouch) {
			mEnableSceneTouch = true;
			registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void onUpdate(float pSecondsElapsed) {
					if (!mTouchEvents.isEmpty()) {
						final ArrayList<TouchEvent> touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
						mTouchEvents.clear();
						handleTouchEvent(touchEvents);
					}
				}

				@Override
				public void reset() {
				}
			});
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (mEnableSceneTouch) {
			mTouchEvents.add(pSceneTouchEvent);
			return true;
		}
		return false;
	}

	public void handleTouchEvent(ArrayList<TouchEvent> pTouchEvents) {
	}

	public void showHelpDialog() {
	}

	public void onImageDialogCancelBtn() {
	}

	public void setChildSceneClick(boolean pIsChildSceneClick) {
	}

	public void enableHud() {
	}

	public void disableHud() {
	}

	public ContextMenuScene getmContextMenuScene() {
		return null;
	}

	public void clearContextMenu() {
	}

	public void showContextMenu() {
	}

	public void backToUpMenu() {
	}

	public void rePlayGame() {
	}

	public void onMenuBtn() {
	}

	public void onReplayBtn() {
	}

	public void onNextLevelBtn() {
	}

	public void onTextDialogOKBtn() {
	}

	public void setTargetPosition() {
	}
}
