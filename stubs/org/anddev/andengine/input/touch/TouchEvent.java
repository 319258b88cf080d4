// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent
{
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private float mX;
	private float mY;
	private final int mAction;
	private final MotionEvent mMotionEvent;

	private TouchEvent(float pX, float pY, int pAction, MotionEvent pMotionEvent)
	{
		mX = pX;
		mY = pY;
		mAction = pAction;
		mMotionEvent = pMotionEvent;
	}

	public static TouchEvent obtain(float pX, float pY, int pAction, MotionEvent pMotionEvent)
	{
		return new TouchEvent(pX, pY, pAction, pMotionEvent);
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

	public MotionEvent getMotionEvent()
	{
		return mMotionEvent;
	}

	public void set(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}
}
