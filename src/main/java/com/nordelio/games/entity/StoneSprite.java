/*
 * Gives stones their own sprite type; the constructor hands position, rate, texture and position
 * flag straight to BaseSprite.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.base.BaseSprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StoneSprite extends BaseSprite {
	public StoneSprite(float px, float py, float pRateValue,
			TextureRegion textureRegion, boolean positionEnable) {
		super(px, py, pRateValue, textureRegion, positionEnable);
	}
}
