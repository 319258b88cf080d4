// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface ILayer extends IEntity
{
	void addEntity(IEntity pEntity);

	boolean removeEntity(IEntity pEntity);

	void registerTouchArea(Scene.ITouchArea pTouchArea);

	int getEntityCount();

	IEntity getEntity(int pIndex);
}
