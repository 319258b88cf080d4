// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Plays a range of tiles in time; the shown tile lives in the region. A loop count of -1 plays
 * forever, n plays n passes; after the last pass the sprite stays on the last tile.
 */
public class AnimatedSprite extends Sprite
{
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrameCount;
	private int mLoopsLeft;
	private int mFrame;
	private float mFrameMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion)
	{
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion)
	{
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion()
	{
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex()
	{
		return getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(int pTileIndex)
	{
		getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public boolean isAnimationRunning()
	{
		return mAnimationRunning;
	}

	public void stopAnimation()
	{
		mAnimationRunning = false;
		mAnimationListener = null;
	}

	public void stopAnimation(int pTileIndex)
	{
		stopAnimation();
		setCurrentTileIndex(pTileIndex);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop)
	{
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? -1 : 1, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount)
	{
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener)
	{
		final long[] frameDurations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, frameDurations.length - 1, pLoop ? -1 : 1, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount, IAnimationListener pAnimationListener)
	{
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
		mLoopsLeft = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrame = 0;
		mFrameMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if(!mAnimationRunning)
		{
			return;
		}
		mFrameMillis += pSecondsElapsed * 1000;
		while(mFrameMillis >= mFrameDurations[mFrame])
		{
			mFrameMillis -= mFrameDurations[mFrame];
			if(mFrame < mFrameCount - 1)
			{
				mFrame++;
			}
			else if(mLoopsLeft == -1 || --mLoopsLeft > 0)
			{
				mFrame = 0;
			}
			else
			{
				final IAnimationListener listener = mAnimationListener;
				stopAnimation();
				if(listener != null)
				{
					listener.onAnimationEnd(this);
				}
				return;
			}
			setCurrentTileIndex(mFirstTileIndex + mFrame);
		}
	}

	public interface IAnimationListener
	{
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
