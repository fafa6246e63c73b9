/*
 * Static helpers centered on view state codes: 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE, as
 * stateName names them. fromVisibility and stateOf turn Android visibility into these codes, and
 * applyState applies a code to a view. The rest are name lookups for other integer codes, string
 * builders, a read-only map copy, posting a Success to LiveData, and a compare-and-swap loop over
 * Unsafe.
 */
package app.cropping;

import androidx.lifecycle.MutableLiveData;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.download.Outcome;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import sun.misc.Unsafe;

public final class FragmentUtils {
    /**
     * State 0 throws a NullPointerException, and codes above 4 do nothing. Verbose logging happens
     * only when the "FragmentManager" tag is loggable at level 2, which is VERBOSE.
     */
    public static void applyState(int state, View view) {
        if (state == 0) {
            throw null;
        }
        // Shifting by one picks the branch: state 3 gives index 2 and the GONE branch, state 1
        // gives index 0 and removal.
        int index = state - 1;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        if (Log.isLoggable("FragmentManager", 2)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                        }
                        view.setVisibility(4);
                    }
                } else {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                    }
                    view.setVisibility(8);
                }
            } else {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(0);
            }
        } else {
            // A view with no parent is left alone, so applying REMOVED twice is harmless.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager",
                            "SpecialEffectsController: Removing view " + view + " from container " + parent);
                }
                parent.removeView(view);
            }
        }
    }

    /**
     * Android VISIBLE (0) maps to 2, INVISIBLE (4) to 4 and GONE (8) to 3. Any other value throws
     * IllegalArgumentException, with the value in the message.
     */
    public static int fromVisibility(int visibility) {
        if (visibility != 0) {
            if (visibility != 4) {
                if (visibility != 8) {
                    throw new IllegalArgumentException(concat("Unknown visibility ", visibility));
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    /**
     * A VISIBLE view with alpha 0.5 gives 2 and with alpha 0 gives 4; a GONE view gives 3 whatever
     * its alpha.
     */
    public static int stateOf(View view) {
        // A fully transparent visible view counts as invisible
        if (view.getAlpha() == 0.0F && view.getVisibility() == 0) {
            return 4;
        }
        return fromVisibility(view.getVisibility());
    }

    /**
     * A new array is built on every call, so callers may change it freely.
     */
    public static int[] states() {
        return new int[]{1, 2, 3, 4, 5};
    }

    /**
     * Zero passes null to checkNotNullParameter, which throws naming paramName; any non-zero value
     * does nothing.
     */
    public static void checkNonZero(int value, String paramName) {
        if (value == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, paramName);
        }
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    /**
     * The copy is taken before wrapping, so later changes to the argument do not show through the
     * returned read-only map.
     */
    public static Map immutableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public static void postSuccess(String message, String data, MutableLiveData liveData) {
        liveData.setValue(new Outcome.Success<>(message, data));
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    // Retries the swap while the field still holds the expected value
    public static boolean compareAndSwapObject(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        // Comparison is by reference (==), so false means another writer left a different object
        // in the field.
        return false;
    }

    /**
     * Any code outside 1 to 4 yields the text "null" rather than throwing; the other name lookups
     * below follow the same pattern.
     */
    public static String stateName(int state) {
        if (state == 1) {
            return "REMOVED";
        }
        if (state == 2) {
            return "VISIBLE";
        }
        if (state == 3) {
            return "GONE";
        }
        if (state == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    public static String sectionName(int section) {
        if (section == 1) {
            return "HEADER";
        }
        if (section == 2) {
            return "BODY";
        }
        return "null";
    }

    public static String registrationStatusName(int status) {
        if (status == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (status == 2) {
            return "NOT_GENERATED";
        }
        if (status == 3) {
            return "UNREGISTERED";
        }
        if (status == 4) {
            return "REGISTERED";
        }
        if (status == 5) {
            return "REGISTER_ERROR";
        }
        return "null";
    }

    public static String documentStateName(int state) {
        if (state == 1) {
            return "HAS_LOCAL_MUTATIONS";
        }
        if (state == 2) {
            return "HAS_COMMITTED_MUTATIONS";
        }
        if (state == 3) {
            return "SYNCED";
        }
        return "null";
    }
}
