/*
 * Holds where an obstacle sits, creates its sprite on a scene layer, and animates its removal
 * along a two-leg arc. createEntity must run before disappear, because disappear reads
 * barriersSprite. disappear marks the entity removed and chains two move-and-rotate legs, and the
 * sprite is hidden when the second leg finishes. useTime turns each leg's length into a duration,
 * so longer legs take longer.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationByModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class BarriersEntity { 

	public BaseSprite barriersSprite;
	public boolean isRemoved = false;
	public float mRate = 1.0f;	
	
	public int typeID = 0; 
	public float _pX, _pY;
	public int _layerIndex;
	public GameScene _scene;
	public TextureRegion _textureRegion;
	public float distance = 40.0f;  
		
	public float mDefaultLength = 400.0f,mDefaultTime = 1.2f;
	
	/**
	 * pTiledMapScale becomes mRate, which scales both the arc height and every leg duration.
	 */
	public BarriersEntity(int pTypeID,float pX,float pY,int pLayerIndex,GameScene pScene,TextureRegion pTextureRegion,float pTiledMapScale){ 
		typeID = pTypeID;
		_pX = pX;
		_pY = pY;
		_layerIndex = pLayerIndex;
		_scene = pScene;
		_textureRegion = pTextureRegion;
		mRate = pTiledMapScale;
	}

	public void createEntity(){
		barriersSprite = new StoneSprite(_pX,_pY, mRate,_textureRegion,false);
		_scene.getLayer(_layerIndex).addEntity(barriersSprite);	
	}
	
	public void disappear(float x){
		// It returns early only when the entity is already removed and its sprite is hidden. A
		// second call while the arc is still running adds another sequence that starts from the
		// sprite's current position.
		if(isRemoved && !barriersSprite.isVisible()){
			return;
		}
		isRemoved = true;
		float fromX = barriersSprite.getX();
		float fromY = barriersSprite.getY(); 
		// The leg ends with the sprite's right edge at x.
		float toX = x - barriersSprite.getWidth();
		// With mRate 1 and distance 40, toY is 40 above the start and the midpoint 20 above. The
		// second leg lands back on fromY, so toY only sets the arc height.
		float toY = fromY - mRate * distance; 
		float middleX = fromX + (toX - fromX) / 2.0f;
		float middleY = fromY + (toY - fromY) / 2.0f;
		// The first leg rotates by -75 degrees on the way to the midpoint, and the second rotates
		// by a further -120 degrees landing at (toX, fromY). That is -195 degrees in all.
		barriersSprite.addShapeModifier(new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
			
			@Override
			public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
				barriersSprite.setVisible(false);
			}
		}, 
		new ParallelShapeModifier(
				new MoveModifier(useTime(fromX, fromY, middleX, middleY),fromX, middleX,fromY, middleY),
       		new RotationByModifier(useTime(fromX, fromY, middleX, middleY),-75.0f) 
		),new ParallelShapeModifier(	
					new MoveModifier(useTime(middleX, middleY, toX, fromY),middleX, toX,middleY, fromY),
       		new RotationByModifier(useTime(middleX, middleY, toX, fromY),-120.0f)
		))); 
	} 
	
	/**
	 * Duration scales with distance at 1.2 s per 400 units times mRate, e.g. 200 units at mRate 1
	 * gives 0.6 s. It never drops below 0.1 s.
	 */
	public float useTime(float fromX,float fromY,float toX,float toY){
   	float len = (float) Math.hypot(Math.abs( toX - fromX),Math.abs( toY - fromY));
		float useTime = mDefaultTime * len / mDefaultLength * mRate;
		// Taking the absolute value keeps the duration positive if mRate is negative.
		if(Math.abs(useTime) > 0.1f){
			return Math.abs(useTime);
		} else {
			return 0.1f;
		}
   }
}
