/*
 * Wraps one player role as a Box2D dynamic box body bound to an animated sprite, plus three effect
 * sprites (jump flash, membrane halo, head flash) kept on the same scene layer. The constructor
 * only stores its inputs; createRole builds the sprite, body and effects and registers a physics
 * connector whose onUpdate drives each frame. While the scene allows input and the role is alive,
 * that update repositions the effects, corrects horizontal velocity through updateSpeed and
 * scrolls the parallax background to the body's x. Speed lives in lastSpeed and roleStatus:
 * speedUp raises lastSpeed, and updateSpeed turns it into velocity. roleDie freezes the body and
 * blinks the sprite out, and destroyBody tears the body and sprites down.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 角色实体 封装了刚体信息 特效精灵等
 */
public class RoleEntity 
{
	/**
	 * Null until createRole runs; playMembraneSprite, updateSpeed and roleRun dereference it
	 * without checks.
	 */
	public RoleSprite roleSprite;
	public Body roleBody;
	
	public float speedX;
	public float speedY;
	
	public float targetSpeedX;
	public float targetSpeedY;
	
	public int roleLifeNum = 0;
	
	/**
	 * Spawn position passed to RoleSprite in createRole; the target copies start equal to it.
	 */
	public float PX = 0.0f;
	public float targetPX;
	public float PY = 0.0f;
	public float targetPY;
	
	public PhysicsConnector physicsConnector = null;
	
	/**
	 * Zero friction and zero bounce, so speed along the ground comes only from setLinearVelocityX
	 * and impulses.
	 */
	private FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(
		 Const.ROLE_DENSITY,0f,0f);
	
	/**
	 * Set by roleDie; once true, the connector's update skips speed and effect updates and only
	 * hides the effects.
	 */
	public  boolean isDead = false;
	/**
	 * Scales sprite sizes, effect offsets and, through getSpeed, every velocity written to the
	 * body.
	 */
	public  float  rate = 1.0f;

	private TiledTextureRegion textureRegion; 
	public  boolean isSpeedUp = false;
	
	/**
	 * Selects the updateSpeed branch and the pose roleRun asks for; UNDEFINE is the plain running
	 * state.
	 */
	public Const.ROLE_STATUS roleStatus = Const.ROLE_STATUS.UNDEFINE;
	
	//速度
	public float lastSpeed = targetSpeedX;
	
	/**
	 * Fraction removed from the base speed in the SLOWDOWN branch, e.g. target 10 and 0.3 give a
	 * goal of 7 before scaling by rate.
	 */
	public float mSpeedUpRate;
	
	//加速度时间 就加速度到最大速度的时间时长
	public float mAcceleratorTime;
	//加速的加速值
	public float acceleratorValue = 1.0f;
	
	//切换速度级别
	public void slowDown(float pSlowDownValue)
	{ 
		// Clears the speed-up flag and, when roleDie installed a blink loop, removes all shape
		// modifiers and restores full opacity; roleStatus and lastSpeed are left unchanged.
		isSpeedUp = false;
		if(roleModifier!=null)
		{
			roleSprite.clearShapeModifiers();
			roleModifier = null;
		}
		roleSprite.setAlpha(1.0f);
	
	}
 
	public FixedStepPhysicsWorld physicsWorld;
	

	private GameScene gameScene;
	public int layerIndex;
	
	/**
	 * Only stores references and the spawn point; createRole must run before any other method,
	 * because they all reach the sprites or the body.
	 */
	public RoleEntity(FixedStepPhysicsWorld pPhysicsWorld,
			TiledTextureRegion pTextureRegion,
			TiledTextureRegion pHaloRegion,
			TiledTextureRegion pJumpRegion,
			TiledTextureRegion pRoleFlashRegion,
			float pX,
			float pY,
			GameScene pScene,
			int pLayerIndex,
			float pRate
			)
	{
		physicsWorld = pPhysicsWorld;
		textureRegion = pTextureRegion;
		mHaloRegion = pHaloRegion;
		mJumpRegion = pJumpRegion;
		mRoleFlashRegion = pRoleFlashRegion;
		PX = pX;
		targetPX = PX;
		PY = pY;
		targetPY = PY;
		gameScene = pScene;
		layerIndex = pLayerIndex;
		rate = pRate;
	}

