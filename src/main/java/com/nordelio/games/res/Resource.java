/*
 * Loads the game's textures, tiled textures, fonts, stroke fonts, sounds, music, one bitmap and
 * one TMX map, and caches them in integer-keyed maps whose keys and asset paths come from the
 * nested enums. The group loaders for common, main-menu and game resources check a ready flag
 * first and set it after loading, so a group is built once while its flag stays true. The start
 * methods run those loaders on a new thread. Texture loaders place image regions at fixed pixel
 * offsets inside AndEngine textures and then register each texture with the engine's texture
 * manager. The getters only read the maps, so a lookup is useful only after the matching loader
 * has run.
 */
package com.nordelio.games.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;
import com.nordelio.games.common.base.BaseStrokeFont;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileSet;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** 
 * This class manager all the resource.
 * 
 */
public class Resource {

	/**
	 * Single-image textures. mKey is the key in msTextureRegions and mValue is the asset path
	 * given to TextureRegionFactory.createFromAsset. Keys only need to be unique within this enum,
	 * because each enum writes to its own map.
	 */
	public enum TEXTURE {
		GAME_BACKGROUND(1, "textures/background/parallax_background_layer_back.png"),

		GAME_FORE_BACKGROUND(3, "textures/background/parallax_background_layer_front.png"),

		GAME_MAINMENU_TITLE(4, "textures/titles/title.png"),

		GAME_SOUL(7, "textures/gameentity/soul.png"),

		MAINMENU_BACK(8, "textures/background/mainmenu_back.png"),

		MAINMENU_FRONT(9, "textures/background/mainmenu_midle.png"),

		MAINMENU_PLAY(10, "textures/buttons/playstart.png"),
		
		MAINMENU_STONE(11,"textures/background/stone.png");

		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * Keys into msStrokeFont. loadStrokeFont fills DIALOG_TITLE, DIALOG_TIP and DIALOG_CONTENT, so
	 * getStrokeFontByKey returns null for MAINMENU_TITLE and GAME_POINT_FONT.
	 */
	public enum STROKEFONT {
		MAINMENU_TITLE(0),
		DIALOG_TITLE(1),
		DIALOG_TIP(2),
		DIALOG_CONTENT(3),
		GAME_POINT_FONT(4);

		public final int mKey;

		private STROKEFONT(final int pKey) {
			this.mKey = pKey;
		}
	}

	/**
	 * Keys into msFont. HUD_CONTEXT and DIALOG_CONTEXT are stored with the same BaseFont instance
	 * by loadFont, so changing one changes the other.
	 */
	public enum FONT {

		SUBLEVEL_SCORE(0),
		
		DIALOG_TITLE(1),
		
		DIALOG_CONTEXT(2),
		
		HUD_CONTEXT(3),
		
		MAINMENU_ABOUTTITLE(4),
		
		MAINMENU_ABOUTCONTENT(5),
		
		LEVELDESCRIB(7),
		
		DEFOUT_FONT(8),
		MAINMENU_PLAY(9),
		GAME_TITLE_FONT(10),
		TIME_FONT(11);
		

		public final int mKey;

		private FONT(final int pKey) {
			this.mKey = pKey;
		}
	}

	/**
	 * Sprite-sheet textures keyed into msTiledTextureRegions. The column and row counts of each
	 * sheet are not stored here; they are passed at the createTiledFromAsset call in the loaders.
	 */
	public enum TILEDTURE {

		GAME_ROLE(1, "textures/gameentity/game_role.png"),

		GAME_FLY(2, "textures/gameentity/fly.png"),

		GAME_DUST(3, "textures/gameentity/dust.png"),

		GAME_GOLD_ALL(5, "textures/gameentity/gold.png"),

		GAME_MEMBANE(8, "textures/gameentity/halo.png"),

		GAME_START(9, "textures/gameentity/startgame.png"),

		GAME_ROLE_JUMP(10, "textures/gameentity/role_jump.png"),

		GAME_RUN_FLAHS(11, "textures/gameentity/run_flash.png");

		public final int mKey;
		public final String mValue;

		private TILEDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * Asset images decoded into an Android Bitmap through the asset manager rather than into a GL
	 * texture, keyed into msBitmap.
	 */
	public enum BITMAP {
		FACEBOOK(0, "CommonResource/buttons/facebook.png");

		public final int mKey;
		public final String mValue;

