/*
 * Supplies the app's private preferences file and the default Firestore instance.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Provides local preferences and the Firestore database.
 */
public final class StorageModule {

    /**
     * Uses one fixed file name, so every caller reads and writes the same stored values.
     */
    public SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("sticker_preferences", Context.MODE_PRIVATE);
    }

    public FirebaseFirestore provideFirestore() {
        return FirebaseFirestore.getInstance();
    }
}
