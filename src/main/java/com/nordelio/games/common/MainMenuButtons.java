package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.entity.scene.Scene;

/**
 * The corner buttons of the main menu: shop, more games, ranking list and, when there is a
 * promotion, the promoted game.
 */
public class MainMenuButtons {

	private static final String GOOGLE_ANALYTICS_FROM = "/MainMenu";

	private final F2FGameActivity mContext;
	private final Scene mScene;
	private final int mLayerIndex;

	private ShopButton mShopButton;

	public MainMenuButtons(F2FGameActivity pContext, Scene pScene, int pLayerIndex) {
		mContext = pContext;
		mScene = pScene;
		mLayerIndex = pLayerIndex;
	}

	/**
	 * Adds the buttons to the scene's layer.
	 */
	public void createButtons() {
		mShopButton = new ShopButton();
		mShopButton.enableShowPromotion = !mContext.promotionHandler.promotionInfo.isEmpty();
		mShopButton.showShop(mContext, mScene, mLayerIndex, GOOGLE_ANALYTICS_FROM);
	}

	public ShopButton getShopButton() {
		return mShopButton;
	}
}
