/*
 * Holds a food item's position and power value, creates its sprite on a scene layer, and hides it
 * when it is eaten. powerValue, enableFall and speedUpTime are kept as public fields for other
 * code to read. createEntity must run before eatFood, because eatFood uses foodSprite. eatFood
 * stops animation, hides the sprite and sets isRemoved.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class FoodEntity { 
	public BaseSprite foodSprite;
	public float powerValue;
	public float _pX, _pY;
	public int _layerIndex;
	public GameScene _scene;
	public boolean isRemoved = false;
	public TextureRegion _textureRegion;
	public float mRate = 1.0f;	
	public boolean enableFall = false;
	public float mDefaultLength = 400.0f,mDefaultTime = 1.2f,distanceX = 15;
	public long speedUpTime = 3 * 1000;	//加速持续时间 
	
	public FoodEntity(float pPowerValue, float pX,float pY,int pLayerIndex,GameScene pScene,TextureRegion pTextureRegion,float pTiledMapScale,boolean pEnableFall,int pSpeedUpTime){
		powerValue = pPowerValue;
		_pX = pX;
		_pY = pY;
		_layerIndex = pLayerIndex;
		_scene = pScene;
		_textureRegion = pTextureRegion;
		mRate = pTiledMapScale;
		enableFall = pEnableFall;
		// Seconds become milliseconds, replacing the 3000 default, e.g. 5 gives 5000.
		speedUpTime = pSpeedUpTime * 1000;
	}

	public void eatFood(){
		// Any running shape animation is cleared first, so nothing keeps moving the hidden sprite.
		foodSprite.clearShapeModifiers();
		foodSprite.setVisible(false);
		isRemoved = true;
	}
	public void createEntity(){		
		foodSprite = new StoneSprite(_pX,_pY, mRate,_textureRegion,false);
		_scene.getLayer(_layerIndex).addEntity(foodSprite); 
	}
	
	public float useTime(float fromX,float fromY,float toX,float toY){
  	float len = (float) Math.hypot(Math.abs( toX - fromX),Math.abs( toY - fromY));
		// Scales by CommonConst.RATE_SMALL_VALUE, not mRate, so food timing ignores the tile map
		// scale. It is floored at 0.1 s.
		float useTime = mDefaultTime * len / mDefaultLength * CommonConst.RATE_SMALL_VALUE;
		if(Math.abs(useTime) > 0.1f){
			return Math.abs(useTime);
		} else {
			return 0.1f;
		}
  } 
}
