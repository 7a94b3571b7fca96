/*
 * Forwards OUYA controller input from an Android activity to native code. Key presses go both to
 * the OUYA controller API and to native callbacks. Motion events from joystick-class sources are
 * split into stick and trigger readings, and each reading is sent to native code only when it has
 * moved past a threshold from the last value sent. Those last-sent values live in static fields
 * shared across instances. Motion events from other sources notify native code and are then handed
 * to OuyaController.
 */
package com.obvilor.noodlenews;

import android.app.Activity;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import tv.ouya.console.api.OuyaController;

public class NoodleGamepad
{
	private static String TAG = "NoodleGamepad";
	/**
	 * Static, so each construction replaces the activity held for the whole class.
	 */
	private static Activity activity;

	public NoodleGamepad(Activity inActivity)
	{
		activity = inActivity;
	}

	private native static void nativeOnKeyDown(int keyCode);
	private native static void nativeOnKeyUp(int keyCode);

	private native static void nativeOnGenericMotionEvent();
	private native static void nativeOnJoyStickMotionEvent(float x1, float y1, float x2, float y2);
	private native static void nativeOnLeftTriggerChanged(float value);
	private native static void nativeOnRightTriggerChanged(float value);

	public static boolean onKeyDown(int keyCode, KeyEvent event)
	{
        boolean ret =  OuyaController.onKeyDown(keyCode, event);
		// The native callback runs whatever OuyaController returned.
		nativeOnKeyDown(keyCode);
        return ret;
	}

	public static boolean onKeyUp(int keyCode, KeyEvent event)
	{
        nativeOnKeyUp(keyCode);
        return OuyaController.onKeyUp(keyCode, event);
	}

	/**
	 * These start at 0, so the first reading is measured against the rest position.
	 */
	private static float LS_X_LAST = 0;
	private static float LS_Y_LAST = 0;
	private static float RS_X_LAST = 0;
	private static float RS_Y_LAST = 0;
	private static float R2_LAST = 0;
	private static float L2_LAST = 0;

	public static boolean onGenericMotionEvent(MotionEvent event)
	{
		// Joystick events are always reported as handled
		boolean ret = true;
		if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0)
		{
			float LS_X = event.getAxisValue(MotionEvent.AXIS_X);
			float LS_Y = event.getAxisValue(MotionEvent.AXIS_Y);
			float RS_X = event.getAxisValue(MotionEvent.AXIS_Z);
			float RS_Y = event.getAxisValue(MotionEvent.AXIS_RZ);

			// If any one of the four axes crosses the threshold, all four are sent together; for
			// example, LS_X going from 0.00 to 0.03 is not sent, while 0.06 is.
			if(Math.abs(LS_X - LS_X_LAST) > 0.05 || 
			   Math.abs(LS_Y - LS_Y_LAST) > 0.05 || 
			   Math.abs(RS_X - RS_X_LAST) > 0.05 || 
			   Math.abs(RS_Y - RS_Y_LAST) > 0.05)
			{
				Log.d(TAG, "JOYSTICK MOTION: LS(" + LS_X + "," + LS_Y + ") RS(" + RS_X + "," + RS_Y + ")");
				nativeOnJoyStickMotionEvent(LS_X,LS_Y,RS_X,RS_Y);
				// Like the triggers', stick baselines advance only when values are sent, so slow
				// movement adds up until it passes 0.05.
				LS_X_LAST = LS_X;
				LS_Y_LAST = LS_Y;
				RS_X_LAST = RS_X;
				RS_Y_LAST = RS_Y;
			}

			float L2 = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
			// Each trigger is checked on its own against a finer 0.02 threshold.
			if(Math.abs(L2 - L2_LAST) > 0.02)
			{
				Log.d(TAG, "TRIGGER MOTION: L " + L2);
				nativeOnLeftTriggerChanged(L2);
				L2_LAST = L2;
			}

			float R2 = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
			if(Math.abs(R2 - R2_LAST) > 0.02)
			{
				Log.d(TAG, "TRIGGER MOTION: R " + R2);
				nativeOnRightTriggerChanged(R2);
				R2_LAST = R2;
			}
		}
		else
		{
			nativeOnGenericMotionEvent();
			// Unlike joystick events, the result here comes from OuyaController.
			ret = OuyaController.onGenericMotionEvent(event);
		}
		return ret;
	}

}
