/*
 * Robolectric tests that run the game through GameDriver in a landscape 800×480 dp configuration.
 * Each test taps a main-menu sprite, found by its texture region, then checks the started intent,
 * the recorded analytics paths, the billing requests and the saved game info. The promotion,
 * page-view and billing registries are static, so a shared fixture resets them around every test.
 * The tests cover an unpaid then paid shop purchase, the more-games store link, the order of the
 * ranking list, and the promotion icon with its badge.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.GoogleAnalyticsUtils;
import com.nordelio.games.common.ShopButton;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.activity.RankingListActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.store.activity.ShopActivity;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.scene.MainMenuScene;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.standin.ads.Promotions;
import org.standin.analytics.Analytics;
import org.standin.billing.Billing;

/** The main menu's corner buttons: shop, more games, ranking list, promotion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CornerButtonsTest {

	/**
	 * Runs both before and after each test, so registry state left by one test never reaches the
	 * next.
	 */
	@Before
	@After
	public void clearStandIns() {
		Promotions.getPromotions().clear();
		Analytics.getPageViews().clear();
		Billing.getRequests().clear();
		// Purchases fail by default; a test must set the paid flag to get one through.
		Billing.setPaidForTest(false);
	}

	/**
	 * Looks up the sprite in the current scene by its texture region, then taps it through the
	 * driver.
	 */
	private void tapIcon(GameDriver pDriver, TextureRegion pRegion) {
		pDriver.tapOnScreen(GameDriver.findSprite(pDriver.scene(), pRegion));
	}

	/**
	 * Returns the path of the most recent page view. It throws if none has been recorded.
	 */
	private String lastPath() {
		return Analytics.getPageViews().get(Analytics.getPageViews().size() - 1).getPath();
	}

	@Test
	public void shopOpensTheShopAndAnUnpaidPurchaseGrantsNothing() {
		final GameDriver driver = new GameDriver();
		tapIcon(driver, driver.activity.commonResource.getTextureRegionByKey(
				CommonResource.TEXTURE.SHOP_ICON.mKey));
		final Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("/GoShop_From/MainMenu", lastPath());

		// Builds the shop from the very intent the tap started and runs it through its creation
		// lifecycle.
		final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
		shop.findViewById(R.id.buy).performClick();
		assertEquals(shop.getString(R.string.str_shop_unpaid),
				((TextView) shop.findViewById(R.id.answer)).getText().toString());
		assertEquals(ShopActivity.PRODUCT_ALL_LEVELS, Billing.getRequests().get(0));
		// A fresh GameInfo read from storage shows mode index 1's tenth level still locked after
		// the unpaid attempt.
		assertFalse(new GameInfo(shop).getEnableByIndex(1, 0, 9));

		// With the flag set, buy opens every level in the table and saves the result.
		Billing.setPaidForTest(true);
		shop.findViewById(R.id.buy).performClick();
		assertEquals(shop.getString(R.string.str_shop_paid),
				((TextView) shop.findViewById(R.id.answer)).getText().toString());
		// Back in the game, the level list shows every level open.
		driver.controller.pause().stop().restart().start().resume();
		// After the lifecycle round trip, the activity's game info shows levels in both modes
		// open.
		assertTrue(driver.activity.getMGameInfo().getEnableByIndex(1, 0, 9));
		assertTrue(driver.activity.getMGameInfo().getEnableByIndex(0, 0, 2));
	}

	@Test
	public void moreGamesOpensTheStoreAndLeavesThePlayerOnTheMenu() {
		final GameDriver driver = new GameDriver();
		final Scene menu = driver.scene();
		tapIcon(driver, driver.activity.commonResource.getTiledTextureRegionByKey(
				CommonResource.TILEDTURE.MOREGAME_ICON.mKey));
		final Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().toString().startsWith("market://"));
		// The tap only launches an outside intent: the state and the scene instance stay the same.
		assertEquals(F2FGameActivity.Status.MAINMENU, driver.activity.mState);
		assertSame(menu, driver.scene());
		assertEquals("/GoMoreGame_From/MainMenu", lastPath());
	}

	@Test
	public void rankingListShowsTheBestSavedScoresHighestFirst() {
		final GameDriver driver = new GameDriver();
		final GameInfo gameInfo = driver.activity.getMGameInfo();
		// Gives mode index 1's ten levels scores of 10 to 100, and mode index 0's second level a
		// score of 55, for eleven scores in all.
		for (int i = 0; i < 10; i++) {
			gameInfo.updateScoreByIndex(1, 0, i, 10 + i * 10);
		}
		gameInfo.updateScoreByIndex(0, 0, 1, 55);
		driver.activity.setGameInfo();

		tapIcon(driver, driver.activity.commonResource.getTextureRegionByKey(
				CommonResource.TEXTURE.BUTTON_RANKINGLIST.mKey));
		final Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(RankingListActivity.class.getName(), intent.getComponent().getClassName());

		final RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class,
				intent).setup().get();
		final ListView list = (ListView) ranking.findViewById(R.id.list);
		final String mode2 = ranking.getString(PortConst.LevelTitle[1]);
		// Sorted highest first and cut to ten entries: 100, 90, 80, 70, 60, 55, 50, 40, 30, 20, so
		// the 10 drops off. Labels use 1-based level numbers, so index 9 reads "10" and index 1
		// reads "2".
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(mode2 + " 10: 100", list.getAdapter().getItem(0));
		assertEquals(ranking.getString(PortConst.LevelTitle[0]) + " 2: 55",
				list.getAdapter().getItem(5));
		assertEquals(mode2 + " 2: 20", list.getAdapter().getItem(9));
	}

	@Test
	public void aPromotionShowsItsIconAndOpensItsStorePage() {
		// The promotion is registered before the driver builds the menu, so the menu shows it.
		Promotions.addPromotion("com.example.other");
		final GameDriver driver = new GameDriver();
		final CommonResource art = driver.activity.commonResource;
		assertNotNull(GameDriver.findSprite(driver.scene(),
				art.getTextureRegionByKey(CommonResource.TEXTURE.NEW_GAME.mKey)));
		// Moved together, the badge stays centred on the icon's height.
		final ShopButton buttons = ((MainMenuScene) driver.scene()).getMainMenuButtons()
				.getShopButton();
		// Moving the icon to y 10 moves the badge with it, centred on the icon's height. For
		// example, an icon 60 high and a badge 20 high put the badge at y 30.
		buttons.resetPromotion(100, 10);
		assertEquals(10 + (buttons.promotionIconSprite.getHeight()
				- buttons.newGameSprite.getHeight()) / 2, buttons.newGameSprite.getY(), 0.001f);
		tapIcon(driver, art.getTextureRegionByKey(CommonResource.TEXTURE.PROMOTION_ICON.mKey));
		final Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.other", intent.getData().toString());
		// The promotion tap is the only page view, so it is the first entry, recorded under the
		// common account id.
		final Analytics.PageView view = Analytics.getPageViews().get(0);
		assertEquals(GoogleAnalyticsUtils.COMMON_GOOGLE_ANALYTICS, view.getAccountId());
		assertEquals("/Promotion/com.example.other/kungfumonk", view.getPath());
	}

	@Test
	public void withoutAPromotionTheMenuShowsNone() {
		final GameDriver driver = new GameDriver();
		// With no promotion registered, findSprite returns null for the promotion icon.
		assertEquals(null, GameDriver.findSprite(driver.scene(), driver.activity.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.PROMOTION_ICON.mKey)));
	}
}
