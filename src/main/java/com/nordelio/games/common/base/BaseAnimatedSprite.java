package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An animated sprite whose size is one tile of the region times pRate. With pPositionEnable the
 * position is given at the art's size and is scaled by pRate too.
 */
public class BaseAnimatedSprite extends AnimatedSprite {

	public BaseAnimatedSprite(float pX, float pY, float pRate,
			TiledTextureRegion pTiledTextureRegion, boolean pPositionEnable) {
		super(pPositionEnable ? pX * pRate : pX, pPositionEnable ? pY * pRate : pY,
				pTiledTextureRegion.getTileWidth() * pRate,
				pTiledTextureRegion.getTileHeight() * pRate, pTiledTextureRegion);
	}
}
