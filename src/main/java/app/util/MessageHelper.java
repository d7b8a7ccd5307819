package app.util;

import android.widget.Toast;

import com.mt.util.ControlCenter;

/**
 * Shows a short message to the user.
 */
public class MessageHelper {

  /**
   * Call on a thread with a Looper, as Toast requires; the context comes from ControlCenter.
   */
  public static void show(String text) {
    Toast.makeText(ControlCenter.getContext(), text, Toast.LENGTH_SHORT).show();
  }
}
