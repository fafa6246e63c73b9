/*
 * Static helpers for concatenating strings, posting a text label as an empty Outcome to a
 * LiveData, and mapping a direction code to a sign.
 */
package app.cropping;

import androidx.lifecycle.MutableLiveData;

import androidx.fragment.app.Fragment;

import app.download.Outcome;

public final class SupportUtils {

  public static String concatWithLong(String str, long value) {
    return str + value ;
  }

  public static String concatWithFragment(String str, Fragment  str2, String  str3) {
    return str + str2 + str3;
  }

  public static void postLabel(String text, MutableLiveData target) {
    Outcome.Empty<Object> t = new Outcome.Empty<>(text);
    target.setValue(t);
  }

  /**
   * Direction 1 gives 1 and direction 2 gives -1. Any other value throws NullPointerException,
   * because throw null does.
   */
  public static int oppositeDirection(int direction) {
    if (direction == 1) {
      return 1;
    }
    if (direction != 2) {
      throw null;
    }
    return -1;
  }
}
