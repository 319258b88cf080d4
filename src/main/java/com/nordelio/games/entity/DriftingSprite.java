/*
 * A decorative sprite spawns at a random spot in the right part of the map and drifts sideways at
 * a random speed while bobbing up and down. An endless loop of scale and rotation modifiers runs
 * over it. The constructor fixes moveEnable at 1, so in the shown code only the leftward-wrapping
 * branch runs. onManagedUpdate sets the bob position and wrap before the superclass update runs,
 * which applies the velocity and modifiers.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;

import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class DriftingSprite extends BaseAnimatedSprite{

	/**
	 * step is the bob phase, y is the running vertical offset, and horizon is the baseline y it
	 * bobs around.
	 */
	private float amplitude,frequency,step,horizon,y;
	public long mStartTime = 0;

	private int moveEnable = 0;
	private float mRate = 1.0f;   //图片的放大系数
	public float mSpeedX;

	public DriftingSprite(float pX, float pY, float pRateValue, float speed, TiledTextureRegion pTextureRegion,
			boolean pPositionEnable, int pMoveType) {
		super(pX, pY,pRateValue, pTextureRegion, pPositionEnable);

		// The random position replaces the pX and pY passed to the superclass constructor.
		float[] p = getRandomPosition();
		setPosition(p[0], p[1]);
		moveEnable = 1;
	
		mRate = pRateValue;
		// amplitude falls in 0.3–0.9 and frequency in 0.03–0.09.
		amplitude = (float)(Math.random()*6 + 3) /10;
		frequency = (float)(Math.random()*6 + 3) /100;
		step = 0;
		horizon = getY();
		
		//X方向速度的大小
		mSpeedX = MathUtils.random((50 * mRate), (90 * mRate));		
		
		if(moveEnable == 1){
			mSpeedX = -mSpeedX;	//速度设为负值，向左移动
		}			
		
		setVelocityX(mSpeedX);
		
		mStartTime = System.currentTimeMillis();
		
		// Scale runs 0.4→0.8 over 4 s and back over 3 s, while rotation runs -40→40 over 3 s and
		// back over 4 s. Both cycles last 7 s, so they stay in step, and -1 repeats them without
		// end.
		addShapeModifier(new LoopShapeModifier(-1, new ParallelShapeModifier(
				new SequenceShapeModifier(
					    new ScaleModifier(4, 0.4f, 0.8f),
					    new ScaleModifier(3, 0.8f, 0.4f)),
				new SequenceShapeModifier(
					    new RotationModifier(3, -40, 40),
					    new RotationModifier(4, 40, -40)))));
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		//判断不同的运动方式
		switch(moveEnable){
			case 0:  //0,不动
				setVelocityX(0);
				break;	
			case 1: //1,上下漂动，向左越界后从右侧重新出现
				step += frequency;
				// y adds cos(step)·amplitude each frame, so the offset swings about amplitude/frequency
				// around horizon, e.g. 0.6/0.06 gives ±10. It advances per frame, not per second.
				y += Math.cos(step) * amplitude;
				setPosition(getX(), y + horizon);
				// Velocity is restored whenever it reads zero, e.g. after an earlier case 0
				// stopped it.
				if(getVelocityX() == 0){
					setVelocityX(mSpeedX);
				}
				if(getX() < -getWidth())
					setPosition(CommonConst.MAP_WIDTH + getWidth()/2, y + horizon);
				break;
			case 2: //2,上下漂动，向右越界后从左侧重新出现
				step += frequency;				
				y += Math.cos(step) * amplitude;				
				setPosition(getX(), y + horizon);
				if(getVelocityX() == 0){
					setVelocityX(mSpeedX);
				}
				if(getX() > CommonConst.MAP_WIDTH)
					setPosition(-getWidth() - 15, y + horizon);
				break;
			case 3: //3,上下漂动，越界后折返
				step += frequency;				
				y += Math.cos(step) * amplitude;
				setPosition(getX(), y + horizon);

				if(getVelocityX() == 0){
					setVelocityX(mSpeedX);
				}
				if(getX() < -100)
					setVelocityX(mSpeedX);
				if(getX() > CommonConst.MAP_WIDTH + 100)
					setVelocityX(-mSpeedX);
				break;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public float[] getRandomPosition(){
		float[] retValue = new float[2];
		
		// x lies between 40% and 100% of the map width, and y between 40% and 90% of the map
		// height.
		retValue[0] = MathUtils.random(CommonConst.MAP_WIDTH * 0.4f,CommonConst.MAP_WIDTH );
	    retValue[1] = MathUtils.random(CommonConst.MAP_HEIGHT * 0.4f, CommonConst.MAP_HEIGHT * 0.9f);	
		
		return retValue;
	}
	
}
