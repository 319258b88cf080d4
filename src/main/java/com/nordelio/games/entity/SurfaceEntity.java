/*
 * Builds a physics-only static box, such as a platform, that has no texture. The constructor fixes
 * the fixture. createSurface makes a Rectangle that is never added to a layer and uses it only to
 * size the body, then creates the body tagged with type and index. destroyBody removes the body.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * 传送带、平台等非图形对象实体
 * */
public class SurfaceEntity {
	public FixedStepPhysicsWorld physicsWorld;
	public Body surfaceBody;
	public float density = 50f;
	public float elasticity = 0f;
	public float friction = 0f;
	public FixtureDef objectFixtureDef = null;
	public Rectangle surface = null;

	public float surfacePX;
	public float surfacePY;

	public float width;
	public float height;
	public GameScene mScene;
	public float mRate = 1;
	public int mObjIndex = 0;
	public String mSurfaceType = "";
	public float speedRate = 0;
	public float acceleratorTime = 0;

	public SurfaceEntity(FixedStepPhysicsWorld physicsWorld, float px, float py,
			float width, float height, int pObjIndex, float pRate,
			GameScene pScene, String pSurfaceType) {

		this.physicsWorld = physicsWorld;
		this.surfacePX = px;
		this.surfacePY = py;
		this.width = width;
		this.height = height;
		mScene = pScene;
		mObjIndex = pObjIndex;
		mRate = pRate;
		// Density 50 and zero elasticity and friction are read once here, so changing those public
		// fields later leaves this fixture unchanged. Group -5 matches stones, so the two never
		// collide.
		objectFixtureDef = PhysicsFactory.createFixtureDef(density, elasticity,
				friction);
		objectFixtureDef.filter.groupIndex = -5;
		mSurfaceType = pSurfaceType;
	}

	/**
	 * 创建传送带实体
	 * */
	public void createSurface() {
		surface = new Rectangle(surfacePX, surfacePY, width, height);
		surface.setUpdatePhysics(false);
		createSurfaceBody();
	}

	/**
	 * 创建平台等对象的静态刚体
	 * */
	public void createSurfaceBody() {
		// Needs surface from createSurface; when a body already exists, it does nothing.
		if (surfaceBody == null) {
			surfaceBody = PhysicsFactory.createBoxBody(physicsWorld, surface,
					BodyDef.BodyType.StaticBody, objectFixtureDef);
			// For type A and index 3, the user data is A,3.
			surfaceBody.setUserData(mSurfaceType + "," + mObjIndex);
		}
	}

	/**
	 * Only stores the values; nothing in this class reads them.
	 */
	public void setSpeedRate(float pAcceleratorRate, float pAcceleratorTime) {
		this.speedRate = pAcceleratorRate;
		this.acceleratorTime = pAcceleratorTime;
	}

	/**
	 * 移除平台等对象刚体
	 * */
	public void destroyBody() {
		if (surfaceBody != null) {
			// Nulled so a second call does nothing and createSurfaceBody can build a new body.
			physicsWorld.destroyBody(surfaceBody);
			surfaceBody = null;
		}
	}
}
