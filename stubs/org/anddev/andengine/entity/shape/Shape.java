// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape
{
	protected float mX;
	protected float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	private float mRotation;
	private float mAlpha = 1;
	private float mVelocityX;
	private float mVelocityY;
	private boolean mUpdatePhysics = true;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX()
	{
		return mX;
	}

	@Override
	public float getY()
	{
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}

	@Override
	public void setScale(float pScale)
	{
		setScale(pScale, pScale);
	}

	@Override
	public void setScale(float pScaleX, float pScaleY)
	{
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY)
	{
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public float getRotation()
	{
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation)
	{
		mRotation = pRotation;
	}

	@Override
	public float getAlpha()
	{
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha)
	{
		mAlpha = pAlpha;
	}

	@Override
	public void setVelocity(float pVelocityX, float pVelocityY)
	{
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	@Override
	public void setVelocityX(float pVelocityX)
	{
		mVelocityX = pVelocityX;
	}

	@Override
	public float getVelocityX()
	{
		return mVelocityX;
	}

	@Override
	public void setUpdatePhysics(boolean pUpdatePhysics)
	{
		mUpdatePhysics = pUpdatePhysics;
	}

	@Override
	public void addShapeModifier(IShapeModifier pShapeModifier)
	{
		mShapeModifiers.add(pShapeModifier);
	}

	@Override
	public void clearShapeModifiers()
	{
		mShapeModifiers.clear();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// Only linear velocity moves the shape here; the engine's Shape also applies acceleration
		// and angular velocity when physics updates are on.
		if(mUpdatePhysics)
		{
			mX += mVelocityX * pSecondsElapsed;
			mY += mVelocityY * pSecondsElapsed;
		}
		for(IShapeModifier modifier : mShapeModifiers.toArray(new IShapeModifier[0]))
		{
			if(!modifier.isFinished())
			{
				modifier.onUpdate(pSecondsElapsed, this);
			}
			if(modifier.isFinished())
			{
				mShapeModifiers.remove(modifier);
			}
		}
	}
}
