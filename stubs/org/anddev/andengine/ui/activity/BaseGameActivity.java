// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

import android.app.Activity;
import android.os.Bundle;

/** Loads engine, resources and scene in onCreate, then runs the engine while resumed. */
public abstract class BaseGameActivity extends Activity
{
	protected Engine mEngine;
	private RenderSurfaceView mRenderSurfaceView;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	/**
	 * Loading and the first start all happen in onCreate here, whereas AndEngine's activity loads
	 * resources and scene on the first resume.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		mRenderSurfaceView = new RenderSurfaceView(this, mEngine);
		setContentView(mRenderSurfaceView);
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
		mEngine.start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if(!mEngine.isRunning())
		{
			mEngine.start();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mEngine.stop();
	}

	public Engine getEngine()
	{
		return mEngine;
	}

	public RenderSurfaceView getRenderSurfaceView()
	{
		return mRenderSurfaceView;
	}
}
