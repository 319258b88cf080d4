package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An animated sprite whose size is one tile of the region times pRale. With pPositionEnable the
 * position is given at the art's size and is scaled by pRale too.
 */
public class BaseAnimatedSprite extends AnimatedSprite {

	public BaseAnimatedSprite(float pX, float pY, float pRale,
			TiledTextureRegion pTiledTextureRegion, boolean pPositionEnable) {
		super(pPositionEnable ? pX * pRale : pX, pPositionEnable ? pY * pRale : pY,
				pTiledTextureRegion.getTileWidth() * pRale,
				pTiledTextureRegion.getTileHeight() * pRale, pTiledTextureRegion);
	}
}
