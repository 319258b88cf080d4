// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity
{
	private final Layer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IBackground mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;

	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public Scene(int pLayerCount)
	{
		mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++)
		{
			mLayers[i] = new Layer();
		}
	}

	public ILayer getLayer(int pLayerIndex)
	{
		return mLayers[pLayerIndex];
	}

	public ILayer getTopLayer()
	{
		return mLayers[mLayers.length - 1];
	}

	public ILayer getBottomLayer()
	{
		return mLayers[0];
	}

	public int getLayerCount()
	{
		return mLayers.length;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerTouchArea(ITouchArea pTouchArea)
	{
		mTouchAreas.add(pTouchArea);
	}

	public void setBackground(IBackground pBackground)
	{
		mBackground = pBackground;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener)
	{
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled)
	{
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
		mBoundTouchArea = null;
	}

	public Scene getChildScene()
	{
		return mChildScene;
	}

	public boolean hasChildScene()
	{
		return mChildScene != null;
	}


	/**
	 * pModalDraw is ignored here, since nothing is drawn; the engine's Scene keeps it and, when it
	 * is set, draws only the child and not this scene's own background and layers.
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch)
	{
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene()
	{
		mChildScene = null;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		if(mChildScene == null || !mChildSceneModalUpdate)
		{
			for(IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0]))
			{
				handler.onUpdate(pSecondsElapsed);
			}
			if(mBackground != null)
			{
				mBackground.onUpdate(pSecondsElapsed);
			}
			for(Layer layer : mLayers)
			{
				layer.onUpdate(pSecondsElapsed);
			}
		}
		if(mChildScene != null)
		{
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		final Scene childScene = mChildScene;
		if(childScene != null)
		{
			if(childScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)
			{
				return true;
			}
		}

		final int action = pSceneTouchEvent.getAction();
		if(mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN && mBoundTouchArea != null)
		{
			final ITouchArea boundTouchArea = mBoundTouchArea;
			if(action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL)
			{
				mBoundTouchArea = null;
			}
			if(touchArea(boundTouchArea, pSceneTouchEvent))
			{
				return true;
			}
		}

		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
		addReversed(touchAreas, mTouchAreas);
		for(int i = mLayers.length - 1; i >= 0; i--)
		{
			addReversed(touchAreas, mLayers[i].getTouchAreas());
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for(ITouchArea area : touchAreas)
		{
			if(area.contains(x, y) && touchArea(area, pSceneTouchEvent))
			{
				if(mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN)
				{
					mBoundTouchArea = area;
				}
				return true;
			}
		}

		if(mOnSceneTouchListener != null)
		{
			return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}

	private static void addReversed(ArrayList<ITouchArea> pTarget, ArrayList<ITouchArea> pSource)
	{
		for(int i = pSource.size() - 1; i >= 0; i--)
		{
			pTarget.add(pSource.get(i));
		}
	}

	/**
	 * Only the shape's position is subtracted, so the local point ignores rotation and scale; the
	 * engine's shapes map the scene point through their full inverse transform.
	 */
	private static boolean touchArea(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent)
	{
		float localX = pSceneTouchEvent.getX();
		float localY = pSceneTouchEvent.getY();
		if(pTouchArea instanceof IShape)
		{
			localX -= ((IShape) pTouchArea).getX();
			localY -= ((IShape) pTouchArea).getY();
		}
		return pTouchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}

	public interface ITouchArea
	{
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener
	{
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
