/*
 * Pairs a stone sprite with a Box2D body in a fixed-step physics world. The constructor only
 * records settings and picks a fixture through getStoneStatus. createEntity must run next: it adds
 * the sprite to its layer, builds a static circle body and registers a connector. stoneDisappear
 * and setStoneMoveDown later make VARIABLE or DYNAMIC bodies dynamic, and resetStone turns the
 * body static again and restores the sprite.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StoneEntity {
	private Vector2 positionVector;
	public int _score;
	public boolean _enableTouch = true;
	public StoneSprite _stoneSprite;
	public Const.STONE_STATUS stoneStatus;
	public Const.STONE_STATUS target_stoneStatus;

	public float _pX;
	public float _pY;
	public int _layerIndex;
	public GameScene _scene;
	public TextureRegion _textureRegion;

	public FixedStepPhysicsWorld physicsWorld;
	public Body stoneBody;
	public PhysicsConnector physicsConnector = null;
	public boolean isRemoved = false;
	public boolean isCollide = false;
	public float mAlpha;
	public float mTiledMapScale = 1.0f;
	private FixtureDef objectFixtureDef = null;

	public StoneEntity(FixedStepPhysicsWorld pPhysicsWorld,
			Const.STONE_STATUS pstoneStatus, float pX, float pY, int pLayerIndex,
			GameScene pScene, TextureRegion pTextureRegion, float pTiledMapScale) {

		mTiledMapScale = pTiledMapScale;
		stoneStatus = getStoneStatus(pstoneStatus);
		target_stoneStatus = stoneStatus;

		_pX = pX;
		_pY = pY;
		_layerIndex = pLayerIndex;
		_scene = pScene;
		_textureRegion = pTextureRegion;
		physicsWorld = pPhysicsWorld;
	}

	/**
	 * Returns the same status and, as a side effect, fills objectFixtureDef with density 1 and
	 * zero elasticity and friction. Any other status returns UNDEFINE and leaves the fixture as it
	 * was, and a null argument throws NullPointerException from the switch.
	 */
	public Const.STONE_STATUS getStoneStatus(Const.STONE_STATUS pStoneStatus) {
		Const.STONE_STATUS stoneStatus = Const.STONE_STATUS.UNDEFINE;
		switch (pStoneStatus) {
		case FIXED:
			stoneStatus = Const.STONE_STATUS.FIXED;
			objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
			break;
		case DYNAMIC:
			stoneStatus = Const.STONE_STATUS.DYNAMIC;
			objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
			break;
		case VARIABLE:
			stoneStatus = Const.STONE_STATUS.VARIABLE;
			objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 0);
			break;
		}
		return stoneStatus;
	}

	public void createEntity() {
		_stoneSprite = new StoneSprite(_pX, _pY, mTiledMapScale,
				_textureRegion, false);
		mAlpha = _stoneSprite.getAlpha();
		_scene.getLayer(_layerIndex).addEntity(_stoneSprite);
		_stoneSprite.setUpdatePhysics(false);

		if (stoneBody == null) {
			// Box2D never lets fixtures that share a negative group index collide, so stones never
			// hit each other or SurfaceEntity bodies, which also use -5.
			objectFixtureDef.filter.groupIndex = -5;
			stoneBody = PhysicsFactory.createCircleBody(physicsWorld,
					_stoneSprite, BodyDef.BodyType.StaticBody, objectFixtureDef);
			PhysicsConnector facePhysicsConnector = new PhysicsConnector(
					_stoneSprite, stoneBody, true, false, false, false);
			// Contact code can tell stones apart by this tag: 2 for VARIABLE, 1 for every other
			// status.
			if (stoneStatus == Const.STONE_STATUS.VARIABLE)
				stoneBody.setUserData("2");
			else
				stoneBody.setUserData("1");
			physicsWorld.registerPhysicsConnector(facePhysicsConnector);
		}

		// The position read here is what resetStone passes back to setTransform.
		positionVector = stoneBody.getTransform().getPosition();
	}

	/**
	 * Needs createEntity to have run first. It undoes stoneDisappear and setStoneMoveDown by
	 * making the body static and placing it back at angle zero, then clears both flags.
	 */
	public void resetStone() {
		if (stoneBody.getType() != BodyDef.BodyType.StaticBody)
			stoneBody.setType(BodyDef.BodyType.StaticBody);
		stoneBody.setTransform(positionVector, 0);
		isRemoved = false;
		isCollide = false;
		_stoneSprite.setScale(1);
		_stoneSprite.setAlpha(mAlpha);
		_stoneSprite.setRotation(0);
		_stoneSprite.setVisible(true);
	}

	/**
	 * Box-shaped alternative to the circle body in createEntity. It does nothing once stoneBody
	 * exists and always tags the body 1, whatever the status.
	 */
	public void createStoneBody(PhysicsWorld pPhysicsWorld) {
		if (stoneBody == null) {
			stoneBody = PhysicsFactory.createBoxBody(pPhysicsWorld,
					_stoneSprite, BodyDef.BodyType.StaticBody, objectFixtureDef);
			stoneBody.setUserData("1");
			PhysicsConnector facePhysicsConnector = new PhysicsConnector(
					_stoneSprite, stoneBody, true, false, false, false);
			pPhysicsWorld.registerPhysicsConnector(facePhysicsConnector);
		}
	}

	public void destroyBody(PhysicsWorld pPhysicsWorld) {
		if (stoneBody != null) {
			// The lookup is by sprite, so a connector must have been registered by createEntity or
			// createStoneBody.
			PhysicsConnector facePhysicsConnector = pPhysicsWorld
					.getPhysicsConnectorManager().findPhysicsConnectorByShape(
							_stoneSprite);
			pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
		}
	}

	/**
	 * Only VARIABLE stones are handed to the physics world as dynamic bodies, but every stone is
	 * marked removed.
	 */
	public void stoneDisappear() {
		if (stoneStatus == Const.STONE_STATUS.VARIABLE && stoneBody != null) {
			if (stoneBody.getType() != BodyDef.BodyType.DynamicBody) {
				stoneBody.setType(BodyDef.BodyType.DynamicBody);
			}
		}
		isRemoved = true;
	}

	/**
	 * Hides the sprite but leaves its body in the world.
	 */
	public void stoneTouchDisappear() {
		_stoneSprite.setVisible(false);
		isRemoved = true;
	}

	/**
	 * Same as stoneDisappear but for DYNAMIC stones, and it leaves isRemoved unchanged.
	 */
	public void setStoneMoveDown() {
		if (stoneStatus == Const.STONE_STATUS.DYNAMIC && stoneBody != null) {
			if (stoneBody.getType() != BodyDef.BodyType.DynamicBody) {
				stoneBody.setType(BodyDef.BodyType.DynamicBody);
			}
		}
	}
}
