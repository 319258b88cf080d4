// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.scene.background;

/** Only stores its colour. */
public class ColorBackground implements IBackground
{
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public ColorBackground(float pRed, float pGreen, float pBlue)
	{
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
	}
}
