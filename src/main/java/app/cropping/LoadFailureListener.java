package app.cropping;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.download.Outcome;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure of a pack load, by kind: 0 the user's packs, 1 removing a downloaded pack, 2 the
 * featured or category packs. The failure message goes to that stream.
 */
public final class LoadFailureListener implements OnFailureListener {
    public final PackRepository repository;
    public final int kind;

    public LoadFailureListener(PackRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w("loadPacks", e);
        MutableLiveData target;
        switch (kind) {
            case 0:
                target = repository.userPacksData;
                break;
            case 1:
                target = repository.downloadStatus;
                break;
            default:
                target = repository.featuredPacksData;
                break;
        }
        ErrorHelpers.postFailure(String.valueOf(e.getMessage()), target);
    }
}