	// 创建角色
	public void createRole(float pSpeedX, float pSpeedY) 
	{
		// lastSpeed starts at the base speed, so updateSpeed holds the body at
		// getSpeed(targetSpeedX) until speedUp raises it. Vertical speed starts at zero; pSpeedY is
		// only stored as the target.
		this.speedX =  pSpeedX;
		targetSpeedX = speedX;
		lastSpeed = targetSpeedX;
		this.targetSpeedY =  pSpeedY;
		this.speedY = 0.0f;
		// The role sprite is drawn at 0.6 of rate and starts hidden and on tile 0.
		roleSprite = new RoleSprite(PX, PY , rate * 0.6f, this.textureRegion,false, 1);
		roleSprite.setCurrentTileIndex(0);
		//不更新物理效果
		roleSprite.setUpdatePhysics(false);
		roleSprite.setVisible(false);
		// The body and its connector are built only when none exists; destroyBody nulls roleBody
		// so the next call builds new ones. The effect sprites below are recreated on every call.
		if (roleBody == null)
		{
			roleBody = PhysicsFactory.createBoxBody(physicsWorld, this.roleSprite,
					BodyDef.BodyType.DynamicBody, this.objectFixtureDef);

			PhysicsConnector connector = 
			new PhysicsConnector(this.roleSprite, this.roleBody, true, false, false,false) 
			{
				@Override
				public void onUpdate(float pSecondsElapsed) 
				{
					// While input is enabled and the role lives, effects and speed are updated.
					// Otherwise the effects are hidden. super.onUpdate runs last in both cases, so
					// the sprite follows the body after the velocity correction.
					if(gameScene.enableOp && !isDead ) 
					{
						//更新动画位置
						playMembraneSprite();
						updateSpeed();
						//背景卷动的距离就等于当前人物的距离 精灵的移动距离和该精灵的移动距离一致
						gameScene.parallaxBackground.setParallaxValue(
								roleBody.getPosition().x, 0);
					}
					//游戏暂停 如果闪电还在 就赶紧消失掉
					else
					{
						if(mRoleFlashSprite.isVisible())
						{
							mRoleFlashSprite.setVisible(false);
						}
						if(membraneSprite.isVisible())
						{
							membraneSprite.setVisible(false);
						}
						if(mJumpSprite.isVisible())
						{
							mJumpSprite.setVisible(false);
						}
					}
					super.onUpdate(pSecondsElapsed);
				}
			};

			this.roleBody.setUserData("0,0");	
			this.physicsWorld.registerPhysicsConnector(connector);
		}
		// Effect sprites are rebuilt and re-added on every createRole call. The jump sprite is
		// added before the role and the membrane and flash after it, so the role draws over the
		// jump effect and under the other two.
		mJumpSprite = new BaseAnimatedSprite(this.roleSprite.getX(),
				this.roleSprite.getY(),rate * 1.25f, this.mJumpRegion, false);
		this.mJumpSprite.setVisible(false);
		// The jump loop on frames 0-3 starts while the sprite is hidden, so later code only
		// toggles its visibility.
		this.playRoleJumpFlash(0);
		gameScene.getLayer(layerIndex).addEntity(this.mJumpSprite);
		gameScene.getLayer(layerIndex).addEntity(this.roleSprite);
		
		membraneSprite = new BaseAnimatedSprite(this.roleSprite.getX(),
				this.roleSprite.getY(), rate * 0.9f,this.mHaloRegion, false);
		this.membraneSprite.setVisible(false);
		gameScene.getLayer(layerIndex).addEntity(this.membraneSprite);
		
		
		//创建闪电
		mRoleFlashSprite = new BaseAnimatedSprite(this.roleSprite.getX(),
				this.roleSprite.getY(), rate * 0.85f,this.mRoleFlashRegion, false);
		this.mRoleFlashSprite.setVisible(false);
		gameScene.getLayer(layerIndex).addEntity(this.mRoleFlashSprite);
		// Places the effects once before the first physics step moves anything.
		playMembraneSprite();
	}
	
	/**
	 * Speed gained per second: going from 4 to 10 over 2 s gives 3. A time of zero makes the float
	 * division yield infinity or NaN.
	 */
	public float getAccelerator(float pInitialvelocity,float pFinalVelocity,float pAcceleratorTime)
	{
		//每秒提高的速度
		return (pFinalVelocity - pInitialvelocity)/pAcceleratorTime;
	}
	/**
	 * 体质球
	 */
	public BaseAnimatedSprite membraneSprite;
	/**
	 * 头顶闪电球
	 */
	public BaseAnimatedSprite mRoleFlashSprite;
	/**
	 * Tracks which membrane loop is running (UP when the scene is not turned, UP1 when it is),
	 * separately from roleSprite.direType.
	 */
	private Const.DIRECTION_TYPE direType = Const.DIRECTION_TYPE.UNDEFINE;
	/**
	 * 角色跳闪动画
	 */
	public BaseAnimatedSprite mJumpSprite;
	private long animateTime = 100;
	
