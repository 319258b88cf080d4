package com.nordelio.games.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.PromotionHandler;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.LevelOptionScene;
import com.nordelio.games.common.scene.SubLevelOptionScene;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher. It makes the engine with a smooth camera, loads the resources, shows the main menu
 * and switches between the menu, the level lists and the game as the status changes.
 */
public class F2FGameActivity extends BaseGameActivity {

	/** The store's page of the maker's games. */
	private static final String MORE_GAME_URL = "market://search?q=pub:Nordelio";

	public enum Status {
		MAINMENU, LEVEL_OPTION, SUBLEVEL_OPTION, GAME, MORE_GAME
	}

	public Resource mResource;

	public CommonResource commonResource;

	public PromotionHandler promotionHandler;

	public Status mState = Status.MAINMENU;

	private GameInfo mGameInfo;

	@Override
	public Engine onLoadEngine() {
		mGameInfo = new GameInfo(this);
		promotionHandler = new PromotionHandler();
		final SmoothCamera camera = new SmoothCamera(0, 0, CommonConst.CAMERA_WIDTH,
				CommonConst.CAMERA_HEIGHT, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, 1.0f);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT),
				camera));
	}

	@Override
	public void onLoadResources() {
		mResource = new Resource(mEngine, this);
		mResource.loadCommonResource();
		mResource.loadMainMenuResource();
		commonResource = new CommonResource(mEngine, this);
		commonResource.loadResource();
	}

	@Override
	public Scene onLoadScene() {
		mState = Status.MAINMENU;
		return new MainMenuScene(this);
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Back from the shop or the ranking list: the shop may have opened levels.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		mGameInfo.loadGameInfo(this);
	}

	public GameInfo getMGameInfo() {
		return mGameInfo;
	}

	/**
	 * Saves the progress and the help flag.
	 */
	public void setGameInfo() {
		mGameInfo.saveGameInfo(this);
	}

	/**
	 * Shows the screen of the status. MORE_GAME only opens the store's page and leaves the player
	 * where they were.
	 */
	public void setStatus(Status pStatus) {
		if (pStatus == Status.MORE_GAME) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_URL)));
			return;
		}
		mState = pStatus;
		switch (pStatus) {
		case MAINMENU:
			// The play button unloaded the menu textures.
			if (!Const.ONCE_LOAD_ALL_RESOURCES) {
				mResource.loadMenuTextures();
			}
			mEngine.setScene(new MainMenuScene(this));
			break;
		case LEVEL_OPTION:
			mEngine.setScene(new LevelOptionScene(this));
			break;
		case SUBLEVEL_OPTION:
			mEngine.setScene(new SubLevelOptionScene(this));
			break;
		case GAME:
			mResource.loadGameResource();
			startNextLevel();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts the level of the current game info anew; the first game opens with the help.
	 */
	public void startNextLevel() {
		mState = Status.GAME;
		final GameScene gameScene = new GameScene(this);
		mEngine.setScene(gameScene);
		if (gameScene.isFirstPlayGame) {
			gameScene.showHelpDialog();
		}
	}

	/**
	 * The finished game's textures go; the next game loads them again.
	 */
	public void resetGameScene() {
		mResource.unloadGameTextures();
		mResource.loadGameResourceReady = false;
	}

	/**
	 * Back steps back: in a level it opens or closes the context menu, on the level lists it goes
	 * up, on the main menu it finishes.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			switch (mState) {
			case GAME:
				final F2FScene scene = (F2FScene) mEngine.getScene();
				if (!scene.hasChildScene()) {
					scene.showContextMenu();
				} else if (scene.getChildScene() == scene.getmContextMenuScene()) {
					scene.clearContextMenu();
				}
				return true;
			case SUBLEVEL_OPTION:
				setStatus(Status.LEVEL_OPTION);
				return true;
			case LEVEL_OPTION:
				setStatus(Status.MAINMENU);
				return true;
			default:
				break;
			}
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}
}
