// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.engine.camera;

/** While the bounds are enabled every centre is clamped so the view stays inside them. */
public class BoundCamera extends Camera
{
	private boolean mBoundsEnabled;
	private float mBoundsMinX;
	private float mBoundsMaxX;
	private float mBoundsMinY;
	private float mBoundsMaxY;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}


	public void setBounds(float pBoundMinX, float pBoundMaxX, float pBoundMinY, float pBoundMaxY)
	{
		mBoundsMinX = pBoundMinX;
		mBoundsMaxX = pBoundMaxX;
		mBoundsMinY = pBoundMinY;
		mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled)
	{
		mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY)
	{
		super.setCenter(clampX(pCenterX), clampY(pCenterY));
	}

	protected float clampX(float pCenterX)
	{
		return mBoundsEnabled ? clamp(pCenterX, mBoundsMinX, mBoundsMaxX, getWidth()) : pCenterX;
	}

	protected float clampY(float pCenterY)
	{
		return mBoundsEnabled ? clamp(pCenterY, mBoundsMinY, mBoundsMaxY, getHeight()) : pCenterY;
	}

	private static float clamp(float pCenter, float pBoundMin, float pBoundMax, float pSize)
	{
		if(pBoundMax - pBoundMin < pSize)
		{
			return (pBoundMin + pBoundMax) / 2;
		}
		return Math.max(pBoundMin + pSize / 2, Math.min(pCenter, pBoundMax - pSize / 2));
	}
}
