// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

/**
 * Entities and the parallax value are only stored here; the engine's version draws each entity
 * shifted by the value times its factor.
 */
public class ParallaxBackground extends ColorBackground
{
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	private float mParallaxValue;

	public ParallaxBackground(float pRed, float pGreen, float pBlue)
	{
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(ParallaxEntity pParallaxEntity)
	{
		mParallaxEntities.add(pParallaxEntity);
	}

	public void setParallaxValue(float pParallaxValue)
	{
		mParallaxValue = pParallaxValue;
	}

	public float getParallaxValue()
	{
		return mParallaxValue;
	}

	public static class ParallaxEntity
	{
		private final float mParallaxFactor;
		private final Shape mShape;

		public ParallaxEntity(float pParallaxFactor, Shape pShape)
		{
			mParallaxFactor = pParallaxFactor;
			mShape = pShape;
		}

	}
}
