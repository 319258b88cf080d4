/*
 * Stand-in for an ad network's promotion feed (the games a real ad service would ask the app to
 * promote). It talks to no server: the list is empty until a test adds a package name.
 */
package org.standin.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The package names of the promoted games, in the order they were added.
 */
public class Promotions {

	private static final List<String> mPackageNames = new ArrayList<String>();

	/** Called by tests; nothing in the app adds a promotion. */
	public static void addPromotion(String pPackageName) {
		mPackageNames.add(pPackageName);
	}

	/** The live list (a test may clear it). */
	public static List<String> getPromotions() {
		return mPackageNames;
	}
}
