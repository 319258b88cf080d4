// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.engine;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

/** Runs the update loop on the main looper (a tick every 16 ms) and dispatches touches. */
public class Engine
{
	private static final long TICK_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable()
	{
		@Override
		public void run()
		{
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			onUpdate(secondsElapsed);
			if(mRunning)
			{
				mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions)
	{
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public EngineOptions getEngineOptions()
	{
		return mEngineOptions;
	}

	public Camera getCamera()
	{
		return mCamera;
	}

	public Scene getScene()
	{
		return mScene;
	}

	public void setScene(Scene pScene)
	{
		mScene = pScene;
	}

	public TextureManager getTextureManager()
	{
		return mTextureManager;
	}

	public FontManager getFontManager()
	{
		return mFontManager;
	}

	public SoundManager getSoundManager()
	{
		return mSoundManager;
	}

	public MusicManager getMusicManager()
	{
		return mMusicManager;
	}

	public boolean enableVibrator(Context pContext)
	{
		// In this stub the method only reports whether a vibrator service exists, while
		// AndEngine's engine also keeps the vibrator for later vibrate calls.
		return pContext.getSystemService(Context.VIBRATOR_SERVICE) instanceof Vibrator;
	}

	public boolean isRunning()
	{
		return mRunning;
	}

	public void start()
	{
		if(!mRunning)
		{
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public void stop()
	{
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/**
	 * No engine-wide update handlers run here, unlike AndEngine, whose engine also updates the
	 * handlers registered with it.
	 */
	public void onUpdate(float pSecondsElapsed)
	{
		final Scene scene = mScene;
		if(scene != null)
		{
			scene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	public boolean onTouch(View pView, MotionEvent pEvent)
	{
		float x = pEvent.getX();
		float y = pEvent.getY();
		if(pView.getWidth() > 0)
		{
			x = x * mCamera.getWidth() / pView.getWidth();
		}
		if(pView.getHeight() > 0)
		{
			y = y * mCamera.getHeight() / pView.getHeight();
		}
		final TouchEvent touchEvent = TouchEvent.obtain(x + mCamera.getMinX(), y + mCamera.getMinY(), pEvent.getActionMasked());
		final HUD hud = mCamera.getHUD();
		if(hud != null && hud.isVisible() && hud.onSceneTouchEvent(touchEvent))
		{
			return true;
		}
		if(mScene != null)
		{
			mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}
