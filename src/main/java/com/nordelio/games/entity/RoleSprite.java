/*
 * Animated role sprite that records its current pose in direType and switches frame loops only
 * when a different pose is requested, so pose calls can repeat every frame without restarting the
 * animation. Run, walk and fly use the same tiles (0-5 when turned, 6-11 otherwise) and differ
 * only in frame timing; moveUp plays 12-15 at scale 1.5 and moveDown plays 4-6 once. die, catched
 * and slipDown reset direType to UNDEFINE, so the next pose call always restarts. RoleEntity reads
 * direType to decide when the jump effects show and when the membrane hides.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const.DIRECTION_TYPE;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class RoleSprite extends BaseAnimatedSprite
{

	public static long staticTime = 200;
	// 动画时间间隔
	public long animateTime = 200 / 4;
	/**
	 * 是否启动
	 */
	public boolean isEnable = false;
	/**
	 * 是否无敌
	 */
	public boolean isInvincible = false;

	/**
	 * 速度 
	 */
	private float _speedX = 0.0f;
	
	/**
	 * Starts as DOWN, so moveDown does nothing until some other pose has been set.
	 */
	public DIRECTION_TYPE direType = DIRECTION_TYPE.DOWN;
	
	
	public DIRECTION_TYPE getDireType() {
		return direType;
	}
	public void setDireType(DIRECTION_TYPE direType) {
		this.direType = direType;
	}
	public float get_speedX() {
		return _speedX;
	}
	public void set_speedX(float speedX) {
		this._speedX = speedX;
	}
	public float get_speedY() {
		return _speedY;
	}
	public void set_speedY(float speedY) {
		this._speedY = speedY;
	}

	private float _speedY = 0.0f;
	public long[] runTime = new long[] { animateTime, animateTime, animateTime,
			animateTime, animateTime, animateTime };
	public long[] walkTime = new long[] { (long) (animateTime * 1.5f),
			(long) (animateTime * 1.5f), (long) (animateTime * 1.5f),
			(long) (animateTime * 1.5f), (long) (animateTime * 1.5f),
			(long) (animateTime * 1.5f) };
	public long[] flyTime = new long[] { (long) (animateTime * 0.7f),
			(long) (animateTime * 0.5f), (long) (animateTime * 0.5f),
			(long) (animateTime * 0.5f), (long) (animateTime * 0.5f),
			(long) (animateTime * 0.5f) };

	public long[] moveUpTime = new long[] { (long) (animateTime * 1.8f),
			(long) (animateTime * 1.8f), (long) (animateTime * 1.8f),
			(long) (animateTime * 1.8f)};

	public RoleSprite(final float px, final float py, float pRateValue,
			final TiledTextureRegion textureRegion,boolean positionEnable,
			final int pLifeCount) 
	{
		super(px, py, pRateValue,textureRegion,positionEnable);
		// Targets start at the spawn point.
		_targetPX = px;
		_targetPY = py;
	}

	public float _targetPX;
	public float _targetPY;

	public void die() 
	{
		this.direType = DIRECTION_TYPE.UNDEFINE;
		this.stopAnimation();
	}

	public void catched()
	{
		// As in die(), the next pose call restarts its animation.
		this.direType = DIRECTION_TYPE.UNDEFINE;
		if(this.isAnimationRunning())
		{
			this.stopAnimation();
		}
	}
	
	public void slipDown()
	{
		direType = DIRECTION_TYPE.UNDEFINE;
		if(this.isAnimationRunning())
		{
			this.stopAnimation(6);
		}
		// Plays frames 6-7 at 200 ms each once, then the listener leaves the sprite on tile 14.
		this.animate(new long[]{200,200}, 6, 7,1, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				setCurrentTileIndex(14);
			}
		});
	}

	public void runRight(boolean pIsTurn) 
	{
		if (pIsTurn) 
		{
			if (direType != DIRECTION_TYPE.RUN) {
				
				// Resets the 1.5 scale left by moveUp. The animation is stopped on the first tile
				// of the new range before the loop switches.
				this.setScale(1.0f);
				if (this.isAnimationRunning()) {
					this.stopAnimation(0);
				}
				direType = DIRECTION_TYPE.RUN;
				this.animate(runTime, 0,
						5, true);
			}

		} 
		else 
		{
			if (direType != DIRECTION_TYPE.RUN1) 
			{
				this.setScale(1.0f);
				if (this.isAnimationRunning()) 
				{
					this.stopAnimation(6);
				}
				direType = DIRECTION_TYPE.RUN1;
				this.animate(runTime, 6,11, true);
			} 
		}
	}
	
	public void walkRight(boolean pIsTurn) 
	{
		if (pIsTurn) 
		{
			if (direType != DIRECTION_TYPE.WALK) 
			{
				this.setScale(1.0f);
				if (this.isAnimationRunning()) 
				{
					this.stopAnimation(0);
				}
				direType = DIRECTION_TYPE.WALK;
				this.animate(walkTime, 0,
						5, true);
			}
		} 
		else 
		{
			if (direType != DIRECTION_TYPE.WALK1) 
			{
				this.setScale(1.0f);
				if (this.isAnimationRunning())
				{
					this.stopAnimation(6);
				}
				direType = DIRECTION_TYPE.WALK1;
				this.animate(walkTime, 6,
						11, true);
			}
		}
	}

	public void flyRight(boolean pIsTurn)
	{
		if (pIsTurn) 
		{
			if (direType != DIRECTION_TYPE.FLY)
			{
				this.setScale(1.0f);
				if (this.isAnimationRunning())
				{
					this.stopAnimation(0);
				}
				direType = DIRECTION_TYPE.FLY;
				this.animate(flyTime, 0,
						5, true);
			}
		} 
		else 
		{
			if (direType != DIRECTION_TYPE.FLY1)
			{
				this.setScale(1.0f);
				if (this.isAnimationRunning())
				{
					this.stopAnimation(6);
				}
				direType = DIRECTION_TYPE.FLY1;
				this.animate(flyTime, 6,
						11, true);
			}
		}
	}

	/**
	 * 竖直方向上升
	 * 
	 * @param pIsTurn
	 */
	public void moveUp(boolean pIsTurn) 
	{
		if (direType != DIRECTION_TYPE.UP) 
		{
			// The scale stays at 1.5 until a run, walk or fly call sets it back to 1.
			this.setScale(1.5f);
			if (this.isAnimationRunning()) 
			{
				this.stopAnimation();
			}
			direType = DIRECTION_TYPE.UP;
			this.animate(moveUpTime, 12,
					15, true);
		}
	

	}

	public void moveDown() {
		if (direType != DIRECTION_TYPE.DOWN) 
		{
			direType = DIRECTION_TYPE.DOWN;
			long[] pFrameLength = new long[] { animateTime, animateTime,
					animateTime };
			// Plays frames 4-6 a single time rather than looping; the scale is not reset here.
			this.animate(pFrameLength, 4,
					6, 1);
		}
	}

}
