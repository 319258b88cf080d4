/*
 * Moves two animated sprites vertically in opposite directions across the map and shifts them
 * rightward each time they wrap. createEntity places weaponUp below the bottom edge and weaponDown
 * above the top edge, both two widths left of x zero. setFly takes the role's x, sets their
 * velocities, wraps them and steps them right. setFlyStop sets isStop so later setFly calls do
 * nothing, then removes both sprites. createEntity must run before either of the other two.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class CameraEntity {
	
	public BaseAnimatedSprite weaponUp;
	public BaseAnimatedSprite weaponDown;
	
	public float speedX , target_SpeedX ,speedY,target_SpeedY ;
	public float PX , target_PX , PY ,target_PY;
	public int layerIndex;
	public GameScene scene; 
	public TiledTextureRegion textureRegion; 
	public float mRate = 1.0f;	
	public float mDefaultLength = 350.0f,mDefaultTime = 1.3f;
	public boolean isStop = false;
	
	public CameraEntity(float pX,float pY,float pSpeedX,float pSpeedY,int pLayerIndex,GameScene pScene,TiledTextureRegion pTextureRegion,float pRate){
		PX = pX;
		target_PX = PX;
		PY = pY;
		target_PY = PY; 
		// speedX is 32 times the given speed, e.g. 1 gives 32. setFly uses it for both the
		// vertical speed and the horizontal step.
		speedX = 32.0f * pSpeedX;
		target_SpeedX = speedX;
		speedY = pSpeedY;		
		target_SpeedY = speedY;
		layerIndex = pLayerIndex;
		scene = pScene;
		textureRegion = pTextureRegion;
		mRate = pRate;
	}
	
	public void createEntity(){
		// Each sprite gets its own cloned region, so giving one tile 1 and the other tile 0 does
		// not clash.
		weaponUp = new BaseAnimatedSprite(PX, CommonConst.MAP_HEIGHT + 20 * mRate,mRate,textureRegion.clone(), false);
		scene.getLayer(layerIndex).addEntity(weaponUp); 
		weaponUp.setPosition(-weaponUp.getWidth() * 2 ,weaponUp.getY());
		weaponUp.setCurrentTileIndex(1);
		weaponUp.setVisible(true); 
		
		// This puts the sprite's bottom 2·mRate above the top edge, fully off screen.
		weaponDown = new BaseAnimatedSprite(PX, 0 - textureRegion.getTileHeight() * mRate - mRate * 2 ,mRate,textureRegion.clone(), false);
		weaponDown.setPosition(-weaponDown.getWidth() * 2,weaponDown.getY());
		scene.getLayer(layerIndex).addEntity(weaponDown);
		weaponDown.setVisible(true); 
		weaponDown.setCurrentTileIndex(0);
	}
	
	public float useTime(float fromX,float fromY,float toX,float toY){
  	float len = (float) Math.hypot(Math.abs( toX - fromX),Math.abs( toY - fromY));
		// Same scaling as in BarriersEntity but at 1.3 s per 350 units, e.g. 350 units at mRate 1
		// gives 1.3 s. It is floored at 0.1 s.
		float useTime = mDefaultTime * len / mDefaultLength * mRate;
		if(useTime > 0.1f){
			return useTime;
		} else {
			return 0.1f;
		}
  }

	public void setFly(float rolePX){ 
		// Inactive until the scene meter passes 21 units scaled by mRate. The velocities are reset
		// on every call.
		if(!isStop && scene.mMeter > 21.0f * mRate){
			// With pSpeedX 1 and mRate 1 the speed is 32 × 3.85 = 123.2 units per second, downward
			// for weaponDown and upward for weaponUp.
			weaponDown.setVelocity(0, speedX * 3.85f * mRate);
			weaponUp.setVelocity(0, -speedX * 3.85f * mRate); 
			if(weaponDown.getY() > CommonConst.MAP_HEIGHT){
				// When it wraps back to the top, it jumps half a width if its centre is past the
				// role. Otherwise it steps 0.675 × speedX × mRate.
				if(weaponDown.getX() + weaponDown.getWidth() / 2 > rolePX){
					weaponDown.setPosition(weaponDown.getX() + weaponDown.getWidth() / 2,0 - weaponDown.getHeight());
				} else {
					weaponDown.setPosition(weaponDown.getX() + speedX * mRate * 1.35f / 2, 0 - weaponDown.getHeight());
				}
				
			}
			
			// weaponUp wraps once it is a full sprite height above the top, measured with
			// weaponDown's height. It then reappears at the bottom edge with the same rightward
			// step rule as weaponDown.
			if(weaponUp.getY() < -weaponDown.getHeight()){
				if(weaponUp.getX() + weaponUp.getWidth() / 2 > rolePX){
					weaponUp.setPosition(weaponUp.getX() + weaponUp.getWidth() / 2, CommonConst.MAP_HEIGHT);
				} else {
					
					weaponUp.setPosition(weaponUp.getX() + speedX * mRate * 1.35f / 2, CommonConst.MAP_HEIGHT);
				}
			}
		}
		
	}
	/**
	 * Modifiers are cleared and velocities zeroed before both sprites are taken off the layer.
	 */
	public void setFlyStop(){
		isStop = true;
		weaponUp.clearShapeModifiers();
		weaponUp.setVelocity(0f, 0f);
		weaponDown.clearShapeModifiers();
		weaponDown.setVelocity(0f, 0f);
		scene.getLayer(layerIndex).removeEntity(weaponDown);
		scene.getLayer(layerIndex).removeEntity(weaponUp);
	}
	
}
