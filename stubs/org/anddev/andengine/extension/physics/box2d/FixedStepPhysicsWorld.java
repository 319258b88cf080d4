// Stands in for the old layer-based AndEngine engine (its Box2D extension); it does not render, but the physics is real.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld
{
	private static final int STEPS_PER_UPDATE_MAX = 10;

	private final float mTimeStep;
	private float mSecondsAccumulated;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations)
	{
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mTimeStep = 1f / pStepsPerSecond;
	}

	/** Whole fixed steps only; the remainder waits for the next update (beyond the step cap it is dropped). */
	@Override
	void step(float pSecondsElapsed)
	{
		mSecondsAccumulated += pSecondsElapsed;
		int steps = 0;
		while(mSecondsAccumulated >= mTimeStep && steps < FixedStepPhysicsWorld.STEPS_PER_UPDATE_MAX)
		{
			super.step(mTimeStep);
			mSecondsAccumulated -= mTimeStep;
			steps++;
		}
		if(steps == FixedStepPhysicsWorld.STEPS_PER_UPDATE_MAX)
		{
			mSecondsAccumulated = 0;
		}
	}

	@Override
	public void reset()
	{
		mSecondsAccumulated = 0;
	}
}
