// Stands in for com.facebook.FacebookButtonBase as its click handler reads it: the tapped-event name (A) and the
// external (B) and internal (C) click listeners, which are private in the real class.
package s6;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public abstract class o_2 extends Button {
    public static int H;

    public String A;
    public View.OnClickListener B;
    public View.OnClickListener C;

    protected o_2(Context context, String tappedEventName) {
        super(context);
        A = tappedEventName;
    }
}
