// Stands in for the short name of androidx.work's CommandHandler intent factory, whose
// createDelayMetIntent work-runtime keeps package-private: it hands on to the real CommandHandler.
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

public final class a_2 {
    public static Intent b(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, workSpecId);
    }
}
