// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.opengl.view;

import org.anddev.andengine.engine.Engine;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** A plain view: passes touches to the engine and measures by the resolution policy. */
public class RenderSurfaceView extends View
{
	private final Engine mEngine;

	public RenderSurfaceView(Context pContext, Engine pEngine)
	{
		super(pContext);
		mEngine = pEngine;
	}

	public void setMeasuredDimensionProxy(int pMeasuredWidth, int pMeasuredHeight)
	{
		setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec)
	{
		mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent)
	{
		return mEngine.onTouch(this, pEvent);
	}
}
