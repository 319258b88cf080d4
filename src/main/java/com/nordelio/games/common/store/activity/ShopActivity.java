package com.nordelio.games.common.store.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordelio.games.common.GameInfo;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.PortConst;

import org.standin.billing.Billing;

/**
 * The shop. Its one good opens every level of every mode; buying asks the billing stand-in, and
 * only a paid answer opens the levels.
 */
public class ShopActivity extends Activity {

	/** The product id of the one good. */
	public static final String PRODUCT_ALL_LEVELS = "all_levels";

	private TextView mAnswer;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(R.layout.shop);
		setTitle(R.string.str_shop_title);
		mAnswer = (TextView) findViewById(R.id.answer);
		findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				buy();
			}
		});
	}

	private void buy() {
		if (!Billing.purchase(PRODUCT_ALL_LEVELS)) {
			mAnswer.setText(R.string.str_shop_unpaid);
			return;
		}
		final GameInfo gameInfo = new GameInfo(this);
		for (int i = 0; i < PortConst.LevelInfo.length; i++) {
			for (int j = 0; j < PortConst.LevelInfo[i].length; j++) {
				for (int k = 0; k < PortConst.LevelInfo[i][j]; k++) {
					gameInfo.updateEnableByIndex(i, j, k, true);
				}
			}
		}
		gameInfo.saveGameInfo(this);
		mAnswer.setText(R.string.str_shop_paid);
	}
}
