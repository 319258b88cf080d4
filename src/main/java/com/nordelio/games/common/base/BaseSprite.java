package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite sized by the screen ratio: its size is the region's (or the given) size times pRale.
 * With pPositionEnable the position is given at the art's size and is scaled by pRale too.
 */
public class BaseSprite extends Sprite {

	public BaseSprite(float pX, float pY, float pRale, TextureRegion pTextureRegion,
			boolean pPositionEnable) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pRale,
				pTextureRegion, pPositionEnable);
	}

	public BaseSprite(float pX, float pY, float pWidth, float pHeight, float pRale,
			TextureRegion pTextureRegion, boolean pPositionEnable) {
		super(pPositionEnable ? pX * pRale : pX, pPositionEnable ? pY * pRale : pY,
				pWidth * pRale, pHeight * pRale, pTextureRegion);
	}
}
