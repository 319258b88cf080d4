// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground
{
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond)
	{
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		setParallaxValue(getParallaxValue() + mParallaxChangePerSecond * pSecondsElapsed);
	}
}
