// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public class Layer extends Entity implements ILayer
{
	private final ArrayList<IEntity> mEntities = new ArrayList<IEntity>();
	private final ArrayList<Scene.ITouchArea> mTouchAreas = new ArrayList<Scene.ITouchArea>();

	@Override
	public void addEntity(IEntity pEntity)
	{
		mEntities.add(pEntity);
	}

	@Override
	public boolean removeEntity(IEntity pEntity)
	{
		return mEntities.remove(pEntity);
	}

	@Override
	public void registerTouchArea(Scene.ITouchArea pTouchArea)
	{
		mTouchAreas.add(pTouchArea);
	}

	/** The live list, read by Scene for touch dispatch. */
	public ArrayList<Scene.ITouchArea> getTouchAreas()
	{
		return mTouchAreas;
	}

	@Override
	public int getEntityCount()
	{
		return mEntities.size();
	}

	@Override
	public IEntity getEntity(int pIndex)
	{
		return mEntities.get(pIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		for(IEntity entity : mEntities.toArray(new IEntity[0]))
		{
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
