// Stands in for the old layer-based AndEngine engine (its Box2D extension); it does not render, but the physics is real.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

/** Moves a shape with its body: the shape's (unscaled) centre sits at the body's position. */
public class PhysicsConnector implements IUpdateHandler
{
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;

	private final IShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;
	private final boolean mUpdateLinearVelocity;

	/** The angular velocity is not applied: a shape has no spin of its own. */
	public PhysicsConnector(IShape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation, boolean pUpdateLinearVelocity, boolean pUpdateAngularVelocity)
	{
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
		mUpdateLinearVelocity = pUpdateLinearVelocity;
	}

	public IShape getShape()
	{
		return mShape;
	}

	public Body getBody()
	{
		return mBody;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		if(mUpdatePosition)
		{
			final Vector2 position = mBody.getPosition();
			mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() / 2, position.y * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() / 2);
		}
		if(mUpdateRotation)
		{
			mShape.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees);
		}
		if(mUpdateLinearVelocity)
		{
			final Vector2 velocity = mBody.getLinearVelocity();
			mShape.setVelocity(velocity.x * PIXEL_TO_METER_RATIO_DEFAULT, velocity.y * PIXEL_TO_METER_RATIO_DEFAULT);
		}
	}

	@Override
	public void reset()
	{
	}
}
