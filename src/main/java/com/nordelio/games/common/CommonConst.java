package com.nordelio.games.common;

/**
 * Values shared by every game on the common framework. The map sizes are written by the game
 * scene when a level loads; the flags are read and written at run time.
 */
public class CommonConst {

	/** Ratio of the camera to the 800 x 480 size that the art is drawn for. */
	public static float RATE_SMALL_VALUE = 1.0f;

	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;

	public static int CAMERA_MAX_WIDTH = 800;
	public static int CAMERA_MAX_HEIGHT = 480;

	/** Columns and rows of the current level's map. */
	public static int MAP_ARRAY_X = 0;
	public static int MAP_ARRAY_Y = 0;

	public static float MAP_TILE_WIDTH = 0;
	public static float MAP_TILE_HEIGHT = 0;

	public static float MAP_WIDTH = 0;
	public static float MAP_HEIGHT = 0;

	public static final int STAR_NUM = 3;

	/** True until the first game has shown the help; saved with the game info. */
	public static boolean GAME_HELP_SHOW = true;

	public static boolean GAME_MUSIC_ON = true;

	public static boolean enableRankingList = true;
}
