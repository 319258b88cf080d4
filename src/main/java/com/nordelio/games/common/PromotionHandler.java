package com.nordelio.games.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.standin.ads.Promotions;

import java.util.ArrayList;

/**
 * The games the ad network promotes, read once when the handler is made, and the way to their
 * store pages.
 */
public class PromotionHandler {

	/** One promoted game. */
	public static class PromotionInfo {
		public String packageName;
	}

	public ArrayList<PromotionInfo> promotionInfo = new ArrayList<PromotionInfo>();

	/** The promotion that the corner button shows. */
	public int mGamePromotionIndex = 0;

	public PromotionHandler() {
		for (String packageName : Promotions.getPromotions()) {
			final PromotionInfo info = new PromotionInfo();
			info.packageName = packageName;
			promotionInfo.add(info);
		}
	}

	/**
	 * Opens the store page of the promoted game pIndex.
	 */
	public void downLoadGameApk(int pIndex, Activity pActivity) {
		pActivity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + promotionInfo.get(pIndex).packageName)));
	}
}
