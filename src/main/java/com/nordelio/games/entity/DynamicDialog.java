package com.nordelio.games.entity;

/**
 * An area of the map that shows a text dialog (its type picks the text) the first time the role
 * reaches it.
 */
public class DynamicDialog {

	private int mType;
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private boolean mDisplayed = false;

	public DynamicDialog(int pType, float pX, float pY, float pWidth, float pHeight) {
		mType = pType;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getmType() {
		return mType;
	}

	public float getmX() {
		return mX;
	}

	public float getmY() {
		return mY;
	}

	public float getmWidth() {
		return mWidth;
	}

	public float getmHeight() {
		return mHeight;
	}

	public boolean isDisplayed() {
		return mDisplayed;
	}

	public void setDisplayed(boolean pDisplayed) {
		mDisplayed = pDisplayed;
	}
}
