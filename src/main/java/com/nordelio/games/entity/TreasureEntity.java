/*
 * Shows a collectible as an animated sprite. createEntity builds it at 0.65 of the map scale,
 * starts a looping idle animation picked by treasureTypeID and adds it to its layer.
 * treasureDisappear marks it removed and plays a one-shot burst that hides it at the end.
 * removeEntity stops the animation and detaches the sprite.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TreasureEntity {

	public Const.TREASURE_TYPE _treasureType = Const.TREASURE_TYPE.UNDEFINE;
	public int _score;
	public boolean _enableTouch = true;
	public BaseAnimatedSprite treasureSprite;
	public boolean isRemoved = false;
	public float mAlpha;
	public float _pX;
	public float _pY;
	public int _layerIndex;
	public GameScene _scene;
	public TiledTextureRegion _textureRegion;
	public float mRate = 1;
	public int treasureTypeID = 0;

	public int animateTime = 250;
	public int animateBombTime = 500;
	/**
	 * Field initializers run in order, so these arrays hold 500 and 250 from the fields above.
	 * Changing animateTime or animateBombTime later does not change the arrays.
	 */
	long bombTime[] = new long[] { animateBombTime, animateBombTime,
			animateBombTime };
	long animatePlayTime[] = new long[] { animateTime, animateTime };

	public TreasureEntity(Const.TREASURE_TYPE pType, int pScore, float pX, float pY,
			int pLayerIndex, GameScene pScene,
			TiledTextureRegion pTextureRegion, float pTiledMapScale,
			int pTreasureTypeID) {

		_treasureType = pType;
		_score = pScore;
		_pX = pX;
		_pY = pY;
		_layerIndex = pLayerIndex;
		_scene = pScene;
		_textureRegion = pTextureRegion;
		mRate = pTiledMapScale;
		treasureTypeID = pTreasureTypeID;
	}

	public void createEntity() {
		treasureSprite = new BaseAnimatedSprite(_pX, _pY, 0.65f * mRate,
				_textureRegion, false);
		playTreasure();
		_scene.getLayer(_layerIndex).addEntity(treasureSprite);
	}

	public void playTreasure() {
		// Each range has two frames, matching the two entries of animatePlayTime; for example, id
		// 0 loops tiles 5 and 6 and shows each for 250 ms. Any other id starts no animation.
		switch (treasureTypeID) {
		case 0:// 银币
			treasureSprite.animate(animatePlayTime, 5, 6, true);
			break;
		case 1:// 金币
			treasureSprite.animate(animatePlayTime, 0, 1, true);
			break;
		case 2:// 宝箱
			treasureSprite.animate(animatePlayTime, 10, 11, true);
			break;
		}
	}

	public void treasureDisappear() {
		if (treasureSprite.isAnimationRunning()) {
			treasureSprite.stopAnimation();
		}
		isRemoved = true;
		// Each burst plays the three tiles after its idle pair, one per 500 ms entry of bombTime,
		// plays once, and then the listener hides the sprite. For ids outside 0 to 2, the sprite
		// stays visible and enlarged.
		treasureSprite.setVisible(true);
		treasureSprite.setScale(1.3f);
		switch (treasureTypeID) {
		case 0:
			treasureSprite.animate(bombTime, 7, 9, 1,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							treasureSprite.setVisible(false);
						}
					});
			break;
		case 1:
			treasureSprite.animate(bombTime, 2, 4, 1,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							treasureSprite.setVisible(false);
						}
					});
			break;
		case 2:
			treasureSprite.animate(bombTime, 12, 14, 1,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							treasureSprite.setVisible(false);
						}
					});
			break;
		}
	}

	public void removeEntity() {
		treasureSprite.stopAnimation();
		_scene.getLayer(_layerIndex).removeEntity(treasureSprite);
	}
}
