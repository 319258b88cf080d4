// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;

public interface IShape extends IEntity, Scene.ITouchArea
{
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	float getRotation();

	void setRotation(float pRotation);

	float getAlpha();

	void setAlpha(float pAlpha);

	void setVelocity(float pVelocityX, float pVelocityY);

	void setVelocityX(float pVelocityX);

	float getVelocityX();

	void setUpdatePhysics(boolean pUpdatePhysics);

	void addShapeModifier(IShapeModifier pShapeModifier);

	void clearShapeModifiers();

	boolean collidesWith(IShape pOtherShape);

	float[] getSceneCenterCoordinates();
}
