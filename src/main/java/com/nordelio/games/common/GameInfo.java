package com.nordelio.games.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

/**
 * The player's progress: the level being played, and per level its best score, best stars and
 * whether it is open. Levels are indexed [level][subLevel][inside] as PortConst.LevelInfo lays them
 * out. Kept in the SharedPreferences named Const.NAME_PREFERENCES, one value a level under
 * Const.GAMEINFO_PREFERENCES, together with the help flag.
 */
public class GameInfo {

	private static final String HELP_SHOW_KEY = "HelpShow";

	private int mLevelIndex = 0;
	private int mSubLevelIndex = 0;
	private int mInsideIndex = 0;

	private int[][][] mScore;
	private int[][][] mStar;
	private boolean[][][] mEnable;

	public GameInfo(Context pContext) {
		loadGameInfo(pContext);
	}

	/**
	 * Reads the saved progress. The first level of each mode is always open.
	 */
	public void loadGameInfo(Context pContext) {
		final int levelCount = PortConst.LevelInfo.length;
		mScore = new int[levelCount][][];
		mStar = new int[levelCount][][];
		mEnable = new boolean[levelCount][][];

		final SharedPreferences preferences = pContext.getSharedPreferences(
				Const.NAME_PREFERENCES, Context.MODE_PRIVATE);
		for (int i = 0; i < levelCount; i++) {
			final int subCount = PortConst.LevelInfo[i].length;
			mScore[i] = new int[subCount][];
			mStar[i] = new int[subCount][];
			mEnable[i] = new boolean[subCount][];
			for (int j = 0; j < subCount; j++) {
				final int insideCount = PortConst.LevelInfo[i][j];
				mScore[i][j] = new int[insideCount];
				mStar[i][j] = new int[insideCount];
				mEnable[i][j] = new boolean[insideCount];
				for (int k = 0; k < insideCount; k++) {
					final String value = preferences.getString(getKey(i, j, k), null);
					if (value != null) {
						final String[] items = value.split(TablePath.SEPARATOR_ITEM_0);
						mScore[i][j][k] = Integer.parseInt(items[0]);
						mStar[i][j][k] = Integer.parseInt(items[1]);
						mEnable[i][j][k] = Boolean.parseBoolean(items[2]);
					}
				}
				mEnable[i][j][0] = true;
			}
		}
		CommonConst.GAME_HELP_SHOW = preferences.getBoolean(HELP_SHOW_KEY, true);
	}

	private String getKey(int pLevel, int pSubLevel, int pInside) {
		return Const.GAMEINFO_PREFERENCES + "_" + pLevel + "_" + pSubLevel + "_" + pInside;
	}

	/**
	 * Writes every level and the help flag.
	 */
	public void saveGameInfo(Context pContext) {
		final SharedPreferences.Editor editor = pContext.getSharedPreferences(
				Const.NAME_PREFERENCES, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < mScore.length; i++) {
			for (int j = 0; j < mScore[i].length; j++) {
				for (int k = 0; k < mScore[i][j].length; k++) {
					editor.putString(getKey(i, j, k), mScore[i][j][k] + TablePath.SEPARATOR_ITEM_0
							+ mStar[i][j][k] + TablePath.SEPARATOR_ITEM_0 + mEnable[i][j][k]);
				}
			}
		}
		editor.putBoolean(HELP_SHOW_KEY, CommonConst.GAME_HELP_SHOW);
		editor.commit();
	}

	public int getMLevelIndex() {
		return mLevelIndex;
	}

	public void setMLevelIndex(int pLevelIndex) {
		mLevelIndex = pLevelIndex;
	}

	public int getMSubLevelIndex() {
		return mSubLevelIndex;
	}

	public int getMInsideIndex() {
		return mInsideIndex;
	}

	public void setMInsideIndex(int pInsideIndex) {
		mInsideIndex = pInsideIndex;
	}

	public int getMaxLevelScoreByIndex(int pLevel, int pSubLevel, int pInside) {
		return mScore[pLevel][pSubLevel][pInside];
	}

	public int getStarByIndex(int pLevel, int pSubLevel, int pInside) {
		return mStar[pLevel][pSubLevel][pInside];
	}

	public boolean getEnableByIndex(int pLevel, int pSubLevel, int pInside) {
		return mEnable[pLevel][pSubLevel][pInside];
	}

	/** Keeps the best score. */
	public void updateScoreByIndex(int pLevel, int pSubLevel, int pInside, int pScore) {
		if (pScore > mScore[pLevel][pSubLevel][pInside]) {
			mScore[pLevel][pSubLevel][pInside] = pScore;
		}
	}

	/** Keeps the most stars. */
	public void updateStarByIndex(int pLevel, int pSubLevel, int pInside, int pStar) {
		if (pStar > mStar[pLevel][pSubLevel][pInside]) {
			mStar[pLevel][pSubLevel][pInside] = pStar;
		}
	}

	/**
	 * Opens or shuts a level. An inside index past the last level of the mode (passing the last
	 * level asks for the one after it) changes nothing.
	 */
	public void updateEnableByIndex(int pLevel, int pSubLevel, int pInside, boolean pEnable) {
		if (pInside < mEnable[pLevel][pSubLevel].length) {
			mEnable[pLevel][pSubLevel][pInside] = pEnable;
		}
	}

	/**
	 * The number of thresholds that the score reaches, e.g. thresholds {30, 60, 90} and a score of
	 * 60 give 2.
	 */
	public int getStarClassification(int[] pStarLevel, int pScore) {
		int star = 0;
		for (int i = 0; i < pStarLevel.length; i++) {
			if (pScore >= pStarLevel[i]) {
				star++;
			}
		}
		return star;
	}
}