	private long[] membraneAnimateTime = new long[] { animateTime, animateTime };
	/**
	 * Shared scratch vector for setLinearVelocityX and the SLOWDOWN impulse; each use overwrites
	 * it.
	 */
	private Vector2 vector = new Vector2(0, 0);
	/**
	 * 碰撞上一个的闪电顺序
	 */
	private int lastFlashIndex = -1;

	/**
	 * Called every frame from the connector. It shows the jump sprite only while the role's pose
	 * is UP or UP1 and glues all three effects to the role. With an unscaled role 40 wide, a flash
	 * 60 wide and rate 1, the flash x is roleX - 20 + 4 = roleX - 16.
	 */
	public void playMembraneSprite() 
	{
		 if(roleSprite.direType == Const.DIRECTION_TYPE.UP || roleSprite.direType == Const.DIRECTION_TYPE.UP1)
		 {
			 //防止多次检测
			 if(!mJumpSprite.isVisible())
			 {
				 mJumpSprite.setVisible(true);
			 }
		 }
		 else
		 {
			 if(mJumpSprite.isVisible())
			 {
				 mJumpSprite.setVisible(false);
			 }
		 }
		 // Right edges line up, with the flash 4*rate past the role, and the flash is centred
		 // vertically. Unscaled sizes are used here.
		 mRoleFlashSprite.setPosition(
				roleSprite.getX() - ( mRoleFlashSprite.getWidth() - roleSprite.getWidth() ) + 4 * rate,
				roleSprite.getY() + (roleSprite.getHeight() - mRoleFlashSprite.getHeight()) / 2);
		 
		 // Centred on the role's scaled size and raised by 15*rate.
		 mJumpSprite.setPosition(roleSprite.getX() + (roleSprite.getWidthScaled() - mJumpSprite.getWidthScaled())/2,
				 roleSprite.getY() + (roleSprite.getHeightScaled() - mJumpSprite.getHeightScaled()) / 2 - 15 * rate);
		 
		// The turn flag picks the membrane frames (0-1 drawn 30*rate above the role, or 2-3 drawn
		// 10*rate above). The loop restarts only when the side changes, so per-frame calls just
		// move the sprite.
		if(!gameScene.isTurn) 
		{
			membraneSprite.setPosition(this.roleSprite.getX() - 5 * rate ,
					this.roleSprite.getY() - 30 * rate);
			if (direType != Const.DIRECTION_TYPE.UP)
			{
				if (membraneSprite.isAnimationRunning())
				{
					membraneSprite.stopAnimation(14);
				}
				direType = Const.DIRECTION_TYPE.UP;
				membraneSprite.animate(membraneAnimateTime,
						0, 1, true);

			} 
		} 
		else 
		{
			membraneSprite.setPosition(this.roleSprite.getX() - 5 * rate ,
					this.roleSprite.getY() - 10 * rate);
			if (direType != Const.DIRECTION_TYPE.UP1) 
			{
				if (membraneSprite.isAnimationRunning()) 
				{
					membraneSprite.stopAnimation(20);
				}
				direType = Const.DIRECTION_TYPE.UP1;
				membraneSprite.animate(membraneAnimateTime,
						2, 3, true);

			} 
		}
	}

	// 销毁
	public void destroyBody(PhysicsWorld pPhysicsWorld) {
		// Does nothing once the body is gone. Otherwise it finds the connector by the role sprite,
		// unregisters it and destroys its body, then stops and removes all four sprites. Nulling
		// roleBody lets createRole build a fresh body.
		if (this.roleBody != null) {

			PhysicsConnector facePhysicsConnector = pPhysicsWorld
					.getPhysicsConnectorManager().findPhysicsConnectorByShape(
							this.roleSprite);

			pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			this.roleBody = null;
			this.mJumpSprite.stopAnimation();
			this.roleSprite.stopAnimation();
			this.membraneSprite.stopAnimation();
			this.mRoleFlashSprite.stopAnimation();
			gameScene.getLayer(layerIndex).removeEntity(this.mJumpSprite);
			gameScene.getLayer(layerIndex).removeEntity(this.roleSprite);
			gameScene.getLayer(layerIndex).removeEntity(this.membraneSprite);
			gameScene.getLayer(layerIndex).removeEntity(this.mRoleFlashSprite);
		}

	}
	
