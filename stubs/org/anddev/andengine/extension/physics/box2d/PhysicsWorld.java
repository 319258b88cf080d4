// Stands in for the old layer-based AndEngine engine (its Box2D extension); it does not render, but the physics is real.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler
{
	static
	{
		Box2D.init();
	}

	private final World mWorld;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep)
	{
		this(pGravity, pAllowSleep, 8, 8);
	}

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations)
	{
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	public void setContactListener(ContactListener pContactListener)
	{
		mWorld.setContactListener(pContactListener);
	}

	public Vector2 getGravity()
	{
		return mWorld.getGravity();
	}

	public void setGravity(Vector2 pGravity)
	{
		mWorld.setGravity(pGravity);
	}

	public Body createBody(BodyDef pBodyDef)
	{
		return mWorld.createBody(pBodyDef);
	}

	public void destroyBody(Body pBody)
	{
		mWorld.destroyBody(pBody);
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector)
	{
		mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector)
	{
		mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager()
	{
		return mPhysicsConnectorManager;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		step(pSecondsElapsed);
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	void step(float pSecondsElapsed)
	{
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
	}

	@Override
	public void reset()
	{
	}
}
