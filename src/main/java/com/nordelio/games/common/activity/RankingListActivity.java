/*
 * Builds a list screen from the saved progress. A fresh GameInfo reads the scores, and each scored
 * level becomes a {mode, number, score} triple. The triples are sorted by score from highest down,
 * and the first ones are formatted with the ranking item string into a simple ListView. The list
 * shows its empty view when no level has a score.
 */
package com.nordelio.games.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nordelio.games.common.GameInfo;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The best saved level scores, highest first, at most Const.RANKINGLIST_COUNT of them.
 */
public class RankingListActivity extends Activity {

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(R.layout.rankinglist);
		setTitle(R.string.str_ranking_title);

		final ListView list = (ListView) findViewById(R.id.list);
		list.setEmptyView(findViewById(R.id.empty));
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getRankingItems()));
	}

	/**
	 * One line a level with a score above 0, e.g. "Classic 2: 120". Levels are numbered from 1
	 * through the whole mode; equal scores keep the order of the levels.
	 */
	private ArrayList<String> getRankingItems() {
		// A new GameInfo reads SharedPreferences again, so scores that the game committed before
		// this screen opened are included.
		final GameInfo gameInfo = new GameInfo(this);
		final ArrayList<int[]> scores = new ArrayList<int[]>();
		for (int i = 0; i < PortConst.LevelInfo.length; i++) {
			// The number restarts for each mode and runs on across its sub-levels, so with
			// LevelInfo[i] = {3, 2} the first level of the second sub-level is number 4.
			int number = 0;
			for (int j = 0; j < PortConst.LevelInfo[i].length; j++) {
				for (int k = 0; k < PortConst.LevelInfo[i][j]; k++) {
					number++;
					final int score = gameInfo.getMaxLevelScoreByIndex(i, j, k);
					if (score > 0) {
						scores.add(new int[] { i, number, score });
					}
				}
			}
		}
		Collections.sort(scores, new Comparator<int[]>() {
			@Override
			public int compare(int[] pFirst, int[] pSecond) {
				// The arguments are swapped to sort from highest to lowest, and Integer.compare is
				// used instead of subtraction so that large scores cannot overflow.
				return Integer.compare(pSecond[2], pFirst[2]);
			}
		});

		final ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < scores.size() && i < Const.RANKINGLIST_COUNT; i++) {
			final int[] score = scores.get(i);
			// score[0] picks the mode's title string, and score[1] and score[2] fill the item
			// format's number and score arguments.
			items.add(getString(R.string.str_ranking_item, getString(PortConst.LevelTitle[score[0]]),
					score[1], score[2]));
		}
		return items;
	}
}
