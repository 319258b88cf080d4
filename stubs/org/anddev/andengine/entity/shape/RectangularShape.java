// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape;

public abstract class RectangularShape extends Shape
{
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	@Override
	public float getWidth()
	{
		return mWidth;
	}

	@Override
	public float getHeight()
	{
		return mHeight;
	}

	@Override
	public float getWidthScaled()
	{
		return mWidth * mScaleX;
	}

	@Override
	public float getHeightScaled()
	{
		return mHeight * mScaleY;
	}

	private float getScaledLeft()
	{
		return mX + mScaleCenterX * (1 - mScaleX);
	}

	private float getScaledTop()
	{
		return mY + mScaleCenterY * (1 - mScaleY);
	}

	/**
	 * This and contains test an axis-aligned box that honours scale about the scale centre but
	 * ignores rotation; the engine's shapes test their rotated outline.
	 */
	@Override
	public boolean collidesWith(IShape pOtherShape)
	{
		final float left = getScaledLeft();
		final float top = getScaledTop();
		final float[] otherBounds = RectangularShape.getScaledBounds(pOtherShape);
		return left < otherBounds[0] + otherBounds[2] && otherBounds[0] < left + getWidthScaled()
				&& top < otherBounds[1] + otherBounds[3] && otherBounds[1] < top + getHeightScaled();
	}

	private static float[] getScaledBounds(IShape pShape)
	{
		if(pShape instanceof RectangularShape)
		{
			final RectangularShape shape = (RectangularShape) pShape;
			return new float[] { shape.getScaledLeft(), shape.getScaledTop(), shape.getWidthScaled(), shape.getHeightScaled() };
		}
		return new float[] { pShape.getX(), pShape.getY(), pShape.getWidthScaled(), pShape.getHeightScaled() };
	}

	@Override
	public float[] getSceneCenterCoordinates()
	{
		return new float[] { mX + mWidth / 2, mY + mHeight / 2 };
	}

	@Override
	public boolean contains(float pX, float pY)
	{
		final float left = getScaledLeft();
		final float top = getScaledTop();
		return pX >= left && pX <= left + getWidthScaled() && pY >= top && pY <= top + getHeightScaled();
	}
}
