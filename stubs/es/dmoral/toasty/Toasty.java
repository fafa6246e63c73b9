// Stand-in for Toasty's es.dmoral.toasty.Toasty (not served): coloured toasts with an optional icon. The static
// configuration fields keep the names the app's code writes them under (a = typeface ... h).
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");

    /** Typeface of the message. */
    public static Typeface a = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    /** Text size in sp. */
    public static int b = 16;
    /** Tint the icon with the text colour. */
    public static boolean c = true;
    /** Allow toasts to queue; when false a new toast cancels the one before. */
    public static boolean d = true;
    /** Gravity, x offset and y offset; -1 keeps the system's. */
    public static int e = -1;
    public static int f = -1;
    public static int g = -1;
    /** Right-to-left layout. */
    public static boolean h = false;

    private static Toast lastToast;

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return error(context, message, duration, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? android.R.drawable.ic_delete : 0, ERROR_COLOR, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? android.R.drawable.checkbox_on_background : 0, SUCCESS_COLOR,
                duration);
    }

    @SuppressWarnings("deprecation")
    private static Toast custom(Context context, CharSequence message, int iconRes, int color, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutDirection(h ? LinearLayout.LAYOUT_DIRECTION_RTL : LinearLayout.LAYOUT_DIRECTION_LTR);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(padding * 2);
        layout.setBackground(background);
        if (iconRes != 0) {
            // Resources.NotFoundException reaches the caller, which then asks again without the icon.
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(context.getResources().getDrawable(iconRes, context.getTheme()));
            if (c) {
                icon.setColorFilter(Color.WHITE);
            }
            layout.addView(icon);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTypeface(a);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, b);
        text.setPadding(iconRes != 0 ? padding / 2 : 0, 0, 0, 0);
        layout.addView(text);
        toast.setView(layout);
        if (e != -1) {
            toast.setGravity(e, f == -1 ? toast.getXOffset() : f, g == -1 ? toast.getYOffset() : g);
        }
        if (!d && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        return toast;
    }
}
