package com.nordelio.games.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

/**
 * A background of layers that scroll on both axes: setParallaxValue places each layer's shape at
 * the value times its factors, wrapped to the shape's size on the axes where it repeats.
 */
public class ParallaxBackground2d extends ColorBackground {

	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public void setParallaxValue(float pParallaxValueX, float pParallaxValueY) {
		for (int i = 0; i < mParallaxEntities.size(); i++) {
			mParallaxEntities.get(i).place(pParallaxValueX, pParallaxValueY);
		}
	}

	public static class ParallaxBackground2dEntity {

		private final float mParallaxFactorX;
		private final float mParallaxFactorY;
		private final Shape mShape;
		private final boolean mRepeatX;
		private final boolean mRepeatY;
		private final float mBaseX;
		private final float mBaseY;

		/**
		 * pShouldCull is kept for the callers; a background that is not drawn culls nothing.
		 */
		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY,
				Shape pShape, Boolean pRepeatX, Boolean pRepeatY, Boolean pShouldCull) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mShape = pShape;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mBaseX = pShape.getX();
			mBaseY = pShape.getY();
		}

		/**
		 * E.g. factor -12, value 10 and a shape 800 wide that repeats: the offset -120 places the
		 * shape at x -120; value 100 gives -1200, wrapped to -400.
		 */
		void place(float pParallaxValueX, float pParallaxValueY) {
			float offsetX = pParallaxValueX * mParallaxFactorX;
			float offsetY = pParallaxValueY * mParallaxFactorY;
			if (mRepeatX) {
				offsetX = wrap(offsetX, mShape.getWidthScaled());
			}
			if (mRepeatY) {
				offsetY = wrap(offsetY, mShape.getHeightScaled());
			}
			mShape.setPosition(mBaseX + offsetX, mBaseY + offsetY);
		}

		/** Into (-size, 0]. */
		private static float wrap(float pOffset, float pSize) {
			if (pSize <= 0) {
				return 0;
			}
			final float wrapped = pOffset % pSize;
			return wrapped > 0 ? wrapped - pSize : wrapped;
		}
	}
}