	//设置线性速度 
	public void setLinearVelocityX(float pSpeedXValue)
	{
		// Replaces only the x component and keeps the current vertical velocity, so jumps and
		// falls continue.
		roleBody.setLinearVelocity(vector.set(pSpeedXValue, roleBody.getLinearVelocity().y));
	}
    

	public TiledTextureRegion mHaloRegion;

	public TiledTextureRegion mJumpRegion;
	public TiledTextureRegion mRoleFlashRegion;


	/**
	 * Non-null only from roleDie until slowDown clears it; roleDie checks it so a second blink
	 * loop is never stacked.
	 */
	public LoopShapeModifier roleModifier;

	/**
	 * Frame durations in milliseconds; their lengths match the ranges animated with them: three
	 * flash frames (such as 3-5) and four jump frames (such as 0-3).
	 */
	long[] roleRunTime = new long[] { 45, 45, 45};
	long[] roleJumpTime = new long[] { 45, 45, 45, 45};
	
	/**
	 * 速度没有达到上限大量时候的奔跑动画
	 * @param pRoleFlashIndex
	 */
	public void playRoleJumpFlash(int  pRoleFlashIndex)
	{
		// Indexes 0 and -1 play frames 0-3, 1 plays 8-11 and 2 plays 4-7; any other value leaves
		// the current loop running.
		switch (pRoleFlashIndex) 
		{
			case 0:
				mJumpSprite.animate(roleJumpTime,
						0, 3,
						true);
				break;
			case 1:
				mJumpSprite.animate(roleJumpTime,
						8, 11,
						true);
				break;
			case 2:
				mJumpSprite.animate(roleJumpTime,
						4, 7,
						true);
				break;
		   case -1:
			   mJumpSprite.animate(roleJumpTime,
						0, 3,
						true);
				break;
			default:
				break;
		}
	}
	/**
	 * 速度达到大量的时候的闪电球
	 * @param pRoleFlashIndex
	 */
	public void playRoleFlash(int  pRoleFlashIndex) 
	{
		// The jump flash restarts on every call, but the head flash restarts only when the index
		// changes, so repeating one index does not reset its loop.
		playRoleJumpFlash(pRoleFlashIndex);
		if(pRoleFlashIndex != lastFlashIndex)
		{
			if(!mRoleFlashSprite.isVisible())
			{
				mRoleFlashSprite.setVisible(true);
				
			}
			switch (pRoleFlashIndex) 
			{
				case 0:
					mRoleFlashSprite.animate(roleRunTime,
							3, 5,
							true);
					break;
				case 1:
					mRoleFlashSprite.animate(roleRunTime,
							0, 2,
							true);
					break;
				case 2:
					mRoleFlashSprite.animate(roleRunTime,
							6, 8,
							true);
					break;
				default:
					break;
			}
			lastFlashIndex = pRoleFlashIndex;
		}
		
	}
	
	/**
	 * Scales by rate, e.g. rate 1.5 and speed 4 give 6.
	 */
	public float getSpeed(float pSpeed)
	{
		return rate * pSpeed;
	}

	 
	public void roleJump(boolean pIsTurnAround)
	{
		// Plays the jump sound; the body and sprite are not touched here.
		gameScene.playSounds(Resource.SOUNDTURE.SOUND_JUMP);
	}
	
	public void roleRun(boolean pIsTurn)
	{
		// Maps status to pose: SPEEDUP flies, UNDEFINE runs and SLOWDOWN walks. pIsTurn picks
		// which half of the frames the sprite uses.
		switch (roleStatus)
		{
			case SPEEDUP:
				roleSprite.flyRight(pIsTurn);
				break;
			case UNDEFINE:
				roleSprite.runRight(pIsTurn);
			break;
			case SLOWDOWN:
				roleSprite.walkRight(pIsTurn);
			break;
			default:
			break;
		}
	}
	
	public void roleDie(final boolean pIsShowSoul)
	{
		// Set first so the connector's next update takes the branch that hides effects and stops
		// speed changes.
		isDead = true;
		if (roleSprite != null)
		{
			roleSprite.die();
		}
		membraneSprite.setVisible(false);
		mJumpSprite.setVisible(false);
		mRoleFlashSprite.setVisible(false);
		
		// A static body no longer moves under velocity or gravity, so the role stays where it
		// died.
		this.roleBody.setType(BodyDef.BodyType.StaticBody);
		
		if(roleModifier == null)
		{
		    // One loop fades the sprite out over 0.2 s and back in over 0.2 s. When it finishes,
		    // the sprite is hidden and, if requested, the scene shows the soul.
		    roleModifier = new LoopShapeModifier(
				new IShapeModifier.IShapeModifierListener() 
				{
					@Override
					public void onModifierFinished(
							IModifier<IShape> pModifier,
							IShape pItem)
							{
								roleSprite.setVisible(false);
								//当前精灵显示魂
								if(pIsShowSoul)
								{
									gameScene.playSoul();
								}	
							}
				},
				1,
				new SequenceShapeModifier(new AlphaModifier(0.2f, 1.0f, 0.0f),
						new AlphaModifier(0.2f, 0.0f, 1.0f))
			);
		   roleSprite.addShapeModifier(roleModifier);
		}
	}
	