		private BITMAP(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * mValue is a format pattern with two integer slots, which loadTmxTiledMap fills with the
	 * level index and the inside index plus one. For example, level index 2 with inside index 0
	 * gives config/tmx/tmxlevel2_1.tmx.
	 */
	public enum TILEDMAP {

		TILEDMAP(0, "config/tmx/tmxlevel%d_%d.tmx"),;

		public final int mKey;
		public final String mValue;

		private TILEDMAP(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * Keys into msSound. loadSound loads seven of these eight entries and skips
	 * SOUND_LIMITED_TIME, so playSound and pauseSound do nothing for that key.
	 */
	public enum SOUNDTURE {

		DIE_SOUND(0, "audio/sound/die.mp3"),
		
		SORE_SOUND(1, "audio/sound/sore.mp3"),
		SLIP_SOUND(3,"audio/sound/slip.mp3"),
		ENERGY_SOUND(4,"audio/sound/energy.mp3"),
		SOUND_PASSLEVEL(5,"audio/sound/passlevel.mp3"),
		SOUND_LIMITED_TIME(6,""),
		SOUND_BIGEN(7,"audio/sound/begine.mp3"),
		SOUND_JUMP(8,"audio/sound/jump.mp3");

		public final int mKey;
		public final String mValue;

		private SOUNDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}
	
	/**
	 * Keys into msMusic. loadMusic sets the one track to loop.
	 */
	public enum MUSICTURE {
		
		BACKGROUD_MUSIC(0, "audio/music/backmusic.mp3");

		public final int mKey;
		public final String mValue;

		private MUSICTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	//로데드 텍스쳐
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();

	private HashMap<Integer, TextureRegion[]> msArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();

	/**
	 * Both loadMenuTextures and loadGameTextures put GAME_ROLE and GAME_FLY. The later call
	 * replaces the entry, so the unload methods act on whichever texture was stored last.
	 */
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();

	private HashMap<Integer, TiledTextureRegion[]> msArrayTiledTextureRegions = new HashMap<Integer, TiledTextureRegion[]>();

	private HashMap<Integer, Music> msMusic = new HashMap<Integer, Music>();

	private HashMap<Integer, Sound> msSound = new HashMap<Integer, Sound>();

	private HashMap<Integer, BaseFont> msFont = new HashMap<Integer, BaseFont>();

	private HashMap<Integer, BaseStrokeFont> msStrokeFont = new HashMap<Integer, BaseStrokeFont>();

	private HashMap<Integer, Bitmap> msBitmap = new HashMap<Integer, Bitmap>();

	private HashMap<Integer, Drawable> msDrawable = new HashMap<Integer, Drawable>();

	/**
	 * Holds only the current level's map under TILEDMAP.TILEDMAP.mKey. A successful
	 * loadTmxTiledMap replaces it.
	 */
	private HashMap<Integer, TMXTiledMap> msTmxTiledMap = new HashMap<Integer, TMXTiledMap>();

	public Resource _instance;
	public F2FGameActivity _context;
	public Engine _engine;

	public boolean loadLogoResourceReady = false;

	/**
	 * Set by loadMainMenuResource after loadMenuTextures returns. While it is true, further calls
	 * skip loading.
	 */
	public boolean loadMainMenuResourceReady = false;

	/**
	 * Set by loadGameResource after loadGameTextures returns. The TMX map is chosen from the level
	 * index at that moment, so a later level needs this flag cleared before its map is loaded.
	 */
	public boolean loadGameResourceReady = false;

	public boolean loadLoadingResourceReady = false;

	public boolean loadLevelOptionResourceReady = false;

	public boolean loadSubLevelOptionResourceReady = false;

	/**
	 * Set by loadCommonResource after all five sub-loaders have run.
	 */
	public boolean loadCommonResourceReady = false;

	/**
	 * Gates the three startLoad* methods that check it. While it is false they return without
	 * starting a thread. startLoad does not check it.
	 */
	public boolean enableReleaseResource = false;

	/**
	 * Every loader uses _engine's texture, font, sound and music managers and reads assets through
	 * _context, so neither may be null before a load.
	 */
	public Resource(Engine engine,F2FGameActivity context){
		_engine = engine;
		_context = context;
	}
	/**
	 * The flag is set only after loadMenuTextures returns, so if that call throws, the flag stays
	 * false and the next call tries again.
	 */
	public void loadMainMenuResource() {
		if (!loadMainMenuResourceReady) {
			loadMenuTextures();
			loadMainMenuResourceReady = true;
		}
	}

	/**
	 * The flag follows the same order as loadMainMenuResource: an exception from loadGameTextures
	 * leaves it false so the load can be retried.
	 */
	public void loadGameResource() {
		if (!loadGameResourceReady) {
			loadGameTextures();
			loadGameResourceReady = true;
		}
	}

	/**
	 * Runs fonts, music, sounds, stroke fonts, then the bitmap. The music, sound and bitmap
	 * loaders catch their own exceptions, so a failure there still lets the flag become true. An
	 * exception from loadFont or loadStrokeFont propagates and leaves the flag false.
	 */
	public void loadCommonResource() {
		if (!loadCommonResourceReady ) {
			loadFont();
			loadMusic();
			loadSound();
			loadStrokeFont();
			loadBitMap();
			loadCommonResourceReady = true;
		}
	}

	/**
	 * Starts a new thread on every call without checking enableReleaseResource. The caller is not
	 * told when it finishes and must poll loadCommonResourceReady. Exceptions are not caught here.
	 */
	public void startLoad() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				loadCommonResource();
			}
		}).start();
	}

