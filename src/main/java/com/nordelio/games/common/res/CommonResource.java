/*
 * Loads the framework's images into textures and hands out their regions by integer key.
 * loadResource walks the TEXTURE and TILEDTURE enums and stores each region under its enum's mKey
 * in one of two maps. It then loads the texture into the engine's texture manager. Callers such as
 * the HUD and the menus look the regions up with getTextureRegionByKey or
 * getTiledTextureRegionByKey.
 */
package com.nordelio.games.common.res;

import android.content.Context;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The art of the common framework: corner buttons, dialogs, HUD and level lists. Every image gets
 * its own texture, loaded once by loadResource.
 */
public class CommonResource {

	/**
	 * mKey is the key the lookups take, so keys must stay distinct within the enum; a duplicate
	 * would overwrite the earlier region in the map.
	 */
	public enum TEXTURE {
		SHOP_ICON(0, "CommonResource/buttons/shop.png"),
		BUTTON_RANKINGLIST(1, "CommonResource/buttons/rankinglist.png"),
		PROMOTION_ICON(2, "CommonResource/buttons/promotion.png"),
		NEW_GAME(3, "CommonResource/buttons/newgame.png"),
		DIALOG_BACK(4, "CommonResource/dialog/dialog_back.png"),
		BUTTON_OK(5, "CommonResource/buttons/ok.png"),
		BUTTON_CLOSE(6, "CommonResource/buttons/close.png"),
		BUTTON_MENU(7, "CommonResource/buttons/menu.png"),
		BUTTON_REPLAY(8, "CommonResource/buttons/replay.png"),
		BUTTON_NEXT(9, "CommonResource/buttons/next.png"),
		BUTTON_CONTINUE(10, "CommonResource/buttons/continue.png"),
		HELP(11, "CommonResource/dialog/help.png"),
		HUD_SCORE_BAR(12, "CommonResource/hud/score_bar.png"),
		HUD_DISTANCE_BAR(13, "CommonResource/hud/distance_bar.png"),
		HUD_LIFE(14, "CommonResource/hud/life.png"),
		LEVEL_BUTTON(15, "CommonResource/level/level_button.png"),
		SUBLEVEL_BUTTON(16, "CommonResource/level/sublevel_button.png"),
		LEVEL_LOCK(17, "CommonResource/level/lock.png"),
		LEVEL_BACKGROUND(18, "CommonResource/level/level_back.png");

		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * MOREGAME_ICON: tile 0 on the main menu, tile 1 elsewhere. STAR: tile 0 earned, tile 1 not.
	 */
	public enum TILEDTURE {
		/**
		 * Two columns and one row cut the image into two tiles side by side, each half its width.
		 */
		MOREGAME_ICON(0, "CommonResource/buttons/moregame.png", 2, 1),
		STAR(1, "CommonResource/dialog/star.png", 2, 1);

		public final int mKey;
		public final String mValue;
		public final int mColumns;
		public final int mRows;

		private TILEDTURE(final int pKey, final String pValue, final int pColumns,
				final int pRows) {
			this.mKey = pKey;
			this.mValue = pValue;
			this.mColumns = pColumns;
			this.mRows = pRows;
		}
	}

	/**
	 * Plain and tiled regions live in separate maps, so the keys of the two enums may overlap, as
	 * keys 0 and 1 do.
	 */
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();

	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();

	private final Engine mEngine;
	private final Context mContext;

	public CommonResource(Engine pEngine, Context pContext) {
		mEngine = pEngine;
		mContext = pContext;
	}

	public void loadResource() {
		for (TEXTURE texture : TEXTURE.values()) {
			// The image is placed at the texture's origin, so it must fit within 1024 by 1024.
			final Texture holder = new Texture(1024, 1024, TextureOptions.DEFAULT);
			msTextureRegions.put(texture.mKey, TextureRegionFactory.createFromAsset(holder,
					mContext, texture.mValue, 0, 0));
			mEngine.getTextureManager().loadTexture(holder);
		}
		for (TILEDTURE tiled : TILEDTURE.values()) {
			// Tiled images get a smaller 256 by 256 texture, so the whole tiled image must fit
			// within it.
			final Texture holder = new Texture(256, 256, TextureOptions.DEFAULT);
			msTiledTextureRegions.put(tiled.mKey, TextureRegionFactory.createTiledFromAsset(
					holder, mContext, tiled.mValue, 0, 0, tiled.mColumns, tiled.mRows));
			mEngine.getTextureManager().loadTexture(holder);
		}
	}

	public TextureRegion getTextureRegionByKey(final int pKey) {
		// HashMap.get gives null for a key that was never put, for instance before loadResource
		// has run.
		return msTextureRegions.get(pKey);
	}

	public TiledTextureRegion getTiledTextureRegionByKey(final int pKey) {
		return msTiledTextureRegions.get(pKey);
	}
}
