package com.nordelio.games.common;

/**
 * Switches for the corner buttons that ShopButton draws.
 */
public class CommonPortConst {

	public static boolean enableStoreMode = true;

	public static boolean enableMoreGame = true;

	public static boolean enableShowMoreGameIcon = true;

	public static boolean showPromotionIcon = true;
}