	/**
	 * Like startLoad, but it runs only when enableReleaseResource is true and prints the stack
	 * trace of any exception thrown by the loaders.
	 */
	public void startLoadCommonResource() {
		if (enableReleaseResource) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						loadCommonResource();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}).start();
		}
	}

	/**
	 * On the worker thread, releaseGameResource runs before loadMainMenuResource. Completion shows
	 * only through loadMainMenuResourceReady, and exceptions are not caught.
	 */
	public void startLoadMainMenuResource() {
		if (enableReleaseResource) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					releaseGameResource();
					loadMainMenuResource();
				}
			}).start();
		}
	}

	/**
	 * Calls both release methods, then loadGameResource, in that order on one new thread. A caller
	 * learns that the load is done by checking loadGameResourceReady.
	 */
	public void startLoadGameResource() {
		if (enableReleaseResource) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					releaseMainMenuResource();
					releaseGameResource();
					loadGameResource();
				}
			}).start();
		}
	}

	public void releaseLogoResource() {

	}

	public void releaseMainMenuResource() {

	}

	public void releaseGameResource() {

	}

	/**
	 * Sets every map to null without unloading textures or stopping audio. After this, any getter,
	 * loader, playSound or unload call throws NullPointerException, so this must be the last call
	 * made on the instance.
	 */
	public void releaseResource() {
		msTextureRegions = null;
		msArrayTextureRegions = null;
		msTiledTextureRegions = null;
		msArrayTiledTextureRegions = null;
		msMusic = null;
		msSound = null;
		msFont = null;
		msStrokeFont = null;
		msBitmap = null;
		msDrawable = null;
		msTmxTiledMap = null;
		_instance = null;
	}

	/**
	 * Takes the raw int key, so callers pass an enum's mKey, for example FONT.HUD_CONTEXT.mKey.
	 * Returns null when nothing was stored under that key.
	 */
	public BaseFont getBaseFontByKey(final int pKey) {
		return msFont.get(pKey);
	}

	public BaseStrokeFont getStrokeFontByKey(final int pKey) {
		return msStrokeFont.get(pKey);
	}

	/**
	 * For example, TEXTURE.GAME_SOUL.mKey is 7 and gives the soul region once loadGameTextures has
	 * run, and null before that.
	 */
	public TextureRegion getTextureRegionByKey(final int pKey) {
		return msTextureRegions.get(pKey);
	}

	/**
	 * For GAME_ROLE and GAME_FLY this returns the region from whichever of the menu or game loader
	 * ran most recently.
	 */
	public TiledTextureRegion getTiledTextureRegionByKey(
			final int pKey) {

		return msTiledTextureRegions.get(pKey);
	}

	public TiledTextureRegion[] getArrayTiledTextureRegionByKey(
			final int pKey) {

		return msArrayTiledTextureRegions.get(pKey);
	}

	public TextureRegion[] getArrayTextureRegionByKey(final int pKey) {

		return msArrayTextureRegions.get(pKey);
	}

	public Bitmap getBitmapByKey(final int pKey) {

		return msBitmap.get(pKey);
	}

	public Drawable getDrawableByKey(final int pKey) {

		return msDrawable.get(pKey);
	}

	public Sound getSoundByKey(final int pKey) {
		return msSound.get(pKey);
	}

	public Music getMusicByKey(final int pKey) {
		return msMusic.get(pKey);
	}

	public TMXTiledMap getTmxTiledMapByKey(final int pKey) {
		return msTmxTiledMap.get(pKey);
	}

	/**
	 * Builds four GL textures, creates their regions, and registers each texture with the engine
	 * once its regions are placed.
	 */
	public void loadMenuTextures() {
		Texture mFirstTexture = new Texture(1024, 1024,
				TextureOptions.DEFAULT);
		// The four menu images are stacked vertically in one 1024x1024 texture at y = 0, 480, 805
		// and 885. Each image must fit its slot: the back image up to 480 rows, the front up to
		// 325 (805 - 480), the play button up to 80 (885 - 805) and the stone up to 139 (1024 -
		// 885).
		msTextureRegions.put(TEXTURE.MAINMENU_BACK.mKey, TextureRegionFactory
				.createFromAsset(mFirstTexture, _context,
						TEXTURE.MAINMENU_BACK.mValue, 0, 0));
		msTextureRegions.put(TEXTURE.MAINMENU_FRONT.mKey, TextureRegionFactory
				.createFromAsset(mFirstTexture, _context,
						TEXTURE.MAINMENU_FRONT.mValue, 0, 480));
		msTextureRegions.put(TEXTURE.MAINMENU_PLAY.mKey, TextureRegionFactory
				.createFromAsset(mFirstTexture, _context,
						TEXTURE.MAINMENU_PLAY.mValue, 0, 805));
		msTextureRegions.put(TEXTURE.MAINMENU_STONE.mKey, TextureRegionFactory
				.createFromAsset(mFirstTexture, _context,
						TEXTURE.MAINMENU_STONE.mValue, 0, 885));
		// Registered after all four regions are placed, so that the whole stacked texture is
		// uploaded together.
		_engine.getTextureManager().loadTextures(mFirstTexture);
		
		Texture mFirstTexture1 = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_MAINMENU_TITLE.mKey, TextureRegionFactory
				.createFromAsset(mFirstTexture1, _context,
						TEXTURE.GAME_MAINMENU_TITLE.mValue, 0, 0));

		_engine.getTextureManager().loadTextures(mFirstTexture1);
		
		Texture mRoleTexture = new Texture(512, 512,
				TextureOptions.DEFAULT);
		// The role sheet is split into 6 columns by 3 rows, giving 18 frames within a 512x512
		// texture.
		msTiledTextureRegions.put(TILEDTURE.GAME_ROLE.mKey, TextureRegionFactory
				.createTiledFromAsset(mRoleTexture, _context,
						TILEDTURE.GAME_ROLE.mValue, 0, 0, 6, 3));
		_engine.getTextureManager().loadTextures(mRoleTexture);

		Texture mFlyTexture = new Texture(256, 128,
				TextureOptions.DEFAULT);
		// The fly sheet is two frames side by side within 256x128.
		msTiledTextureRegions.put(TILEDTURE.GAME_FLY.mKey, TextureRegionFactory
				.createTiledFromAsset(mFlyTexture, _context,
						TILEDTURE.GAME_FLY.mValue, 0, 0, 2, 1));

		_engine.getTextureManager().loadTextures(mFlyTexture);
	}

	/**
	 * Unloads the menu textures through one region per texture. MAINMENU_BACK's texture also holds
	 * the front, play and stone images, so one unload covers all four. It requires
	 * loadMenuTextures to have run, or a map lookup returns null and the call throws.
	 */
	public void unloadMenuTextures() {
		_engine
				.getTextureManager()
				.unloadTexture(
						msTextureRegions.get(TEXTURE.MAINMENU_BACK.mKey
								).getTexture());
		_engine
		.getTextureManager()
		.unloadTexture(
				msTextureRegions.get(TEXTURE.GAME_MAINMENU_TITLE.mKey
						).getTexture());
		_engine
		.getTextureManager()
		.unloadTexture(
				msTiledTextureRegions.get(
						TILEDTURE.GAME_ROLE.mKey
						).getTexture());
		_engine
		.getTextureManager()
		.unloadTexture(
				msTiledTextureRegions.get(
						TILEDTURE.GAME_FLY.mKey
						).getTexture());
	}

	/**
	 * The TMX map is loaded first and its failure is only logged, so the textures below still load
	 * even when no map was produced.
	 */
	public void loadGameTextures() {
		loadTmxTiledMap();
		
		Texture mRoleTexture = new Texture(512, 512,
				TextureOptions.DEFAULT);
		// The role sheet gets its own new 512x512 texture here, replacing any GAME_ROLE entry that
		// loadMenuTextures stored.
		msTiledTextureRegions.put(TILEDTURE.GAME_ROLE.mKey, TextureRegionFactory
				.createTiledFromAsset(mRoleTexture, _context,
						TILEDTURE.GAME_ROLE.mValue, 0, 0, 6, 3));
		_engine.getTextureManager().loadTextures(mRoleTexture);
		
		Texture mJumpTexture = new Texture(1024, 1024,
				TextureOptions.DEFAULT);
		// Three sheets share one 1024x1024 texture. Run-flash (3x3) sits at (0,0), role-jump (4x3)
		// at (0,348) and gold (5x3) at (320,348). Run-flash must therefore be at most 348 rows
		// tall, and role-jump at most 320 columns wide so it stays left of gold.
		msTiledTextureRegions.put(TILEDTURE.GAME_RUN_FLAHS.mKey, TextureRegionFactory
				.createTiledFromAsset(mJumpTexture, _context,
						TILEDTURE.GAME_RUN_FLAHS.mValue, 0, 0, 3, 3));
		msTiledTextureRegions.put(TILEDTURE.GAME_ROLE_JUMP.mKey, TextureRegionFactory
				.createTiledFromAsset(mJumpTexture, _context,
						TILEDTURE.GAME_ROLE_JUMP.mValue, 0, 348, 4, 3));
		msTiledTextureRegions.put(TILEDTURE.GAME_GOLD_ALL.mKey, TextureRegionFactory
				.createTiledFromAsset(mJumpTexture, _context,
						TILEDTURE.GAME_GOLD_ALL.mValue, 320, 348, 5, 3));
		_engine.getTextureManager().loadTextures(mJumpTexture);
		
		Texture  membraneTexture = new Texture(256, 256,
				TextureOptions.DEFAULT);
		// The halo sheet is split into 2x2 frames in 256x256.
		msTiledTextureRegions.put(TILEDTURE.GAME_MEMBANE.mKey, TextureRegionFactory
				.createTiledFromAsset(membraneTexture, _context,
						TILEDTURE.GAME_MEMBANE.mValue, 0, 0, 2, 2));
		_engine.getTextureManager().loadTextures(membraneTexture);
		
		Texture  gameStartTexture = new Texture(512, 128,
				TextureOptions.DEFAULT);
		// The start sheet is four frames in a single row of a 512x128 texture.
		msTiledTextureRegions.put(TILEDTURE.GAME_START.mKey, TextureRegionFactory
				.createTiledFromAsset(gameStartTexture, _context,
						TILEDTURE.GAME_START.mValue, 0, 0, 4, 1));
		_engine.getTextureManager().loadTextures(gameStartTexture);

		Texture mFlyTexture = new Texture(256, 128,
				TextureOptions.DEFAULT);
		msTiledTextureRegions.put(TILEDTURE.GAME_FLY.mKey, TextureRegionFactory
				.createTiledFromAsset(mFlyTexture, _context,
						TILEDTURE.GAME_FLY.mValue, 0, 0, 2, 1));

		_engine.getTextureManager().loadTextures(mFlyTexture);

		// The soul image is a single region at the origin of a 128x128 texture.
		Texture mSoulTexture = new Texture(128, 128,
				TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_SOUL.mKey, TextureRegionFactory
				.createFromAsset(mSoulTexture, _context,
						TEXTURE.GAME_SOUL.mValue, 0, 0));
		_engine.getTextureManager().loadTextures(mSoulTexture);

		Texture texture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		// The two background layers are stacked in one 1024x1024 texture at y = 0 and y = 480, so
		// the back layer must be at most 480 rows tall.
		msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey, TextureRegionFactory
				.createFromAsset(texture, _context, TEXTURE.GAME_BACKGROUND.mValue,
						0, 0));
		msTextureRegions.put(TEXTURE.GAME_FORE_BACKGROUND.mKey, TextureRegionFactory
				.createFromAsset(texture, _context,
						TEXTURE.GAME_FORE_BACKGROUND.mValue, 0, 480));
		_engine.getTextureManager().loadTextures(texture);

		Texture mDustTexture = new Texture(512, 512,
				TextureOptions.DEFAULT);
		// The dust sheet is split into 3 columns by 2 rows in 512x512.
		msTiledTextureRegions.put(TILEDTURE.GAME_DUST.mKey, TextureRegionFactory
				.createTiledFromAsset(mDustTexture, _context,
						TILEDTURE.GAME_DUST.mValue, 0, 0, 3, 2));
		_engine.getTextureManager().loadTextures(mDustTexture);
	}

	/**
	 * Clears the active BufferObjectManager, then unloads each TMX tileset texture, then the
	 * sprite textures. The ROLE_JUMP texture is shared with RUN_FLAHS and GOLD_ALL, and the
	 * BACKGROUND texture holds the front layer, so one unload frees each group. It requires a
	 * stored TMX map, or the lookup returns null and the call throws.
	 */
	public void unloadGameTextures() {
		Log.e("unloadGameTextures", "unloadGameTextures");
		BufferObjectManager.getActiveInstance().clear();
		ArrayList<TMXTileSet> tmxTileSet = msTmxTiledMap.get(TILEDMAP.TILEDMAP.mKey).getTMXTileSets();
		for(int i = 0;i<tmxTileSet.size();i++)
		{
			// Tileset textures were registered by TMXLoader with the engine's texture manager, so
			// they are unloaded from that same manager.
			_engine.getTextureManager().unloadTexture(tmxTileSet.get(i).getTexture());
		}
		
        _engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey).getTexture());
        _engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_ROLE_JUMP.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_FLY.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(
				msTextureRegions.get(TEXTURE.GAME_SOUL.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_DUST.mKey).getTexture());
		_engine
				.getTextureManager()
				.unloadTexture(
						msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey)
								.getTexture());
		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_MEMBANE.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_START.mKey).getTexture());
	}

	public void loadTmxTiledMap() {
		
		try {
			// The loader is built with the texture manager of the activity's engine, so tileset
			// textures are registered there rather than through _engine.
			TMXLoader tmxLoader = new TMXLoader(_context, _context.getEngine()
					.getTextureManager(), TextureOptions.DEFAULT);
			// Formats the map path from the current game info. For example, getMLevelIndex 1 with
			// getMInsideIndex 3 loads config/tmx/tmxlevel1_4.tmx.
			TMXTiledMap mTMXTiledMap = tmxLoader
					.loadFromAsset(_context, 
							String.format(
									TILEDMAP.TILEDMAP.mValue,
									_context.getMGameInfo().getMLevelIndex(),
									_context.getMGameInfo()
											.getMInsideIndex() + 1));
			msTmxTiledMap.put(TILEDMAP.TILEDMAP.mKey, mTMXTiledMap);
		} catch (final TMXLoadException tmxle) {
			// On a load failure the put is never reached, so any map stored by an earlier call
			// stays in place.
			Log.e("Resource", tmxle.getMessage());
		}

	}

	/**
	 * If creating the track throws, setLooping is skipped, the error is logged and msMusic has no
	 * entry, so getMusicByKey returns null.
	 */
	public void loadMusic() {

		try {
			msMusic.put(MUSICTURE.BACKGROUD_MUSIC.mKey, MusicFactory
					.createMusicFromAsset(_engine.getMusicManager(),
							_context, MUSICTURE.BACKGROUD_MUSIC.mValue));
			msMusic.get(MUSICTURE.BACKGROUD_MUSIC.mKey).setLooping(true);

		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}

	}

	/**
	 * All puts share one try block, so the first failure stops the rest. For example, if
	 * SLIP_SOUND fails, DIE_SOUND and SORE_SOUND stay loaded, but ENERGY, PASSLEVEL, JUMP and
	 * BIGEN are never created.
	 */
	public void loadSound() {
		try {
			msSound.put(SOUNDTURE.DIE_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(),
							_context, SOUNDTURE.DIE_SOUND.mValue));
			msSound.put(SOUNDTURE.SORE_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(),
							_context, SOUNDTURE.SORE_SOUND.mValue));
			msSound.put(SOUNDTURE.SLIP_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(),
							_context, SOUNDTURE.SLIP_SOUND.mValue));
			msSound.put(SOUNDTURE.ENERGY_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(),
							_context, SOUNDTURE.ENERGY_SOUND.mValue));
			msSound.put(SOUNDTURE.SOUND_PASSLEVEL.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(),
							_context, SOUNDTURE.SOUND_PASSLEVEL.mValue));
			msSound.put(SOUNDTURE.SOUND_JUMP.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(),
							_context, SOUNDTURE.SOUND_JUMP.mValue));
			msSound.put(SOUNDTURE.SOUND_BIGEN.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(),
							_context, SOUNDTURE.SOUND_BIGEN.mValue));
			
		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	public void loadBitMap() {

		// Try-with-resources closes the asset stream after decoding, whether or not decoding
		// succeeds.
		try (InputStream in = _context.getAssets().open(BITMAP.FACEBOOK.mValue)) {
			// BitmapFactory.decodeStream returns null for data it cannot decode, and that null is
			// stored as the map value.
			msBitmap.put(BITMAP.FACEBOOK.mKey, BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			Log.e("Resource", e.toString());
		}

	}

	/**
	 * Each BaseFont gets its own new 512x512 texture. Both the texture and the font must be
	 * registered with the engine's managers, either one at a time or in the batch calls further
	 * down.
	 */
	public void loadFont() {
		// BaseFontFactory.createFromAsset reads font files relative to this base path, so it must
		// be set before the asset-based fonts below are created.
		BaseFontFactory.setAssetBasePath("fonts/");

		// sub level score
		final Texture subLevelScoreTexture = new Texture(512, 512,
				TextureOptions.DEFAULT);
		// Uses the bold system typeface at size 20 in red. Its texture and font are registered
		// later, in the batch calls after the HUD font.
		final BaseFont subLevelScoreFont = new BaseFont(subLevelScoreTexture, Typeface
				.create(Typeface.DEFAULT, Typeface.BOLD), 20, true,
				Color.RED, CommonConst.RATE_SMALL_VALUE);
		msFont.put(FONT.SUBLEVEL_SCORE.mKey, subLevelScoreFont);
		
		// time ui
		final Texture timesTexture = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseFont timesFont = new BaseFont(timesTexture, Typeface
				.create(Typeface.DEFAULT, Typeface.BOLD), 20, true,
				Color.RED, CommonConst.RATE_SMALL_VALUE);
		msFont.put(FONT.TIME_FONT.mKey, timesFont);
		_engine.getFontManager().loadFonts(timesFont);
		_engine.getTextureManager().loadTextures(timesTexture);
		
		final Texture mFontTextureDialogTitle = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseFont mFontTextDialogTitle = new BaseFont(
				mFontTextureDialogTitle, Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD), 35, true, Color.WHITE, CommonConst.RATE_SMALL_VALUE);
		msFont.put(FONT.DIALOG_TITLE.mKey, mFontTextDialogTitle);

		final Texture mFontTextureHud = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseFont mFontHud = new BaseFont(mFontTextureHud, Typeface
				.create(Typeface.DEFAULT, Typeface.BOLD), 25, true,
				Color.WHITE, CommonConst.RATE_SMALL_VALUE);
		msFont.put(FONT.HUD_CONTEXT.mKey, mFontHud);
		// Stores the same HUD font object under a second key, so dialog text and HUD text share
		// one glyph texture.
		msFont.put(FONT.DIALOG_CONTEXT.mKey, mFontHud);
		// Registers three fonts created above in one call each, so none of them is usable before
		// this point.
		_engine.getTextureManager().loadTextures(subLevelScoreTexture,
				mFontTextureHud, mFontTextureDialogTitle);
		_engine.getFontManager().loadFonts(subLevelScoreFont, mFontHud,
				mFontTextDialogTitle);
		
		final Texture mFontTextureAboutTitle = new Texture(512, 512, TextureOptions.DEFAULT);
        // Built from a font file named by FontConst under the fonts/ base path, at size 30 in
        // white.
        final BaseFont mFontAbout_Title = BaseFontFactory.createFromAsset(mFontTextureAboutTitle, _context, FontConst.START_FONT_ABOUT_TITLE, 30, true, Color.WHITE,CommonConst.RATE_SMALL_VALUE);
        msFont.put(FONT.MAINMENU_ABOUTTITLE.mKey, mFontAbout_Title);
        //弹出 的它字;
        final Texture mFontTextureAbout = new Texture(512, 512, TextureOptions.DEFAULT);
        final BaseFont mFontAbout = new BaseFont(mFontTextureAbout, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),18, true, Color.WHITE,CommonConst.RATE_SMALL_VALUE);
        msFont.put(FONT.MAINMENU_ABOUTCONTENT.mKey, mFontAbout);
        _engine.getTextureManager().loadTextures(mFontTextureAbout,mFontTextureAboutTitle);
        _engine.getFontManager().loadFonts(mFontAbout, mFontAbout_Title);
        
        final Texture mTextureLevelDescrib = new Texture(512, 512, TextureOptions.DEFAULT);
        final BaseFont mFontLevelDescrib = BaseFontFactory.createFromAsset(mTextureLevelDescrib, _context, FontConst.LEVEL_DESCRIB_FONT, 48, true, Color.RED, CommonConst.RATE_SMALL_VALUE);
        msFont.put(FONT.LEVELDESCRIB.mKey, mFontLevelDescrib);
        _engine.getFontManager().loadFonts(mFontLevelDescrib);
        _engine.getTextureManager().loadTextures(mTextureLevelDescrib);
        
        //开始面前的PLAY
        final Texture mFontTexturePlay = new Texture(512, 512, TextureOptions.DEFAULT);
        final BaseFont mFontPlay = BaseFontFactory.createFromAsset(mFontTexturePlay, _context, FontConst.START_FONT_PLAY, 40, true, Color.BLACK,CommonConst.RATE_SMALL_VALUE);
        msFont.put(FONT.MAINMENU_PLAY.mKey, mFontPlay);
        _engine.getFontManager().loadFonts(mFontPlay);
        _engine.getTextureManager().loadTextures(mFontTexturePlay);
        
        //开始面前的GAMETITLE
        final Texture mFontTextureTitle = new Texture(512, 512, TextureOptions.DEFAULT);
        // Size 90 is the largest font here, and its glyphs must fit within a 512x512 texture.
        final BaseFont mFontTitle = BaseFontFactory.createFromAsset(mFontTextureTitle, _context, FontConst.GAMETITLE_FONT_TYPE, 90, true, FontConst.GAMETITLE_FONT_COLOR,CommonConst.RATE_SMALL_VALUE);
         msFont.put(FONT.GAME_TITLE_FONT.mKey, mFontTitle);
         _engine.getFontManager().loadFonts(mFontTitle);
         _engine.getTextureManager().loadTextures(mFontTextureTitle);
	}

	/**
	 * Sets the base path again, so this method does not depend on loadFont having run first. Each
	 * stroke font takes a fill color, a stroke width of 2 and a stroke color.
	 */
	public void loadStrokeFont() {
		BaseFontFactory.setAssetBasePath("fonts/");

		// dialog ui
		final Texture dialogTitleTexture = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseStrokeFont dialogTitle = BaseFontFactory.createStrokeFromAsset(dialogTitleTexture, _context, FontConst.DIALOG_TITLE_FONT, 40, true, Color.YELLOW,
				2, Color.BLACK, false, CommonConst.RATE_SMALL_VALUE);
		// Yellow fill with a black stroke. Texture and font are registered one at a time, right
		// after the font is stored.
		msStrokeFont.put(STROKEFONT.DIALOG_TITLE.mKey, dialogTitle);
		_engine.getTextureManager().loadTexture(dialogTitleTexture);
		_engine.getFontManager().loadFont(dialogTitle);

		final Texture dialogTipTexture = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseStrokeFont dialogTip = BaseFontFactory.createStrokeFromAsset(dialogTipTexture, _context, FontConst.DIALOG_TIP_FONT, 35, true, Color.BLACK,
				2, Color.WHITE, false, CommonConst.RATE_SMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_TIP.mKey, dialogTip);
		_engine.getTextureManager().loadTexture(dialogTipTexture);
		_engine.getFontManager().loadFont(dialogTip);

		final Texture dialogContentTexture = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseStrokeFont dialogContent = BaseFontFactory.createStrokeFromAsset(dialogContentTexture, _context, FontConst.DIALOG_CONTENT_FONT, 45, true, Color.WHITE,
				2, Color.BLACK, false, CommonConst.RATE_SMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_CONTENT.mKey, dialogContent);
		_engine.getTextureManager().loadTexture(dialogContentTexture);
		_engine.getFontManager().loadFont(dialogContent);
	}

	public void playMusic(MUSICTURE pMusicType) {
	}

	public void pauseMusic(MUSICTURE pMusicType) {
	}

	/**
	 * Stops each loaded track. The entries stay in msMusic.
	 */
	public void releaseMusic() {
		Iterator<Map.Entry<Integer,Music>> iter = msMusic.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry<Integer,Music> entry = iter.next();
			entry.getValue().stop();
		}
	}

	/**
	 * Pauses each loaded sound and keeps it in msSound.
	 */
	public void releaseSound() {
		Iterator<Map.Entry<Integer,Sound>> iter = msSound.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry<Integer,Sound> entry = iter.next();
			entry.getValue().pause();
		}
	}

	/**
	 * The null check means a sound that failed to load, or was never loaded, is skipped without
	 * error.
	 */
	public void playSound(SOUNDTURE pSoundType) {
		if (msSound.get(pSoundType.mKey) != null) {
			msSound.get(pSoundType.mKey).play();
		}
	}

	/**
	 * Uses the same null check as playSound, so pausing a sound that is not loaded does nothing.
	 */
	public void pauseSound(SOUNDTURE pSoundType) {
		if (msSound.get(pSoundType.mKey) != null) {
			msSound.get(pSoundType.mKey).pause();
		}
	}
}
