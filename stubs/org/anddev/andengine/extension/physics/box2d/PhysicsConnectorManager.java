// Stands in for the old layer-based AndEngine engine (its Box2D extension); it does not render, but the physics is real.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector>
{
	private static final long serialVersionUID = 1L;

	PhysicsConnectorManager()
	{
	}

	/** Null when no connector moves that shape. */
	public PhysicsConnector findPhysicsConnectorByShape(IShape pShape)
	{
		for(PhysicsConnector physicsConnector : this)
		{
			if(physicsConnector.getShape() == pShape)
			{
				return physicsConnector;
			}
		}
		return null;
	}

	public void onUpdate(float pSecondsElapsed)
	{
		for(PhysicsConnector physicsConnector : toArray(new PhysicsConnector[size()]))
		{
			physicsConnector.onUpdate(pSecondsElapsed);
		}
	}
}
