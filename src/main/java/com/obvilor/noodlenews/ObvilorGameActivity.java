package com.obvilor.noodlenews;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Shows the game's layout, keeps its GL surface and text field for the engine, which draws and
 * types into them, and hands gamepad input to NoodleGamepad.
 */
public class ObvilorGameActivity extends Activity
{
	// Set before the activity is constructed: 30 full, 40 free; 0 Google, any other Amazon.
	public static int version = 30;
	public static int platform = 0;

	protected byte[] google_bytes;
	protected GLSurfaceView glSurfaceView;
	protected EditText textField;

	private final boolean fullScreen;
	private final boolean keepScreenOn;
	private final boolean useGamepad;

	public ObvilorGameActivity(boolean fullScreen, boolean keepScreenOn, boolean useGamepad)
	{
		this.fullScreen = fullScreen;
		this.keepScreenOn = keepScreenOn;
		this.useGamepad = useGamepad;
	}

	protected void onCreate(Bundle savedInstanceState, int layoutId, int glSurfaceViewId, int textFieldId)
	{
		super.onCreate(savedInstanceState);
		if (fullScreen)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (keepScreenOn)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(layoutId);
		glSurfaceView = findViewById(glSurfaceViewId);
		textField = findViewById(textFieldId);
		if (useGamepad)
		{
			new NoodleGamepad(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return (useGamepad && NoodleGamepad.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return (useGamepad && NoodleGamepad.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return (useGamepad && NoodleGamepad.onGenericMotionEvent(event)) || super.onGenericMotionEvent(event);
	}
}