	public void speedUp(float pSpeedUpRate)
	{
		// Raises lastSpeed by targetSpeedX * pSpeedUpRate, capped at MAX_SPEED_RATE * targetSpeedX.
		// With a target of 10, a rate of 0.2 and a cap factor of 2, it goes 12, 14, 16, 18; the
		// next step would reach 20 and is pinned at 20. Status turns SPEEDUP once past
		// SHOW_SPEED_MO times the target, and always at the cap.
		if (lastSpeed + targetSpeedX * pSpeedUpRate < Const.MAX_SPEED_RATE
				* targetSpeedX) 
		{
			
			lastSpeed += targetSpeedX * pSpeedUpRate;
			if (lastSpeed > targetSpeedX * Const.SHOW_SPEED_MO) 
			{
				roleStatus = Const.ROLE_STATUS.SPEEDUP;
			}
		} 
		else 
		{
			roleStatus = Const.ROLE_STATUS.SPEEDUP;
			lastSpeed = Const.MAX_SPEED_RATE * targetSpeedX;
		}
			
	}
	
	/**
	 * 加速状态 在跳起来是不会有炫光的
	 */
	public void updateSpeed() 
	{
		// Runs each frame. UNDEFINE pins x velocity to the base speed, SPEEDUP only toggles the
		// membrane by pose, and SLOWDOWN pushes or pins toward the reduced speed. The closing
		// check then sets velocity to getSpeed(lastSpeed) whenever it differs, so the body ends
		// every call carrying that value.
		switch (this.roleStatus) 
		{
			case UNDEFINE:
				if(this.roleBody.getLinearVelocity().x != getSpeed(targetSpeedX))
				{
					setLinearVelocityX(getSpeed(targetSpeedX));
				}
				if(membraneSprite.isVisible())
				{
					membraneSprite.setVisible(false);
				}
				break;
			case SPEEDUP:
			{
				//跳起来的时候不会有
				if(roleSprite.direType == Const.DIRECTION_TYPE.UP || roleSprite.direType == Const.DIRECTION_TYPE.UP1)
				{
					if(membraneSprite.isVisible())
					{
						membraneSprite.setVisible(false);
					}
				}
				else
				{
					if(!membraneSprite.isVisible())
					{
						membraneSprite.setVisible(true);
					}	
				}
			}
			break;
			case SLOWDOWN:
			{
					if(membraneSprite.isVisible())
					{
						membraneSprite.setVisible(false);
					}
					// With target 10, mSpeedUpRate 0.3 and rate 1, the threshold is 7: anything
					// faster gets the impulse, and anything else is set to exactly 7.
					if(this.roleBody.getLinearVelocity().x > getSpeed(targetSpeedX * (1 - mSpeedUpRate)))
					{
						vector.set(acceleratorValue, 0);
						this.roleBody.applyLinearImpulse(this.vector, this.roleBody.getWorldCenter(), true);	
					}
					else if(this.roleBody.getLinearVelocity().x != getSpeed(targetSpeedX * (1 - mSpeedUpRate)))
					{
						setLinearVelocityX(getSpeed(targetSpeedX * (1 - mSpeedUpRate)));
					}
					break;
				}
			default:
				break;
		}
		// Re-checked every frame, so a lastSpeed above SHOW_SPEED_MO times the target keeps or
		// restores SPEEDUP even after status was changed elsewhere.
		if (lastSpeed > targetSpeedX * Const.SHOW_SPEED_MO) 
		{
			roleStatus = Const.ROLE_STATUS.SPEEDUP;
		}
		if(this.roleBody.getLinearVelocity().x != getSpeed(lastSpeed))
		{
		   resetSpeed();
		}
	}
	
	/**
	 * Applies lastSpeed scaled by rate, e.g. lastSpeed 12 and rate 1.5 give 18.
	 */
	public void resetSpeed()
	{
		   setLinearVelocityX(getSpeed(lastSpeed));
	}
	

}
