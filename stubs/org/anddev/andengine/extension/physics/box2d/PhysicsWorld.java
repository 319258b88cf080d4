// Stands in for the old layer-based AndEngine engine (its Box2D extension); it does not render, but the physics is real.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Begin and end contacts reach the listener right after the step that found them, when the world
 * is unlocked: the listener may then change bodies (gdx-box2d's natives abort on a body changed
 * during a step).
 */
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
	private final ArrayList<StepContact> mStepContacts = new ArrayList<StepContact>();
	private ContactListener mContactListener;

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

	public void setContactListener(final ContactListener pContactListener)
	{
		mContactListener = pContactListener;
		mWorld.setContactListener(new ContactListener()
		{
			@Override
			public void beginContact(Contact pContact)
			{
				mStepContacts.add(new StepContact(mWorld, pContact, true));
			}

			@Override
			public void endContact(Contact pContact)
			{
				mStepContacts.add(new StepContact(mWorld, pContact, false));
			}

			@Override
			public void preSolve(Contact pContact, Manifold pOldManifold)
			{
				pContactListener.preSolve(pContact, pOldManifold);
			}

			@Override
			public void postSolve(Contact pContact, ContactImpulse pImpulse)
			{
				pContactListener.postSolve(pContact, pImpulse);
			}
		});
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

	/** Frees the world's native memory with all its bodies; the world is not used after. */
	public void dispose()
	{
		mWorld.dispose();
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
		final StepContact[] stepContacts = mStepContacts.toArray(new StepContact[0]);
		mStepContacts.clear();
		for(StepContact contact : stepContacts)
		{
			if(contact.mBegin)
			{
				mContactListener.beginContact(contact);
			}
			else
			{
				mContactListener.endContact(contact);
			}
		}
	}

	/** A contact of the last step: its two fixtures, kept after the step. */
	private static class StepContact extends Contact
	{
		private final Fixture mFixtureA;
		private final Fixture mFixtureB;
		final boolean mBegin;

		StepContact(World pWorld, Contact pContact, boolean pBegin)
		{
			super(pWorld, 0);
			mFixtureA = pContact.getFixtureA();
			mFixtureB = pContact.getFixtureB();
			mBegin = pBegin;
		}

		@Override
		public Fixture getFixtureA()
		{
			return mFixtureA;
		}

		@Override
		public Fixture getFixtureB()
		{
			return mFixtureB;
		}
	}

	@Override
	public void reset()
	{
	}
}
