/*
 * Builds the main menu: a parallax background, a title with a play button and its centered label,
 * a player and a flyer sprite running right along the bottom, and the buttons from
 * MainMenuButtons. The constructor calls loadScene, which lays everything out and registers an
 * update handler that calls updatePlayer every frame to keep both sprites moving and wrap them
 * back to the left. Touching the play button unloads the menu textures unless
 * Const.ONCE_LOAD_ALL_RESOURCES is set, then switches the activity status to LEVEL_OPTION.
 */
package com.nordelio.games.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.MainMenuButtons;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MainMenuScene extends F2FScene {


	private BaseAnimatedSprite player;

	private BaseAnimatedSprite flyer;

	private MainMenuButtons mMainMenuButtons;



	public MainMenuScene(F2FGameActivity pContext) {
		super(3, pContext);
		loadScene();
	}

	@Override
	public void loadScene() {
		initBackgroundScene(this);

		initPlayButton(this, 1);
		showPlayer(this, 1);

		initMenuSprites(this, 1);


		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				updatePlayer();
			}

			@Override
			public void reset() {

			}

		});
	}

	public void showPlayer(Scene pScene, int layerIndex) {
		// Cloned because an AndEngine animated sprite keeps its current frame in its
		// TiledTextureRegion; the clone keeps the player's frames apart from any other sprite
		// using the shared region.
		TiledTextureRegion playerTextureRegion = mContext.mResource.getTiledTextureRegionByKey(
				Resource.TILEDTURE.GAME_ROLE.mKey).clone();

		TiledTextureRegion flyRegion = mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FLY.mKey);

		// Leaves room for the flyer at x 0 plus a 30-unit gap, all scaled by RATE_SMALL_VALUE; at
		// rate 1 with a 60-wide flyer tile the player starts at x 90.
		float playerX = flyRegion.getTileWidth() * CommonConst.RATE_SMALL_VALUE + 30.0f
				* CommonConst.RATE_SMALL_VALUE;
		// Sits the player 20 scaled units above the bottom edge; for example camera height 480,
		// tile height 64 and rate 1 give y 396.
		float playerY = CommonConst.CAMERA_HEIGHT - playerTextureRegion.getTileHeight()
				* CommonConst.RATE_SMALL_VALUE - 20.0f * CommonConst.RATE_SMALL_VALUE;
		player = new BaseAnimatedSprite(playerX, playerY, CommonConst.RATE_SMALL_VALUE,
				playerTextureRegion, false);

		player.setVelocity(100.0f * CommonConst.RATE_SMALL_VALUE, 0.0f);
		// Frames 0 through 5 inclusive, so six durations of 50 ms each, looping.
		player.animate(new long[] { 50, 50, 50, 50, 50, 50 }, 0, 5, true);

		pScene.getLayer(layerIndex).addEntity(player);

		float flyX = 0;
		float flyY = playerY;

		flyer = new BaseAnimatedSprite(flyX, flyY, CommonConst.RATE_SMALL_VALUE * 0.85f,
				flyRegion, false);
		pScene.getLayer(layerIndex).addEntity(flyer);



	}

	public void updatePlayer() {
		if (player != null && flyer != null) {
			// Both velocities are set to the same value every frame, so the gap between the two
			// sprites stays fixed while they move.
			player.setVelocity(100.0f * CommonConst.RATE_SMALL_VALUE, 0.0f);
			flyer.setVelocity(100.0f * CommonConst.RATE_SMALL_VALUE, 0.0f);

			// Once both have run off the right edge, wrap them back to the left side
			if (player.getX() - flyer.getWidth() - 30 * CommonConst.RATE_SMALL_VALUE > CommonConst.CAMERA_WIDTH) {
				// The player goes just off the left edge and the flyer one scaled 30-unit gap plus
				// its own width further left, keeping the starting order; with camera width 800,
				// flyer width 60 and rate 1 the wrap fires once player x passes 890.
				player.setPosition(-player.getWidth(), player.getY());
				flyer.setPosition(-(player.getWidth() + 30 * CommonConst.RATE_SMALL_VALUE + flyer
						.getWidth()), flyer.getY());
			}

		}

	}

	private void initBackgroundScene(Scene pScene) {
		// Black background with a parallax change of 5 per second; the back and stone layers use
		// factor 0 and stay still, while the front layer with factor -8 scrolls.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0.0f, 0.0f, 0.0f, 5.0f);

		TextureRegion textureRegion = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_BACK.mKey);

		TextureRegion textureRegionFront = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_FRONT.mKey);

		TextureRegion stone = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_STONE.mKey);

		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, textureRegion)));

		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(-8.0f,
				new Sprite(0, CommonConst.CAMERA_HEIGHT - textureRegionFront.getHeight()
						* CommonConst.RATE_SMALL_VALUE, textureRegionFront.getWidth()
						* CommonConst.RATE_SMALL_VALUE, textureRegionFront.getHeight()
						* CommonConst.RATE_SMALL_VALUE, textureRegionFront)));

		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, CommonConst.CAMERA_HEIGHT - stone.getHeight()
						* CommonConst.RATE_SMALL_VALUE, stone.getWidth()
						* CommonConst.RATE_SMALL_VALUE, stone.getHeight()
						* CommonConst.RATE_SMALL_VALUE, stone)));


		pScene.setBackground(autoParallaxBackground);
	}

	private void initMenuSprites(Scene pScene, int pLayerIndex) {
		// The buttons live on the MainMenuButtons instance that getMainMenuButtons hands out.
		mMainMenuButtons = new MainMenuButtons(mContext, this,
				2);
		mMainMenuButtons.createButtons();
	}

	private void initPlayButton(Scene pScene, int pLayerIndex) {
		TextureRegion gameTitleRegion = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.GAME_MAINMENU_TITLE.mKey);

		float titleWidth = gameTitleRegion.getWidth() * CommonConst.RATE_SMALL_VALUE;
		float titleHeight = gameTitleRegion.getHeight() * CommonConst.RATE_SMALL_VALUE;
		// Centered horizontally, and vertically centered then raised 50 scaled units; an 800x480
		// camera and a 400x100 title at rate 1 give (200, 140).
		float titlePX = (CommonConst.CAMERA_WIDTH - titleWidth) / 2.0f;
		float titlePY = (CommonConst.CAMERA_HEIGHT - titleHeight) / 2.0f - 50.0f
				* CommonConst.RATE_SMALL_VALUE;


		Sprite titleSpr = new Sprite(titlePX, titlePY, titleWidth,
				titleHeight, gameTitleRegion);

		pScene.getLayer(pLayerIndex).addEntity(titleSpr);

		TextureRegion startGameRegion = mContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_PLAY.mKey);

		float btnPlayWidth = startGameRegion.getWidth() * CommonConst.RATE_SMALL_VALUE;
		float btnPlayHeight = startGameRegion.getHeight() * CommonConst.RATE_SMALL_VALUE;
		float btnPlayPX = (CommonConst.CAMERA_WIDTH - btnPlayWidth) / 2.0f;
		// The button's top overlaps the title's bottom by 7 scaled units; with the numbers above
		// it lands at y 233.
		float btnPlayPY = titlePY + titleHeight - 7.0f * CommonConst.RATE_SMALL_VALUE;

		Sprite startGame = new Sprite(btnPlayPX, btnPlayPY, btnPlayWidth,
				btnPlayHeight, startGameRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// No touch action is checked, so the unload and status change run on the first
				// touch event that reaches the button, and returning true marks it handled.
				if (!Const.ONCE_LOAD_ALL_RESOURCES) {
					mContext.mResource.unloadMenuTextures();
				}
				mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);

				return true;

			}
		};

		pScene.getLayer(pLayerIndex).addEntity(startGame);

		// Registering the touch area is what lets onAreaTouched fire; adding the entity alone only
		// draws it.
		pScene.getLayer(pLayerIndex).registerTouchArea(startGame);

		BaseFont mFontPlay = mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey);

		String strPlay = mContext.getResources().getString(R.string.str_startGame);

		// Created at the origin first because its measured width and height are needed to center
		// it on the button.
		Text mTextPlay = new Text(0, 0, mFontPlay, strPlay);

		float play_value_original_x = startGameRegion.getWidth()
				* CommonConst.RATE_SMALL_VALUE / 2.0f
				+ btnPlayPX - mTextPlay.getWidth() / 2.0f;

		// Centered on the button's vertical middle, then moved 5 scaled units up.
		float play_value_original_y = startGameRegion.getHeight()
				* CommonConst.RATE_SMALL_VALUE / 2.0f + btnPlayPY - mTextPlay.getHeight()
				/ 2.0f - 5.0f * CommonConst.RATE_SMALL_VALUE;

		mTextPlay.setPosition(play_value_original_x, play_value_original_y);

		getLayer(pLayerIndex).addEntity(mTextPlay);
	}

	public MainMenuButtons getMainMenuButtons() {
		return mMainMenuButtons;
	}

}
