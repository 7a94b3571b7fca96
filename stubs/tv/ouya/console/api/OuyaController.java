/*
 * Stand-in for the OUYA console's controller SDK (a device, not rebuilt here): an event is taken
 * when it comes from a game controller.
 */
package tv.ouya.console.api;

import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class OuyaController {
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return fromGameController(event);
    }

    public static boolean onKeyUp(int keyCode, KeyEvent event) {
        return fromGameController(event);
    }

    public static boolean onGenericMotionEvent(MotionEvent event) {
        return fromGameController(event);
    }

    private static boolean fromGameController(InputEvent event) {
        int source = event.getSource();
        return (source & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (source & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }
}
