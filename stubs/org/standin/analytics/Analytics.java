/*
 * Stand-in for a web analytics service (page views sent to a tracking account). It talks to no
 * server: each page view is only kept in a list that can be read back.
 */
package org.standin.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Records page views.
 */
public class Analytics {

	/** One page view: the tracking account and the path. */
	public static class PageView {

		private final String mAccountId;
		private final String mPath;

		public PageView(String pAccountId, String pPath) {
			mAccountId = pAccountId;
			mPath = pPath;
		}

		public String getAccountId() {
			return mAccountId;
		}

		public String getPath() {
			return mPath;
		}
	}

	private static final List<PageView> mPageViews = new ArrayList<PageView>();

	public static void trackPageView(String pAccountId, String pPath) {
		mPageViews.add(new PageView(pAccountId, pPath));
	}

	/** The page views, oldest first (the live list: a test may clear it). */
	public static List<PageView> getPageViews() {
		return mPageViews;
	}
}
