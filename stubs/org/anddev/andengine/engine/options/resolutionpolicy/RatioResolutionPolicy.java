// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.engine.options.resolutionpolicy;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import android.view.View;
import android.view.View.MeasureSpec;

/** Measures the largest size of the given ratio that fits the specs. */
public class RatioResolutionPolicy implements IResolutionPolicy
{
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio)
	{
		mRatio = pWidthRatio / pHeightRatio;
	}

	@Override
	public void onMeasure(View pView, int pWidthMeasureSpec, int pHeightMeasureSpec)
	{
		int width = MeasureSpec.getSize(pWidthMeasureSpec);
		int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if(width > height * mRatio)
		{
			width = Math.round(height * mRatio);
		}
		else
		{
			height = Math.round(width / mRatio);
		}
		((RenderSurfaceView) pView).setMeasuredDimensionProxy(width, height);
	}
}
