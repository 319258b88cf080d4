/*
 * Builds a row of touchable icons (shop, more-games, ranking list, promotion icon and a new-game
 * badge) on one layer of an AndEngine scene, each block switched on by static flags plus this
 * object's own switches. Touches act on ACTION_UP only: they start an activity, change the
 * activity's status or start a promotion download, then log an analytics path. Sprites that may be
 * needed later are kept in public fields, so resetPromotion can move the promotion pair only after
 * showShop has created promotionIconSprite.
 */
package com.nordelio.games.common;

import android.content.Intent;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.activity.RankingListActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.store.activity.ShopActivity;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ShopButton {

	/**
	 * Assigned only by showShop when the matching flag is on; otherwise left null.
	 */
	public BaseSprite shopSprite;
	public BaseSprite rankinglistSprite;

	/**
	 * Instance-level switch checked together with both PortConst more-game flags, so it must be
	 * set before showShop runs.
	 */
	public boolean enableMoreGame = true;
	
	/**
	 * Each touch handler logs one of these prefixes followed by the caller's pGoogleAnalyStr.
	 */
	public String GO_SHOP = "/GoShop_From";
	public String GO_MOREGAME = "/GoMoreGame_From";
	public String GO_RANKINGLIST = "/GoRankingList_From";
	public String GO_PROMOTION = "/GoPromotion_From/%d/";

	/**
	 * Defaults to false, so the promotion block in showShop and all of resetPromotion do nothing
	 * until it is set true.
	 */
	public boolean enableShowPromotion = false;
	
	public BaseSprite promotionIconSprite,newGameSprite;
	/**
	 * Passed as both width and height of the promotion icon, and used for that icon's margin
	 * offset.
	 */
	public int picWidth = 64;

	/**
	 * pX is a left-to-right cursor shared by the shop, ranking and promotion blocks; each block
	 * that adds a sprite moves it past that sprite plus deltaPX.
	 */
	public void showShop(final F2FGameActivity pContext, Scene pScene,
			int pLayoutIndex,final String pGoogleAnalyStr) {
		float pX = 0;

		// Horizontal gap between icons, 15 scaled by the small-rate factor.
		float deltaPX = 15 * CommonConst.RATE_SMALL_VALUE;

		if (PortConst.enableStoreMode) {

			TextureRegion shopTR = pContext.commonResource
					.getTextureRegionByKey(CommonResource.TEXTURE.SHOP_ICON.mKey);
			// Left margin is 0.2 of the scaled shop width; for example, width 80 at rate 1 gives
			// pX 16.
			pX = shopTR.getWidth() * 0.2f * CommonConst.RATE_SMALL_VALUE;
			float pY = shopTR.getHeight() * 0.2f * CommonConst.RATE_SMALL_VALUE;
			shopSprite = new BaseSprite(pX, pY, CommonConst.RATE_SMALL_VALUE,
					shopTR, false) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						Intent shopIntent = new Intent(pContext,
								ShopActivity.class);
						pContext.startActivity(shopIntent);

						GoogleAnalyticsUtils.setTracker(GO_SHOP+pGoogleAnalyStr);
					}

					// Returning true for every action, not only ACTION_UP, keeps down and move
					// events from reaching areas underneath.
					return true;
				}
			};
			// Advances the cursor past the shop icon; with the numbers above, 16 + 80 + 15 = 111.
			pX += shopTR.getWidth() * CommonConst.RATE_SMALL_VALUE + deltaPX;

			pScene.registerTouchArea(shopSprite);
			pScene.getLayer(pLayoutIndex).addEntity(shopSprite);
		}
		
		if (PortConst.enableMoreGame && PortConst.enableShowMoreGameIcon 
				&& enableMoreGame) {
			TiledTextureRegion moreTTR = pContext.commonResource
					.getTiledTextureRegionByKey(CommonResource.TILEDTURE.MOREGAME_ICON.mKey);
			// The more-games icon ignores the pX cursor and is pinned to a screen corner instead.
			float mX = 0 * CommonConst.RATE_SMALL_VALUE;
			// Puts the icon's bottom edge on the bottom of the camera.
			float mY = CommonConst.CAMERA_HEIGHT
					- moreTTR.getTileHeight() * CommonConst.RATE_SMALL_VALUE - 0
					* CommonConst.RATE_SMALL_VALUE;
			BaseAnimatedSprite moregameSprite = new BaseAnimatedSprite(mX, mY,
					CommonConst.RATE_SMALL_VALUE, moreTTR, false) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						showMoreGame(pContext);
						GoogleAnalyticsUtils.setTracker(GO_MOREGAME+pGoogleAnalyStr);
					}

					return true;
				}
			};

			// outside the main menu the icon moves to the top right corner
			if (pContext.mState != F2FGameActivity.Status.MAINMENU) {
				mX = CommonConst.CAMERA_WIDTH
						- moreTTR.getTileWidth() * CommonConst.RATE_SMALL_VALUE
						- 0 * CommonConst.RATE_SMALL_VALUE;
				mY = 0 * CommonConst.RATE_SMALL_VALUE;
				// Tile 1 is shown in the top-right position, tile 0 in the main-menu bottom-left
				// position.
				moregameSprite.setCurrentTileIndex(1);
			} else
				moregameSprite.setCurrentTileIndex(0);

			// Position is set after construction because it depends on mState, which is checked
			// only once the sprite exists.
			moregameSprite.setPosition(mX, mY);
			pScene.registerTouchArea(moregameSprite);
			pScene.getLayer(pLayoutIndex).addEntity(moregameSprite);
		}
		
		if (Const.enableRankingList) {
			TextureRegion rankingTR = pContext.commonResource
					.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_RANKINGLIST.mKey);
			// Adds a 0.2-width margin to the cursor; if the shop block was skipped, pX is 0 and
			// only the margin remains.
			float pX2 = pX + rankingTR.getWidth() * 0.2f
					* CommonConst.RATE_SMALL_VALUE;
			float pY = rankingTR.getHeight() * 0.2f * CommonConst.RATE_SMALL_VALUE;
			rankinglistSprite = new BaseSprite(pX2, pY,
					CommonConst.RATE_SMALL_VALUE, rankingTR, false) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						Intent rankingIntent = new Intent(pContext,
								RankingListActivity.class);
						pContext.startActivity(rankingIntent);
						GoogleAnalyticsUtils.setTracker(GO_RANKINGLIST+pGoogleAnalyStr);
					}

					return true;
				}
			};
			// The cursor grows by scaled width plus gap but not by the 0.2 margin used to place
			// this sprite.
			pX += rankingTR.getWidth() * CommonConst.RATE_SMALL_VALUE + deltaPX;

			pScene.registerTouchArea(rankinglistSprite);
			pScene.getLayer(pLayoutIndex).addEntity(rankinglistSprite);
		}
		
		if(PortConst.showPromotionIcon && enableShowPromotion ){
			
			TextureRegion promotionIconRegion = pContext.commonResource
					.getTextureRegionByKey(CommonResource.TEXTURE.PROMOTION_ICON.mKey);
			// A missing region skips the icon and leaves the cursor where it was.
			if (promotionIconRegion != null) {
				float pX2 = pX + picWidth*0.2f
						* CommonConst.RATE_SMALL_VALUE;
				float pY = picWidth * 0.2f * CommonConst.RATE_SMALL_VALUE;
				promotionIconSprite = new BaseSprite(pX2, pY, picWidth,picWidth, CommonConst.RATE_SMALL_VALUE,
						promotionIconRegion, false) {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
							// Starts the download for the handler's current mGamePromotionIndex,
							// then logs the package name found at that same index in
							// promotionInfo.
							pContext.promotionHandler.downLoadGameApk(pContext.promotionHandler.mGamePromotionIndex, pContext);
							GoogleAnalyticsUtils.setCommonTracker("/Promotion/" 
						+pContext.promotionHandler.promotionInfo.get(pContext.promotionHandler.mGamePromotionIndex).packageName+"/" + 
												Const.GAME_NAME);
						}

						return true;
					}
				};
				// Advances by the sprite's own width rather than a texture-region width.
				pX += promotionIconSprite.getWidth() + deltaPX;
				pScene.registerTouchArea(promotionIconSprite);
				pScene.getLayer(pLayoutIndex).addEntity(promotionIconSprite);				
			}
			
			TextureRegion promotionNewGameRegion = pContext.commonResource
					.getTextureRegionByKey(CommonResource.TEXTURE.NEW_GAME.mKey);
			// Checked separately from the icon, so without an icon the badge sits at the cursor
			// minus the gap.
			if (promotionNewGameRegion != null) {
				// Stepping back by deltaPX puts the badge flush against the icon's right edge
				// instead of after the gap.
				float pX2 = pX - deltaPX;
				float pY = promotionNewGameRegion.getHeight() * 0.2f
						* CommonConst.RATE_SMALL_VALUE;
				newGameSprite = new BaseSprite(pX2, pY,
						CommonConst.RATE_SMALL_VALUE, promotionNewGameRegion, false) {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {		
							pContext.promotionHandler.downLoadGameApk(pContext.promotionHandler.mGamePromotionIndex, pContext);
							
							GoogleAnalyticsUtils.setCommonTracker("/Promotion/" 
							+pContext.promotionHandler.promotionInfo.get(pContext.promotionHandler.mGamePromotionIndex).packageName+"/" + 
									Const.GAME_NAME);
						}

						return true;
					}
				};

				pX2 = pX + newGameSprite.getWidth() + deltaPX;

				pScene.registerTouchArea(newGameSprite);
				pScene.getLayer(pLayoutIndex).addEntity(newGameSprite);
			}
		}
	}
	
	/**
	 * Moves an existing promotion icon to (pX2, pY) and places the badge overlapping the icon's
	 * right side by the scaled gap; without an icon, nothing moves.
	 */
	public void resetPromotion(float pX2,float pY) {
		if (PortConst.showPromotionIcon && enableShowPromotion && promotionIconSprite != null) {
			float picWidth = promotionIconSprite.getWidth();
			float picHeight = promotionIconSprite.getHeight();
			
			promotionIconSprite.setPosition(pX2, pY);
			
			if(newGameSprite!=null){
				// For example, pX2 100, icon width 64 and rate 1 give 100 + 64 - 15 = 149.
				float pX3 = pX2 + picWidth - 15*CommonConst.RATE_SMALL_VALUE;
				// Centred on the icon. For example pY 10, icon height 64 and badge height 20 give
				// 10 + (64 - 20) / 2 = 32.
				float pY2 = pY + (picHeight - newGameSprite.getHeight())/2;
				
				newGameSprite.setPosition(pX3, pY2);
			}
		}
	}

	/**
	 * Rechecks the global more-game flag before switching the activity's status to MORE_GAME; with
	 * the flag off, a touch only logs analytics.
	 */
	private void showMoreGame(F2FGameActivity pContext) {

		if (PortConst.enableMoreGame) {

			pContext.setStatus(F2FGameActivity.Status.MORE_GAME);

		}
	}
}
