// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.engine.camera;

/**
 * setCenter only sets a target; each update moves the centre toward it by at most the maximum
 * velocity and lands exactly on it.
 */
public class SmoothCamera extends BoundCamera
{
	private float mMaxVelocityX;
	private float mMaxVelocityY;
	private float mTargetCenterX;
	private float mTargetCenterY;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange)
	{
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setMaxVelocityX(float pMaxVelocityX)
	{
		mMaxVelocityX = pMaxVelocityX;
	}

	public void setMaxVelocityY(float pMaxVelocityY)
	{
		mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY)
	{
		mTargetCenterX = clampX(pCenterX);
		mTargetCenterY = clampY(pCenterY);
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		super.setCenter(approach(getCenterX(), mTargetCenterX, mMaxVelocityX * pSecondsElapsed),
				approach(getCenterY(), mTargetCenterY, mMaxVelocityY * pSecondsElapsed));
	}

	private static float approach(float pValue, float pTarget, float pMaxStep)
	{
		if(Math.abs(pTarget - pValue) <= pMaxStep)
		{
			return pTarget;
		}
		return pTarget > pValue ? pValue + pMaxStep : pValue - pMaxStep;
	}
}
