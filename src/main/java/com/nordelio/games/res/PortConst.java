/*
 * Holds per-port feature switches, per-level tables and service id strings on top of
 * CommonPortConst. LevelInfo and LevelTitle each have two entries, one per row, in the same order.
 */
package com.nordelio.games.res;

import com.nordelio.games.common.CommonPortConst;
import com.nordelio.games.framework.R;

public class PortConst extends CommonPortConst {
	
	public static final boolean enableLevelOption = true;

	public static final boolean enableSDCard = true;
	
	public static final boolean enableSubLevelOption = true;
	
	public static final boolean enableHelp = true;
	
	public static final int[][] LevelInfo = {
		{3 },
		{10 },
	};
	
	public static final int[] LevelTitle = {
	    R.string.game_mode_01,
		R.string.game_mode_02,
    };
	
	public static final String AdviewId="YOUR_ADVIEW_ID";
	
	public static final String GoogleAnalytics="YOUR_GOOGLE_ANALYTICS_ID";
}
