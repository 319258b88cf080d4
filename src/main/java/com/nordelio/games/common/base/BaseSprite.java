package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite sized by the screen ratio: its size is the region's (or the given) size times pRate.
 * With pPositionEnable the position is given at the art's size and is scaled by pRate too.
 */
public class BaseSprite extends Sprite {

	public BaseSprite(float pX, float pY, float pRate, TextureRegion pTextureRegion,
			boolean pPositionEnable) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pRate,
				pTextureRegion, pPositionEnable);
	}

	public BaseSprite(float pX, float pY, float pWidth, float pHeight, float pRate,
			TextureRegion pTextureRegion, boolean pPositionEnable) {
		super(pPositionEnable ? pX * pRate : pX, pPositionEnable ? pY * pRate : pY,
				pWidth * pRate, pHeight * pRate, pTextureRegion);
	}
}
