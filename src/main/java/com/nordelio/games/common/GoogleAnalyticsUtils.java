package com.nordelio.games.common;

import com.nordelio.games.res.PortConst;

import org.standin.analytics.Analytics;

/**
 * Sends page views to the analytics stand-in: on the game's own account or on the maker's common
 * account.
 */
public class GoogleAnalyticsUtils {

	/** The maker's account, shared by all its games. */
	public static final String COMMON_GOOGLE_ANALYTICS = "YOUR_COMMON_GOOGLE_ANALYTICS_ID";

	public static void setTracker(String pPath) {
		Analytics.trackPageView(PortConst.GoogleAnalytics, pPath);
	}

	public static void setCommonTracker(String pPath) {
		Analytics.trackPageView(COMMON_GOOGLE_ANALYTICS, pPath);
	}
}
