/*
 * Injection provider that builds one of two objects, chosen by kind. Kind 0 builds a
 * CategoryRepository from a FirebaseFirestore and SharedPreferences, and any other kind builds a
 * CropViewModel from a CropRepository and a PackRepository. Each get call creates a new instance.
 */
package app.cropping;

import android.content.SharedPreferences;

import app.crop.CropViewModel;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    public final int kind;
    /**
     * Supplies FirebaseFirestore for kind 0 or CropRepository otherwise; a mismatched provider
     * fails at the cast in get.
     */
    public final Provider firstProvider;
    /**
     * Supplies SharedPreferences for kind 0 or PackRepository otherwise.
     */
    public final Provider secondProvider;

    public ServiceProvider(Provider provider, Provider provider2, int i) {
        this.kind = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                FirebaseFirestore tmp = (FirebaseFirestore) firstProvider.get();
                SharedPreferences tmp2 = (SharedPreferences) secondProvider.get();
                return new CategoryRepository(tmp, tmp2);
            default:
                CropRepository tmp3 = (CropRepository) firstProvider.get();
                PackRepository tmp4 = (PackRepository) secondProvider.get();
                return new CropViewModel(tmp3, tmp4);
        }
    }
}
