// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug
{
	private static final String TAG = "AndEngine";

	public static void e(Throwable pThrowable)
	{
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}

	public static void e(String pMessage)
	{
		Log.e(TAG, pMessage);
	}

	public static void e(String pMessage, Throwable pThrowable)
	{
		Log.e(TAG, pMessage, pThrowable);
	}

	public static void d(String pMessage)
	{
		Log.d(TAG, pMessage);
	}
}
