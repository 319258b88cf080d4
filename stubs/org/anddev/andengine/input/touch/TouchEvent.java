// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent
{
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private float mX;
	private float mY;
	private final int mAction;

	private TouchEvent(float pX, float pY, int pAction)
	{
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	/**
	 * Allocates a new event on every call, whereas AndEngine's obtain takes one from a pool that
	 * recycle returns it to.
	 */
	public static TouchEvent obtain(float pX, float pY, int pAction)
	{
		return new TouchEvent(pX, pY, pAction);
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public int getAction()
	{
		return mAction;
	}

	public void set(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}
}
