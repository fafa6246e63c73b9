/*
 * One class serves several unrelated callback interfaces. The constructor stores a target object
 * and an int kind, and each callback casts target to the type it needs, so an instance only works
 * for the callback matching what it was built with. Its callbacks group cursor rows into a map,
 * forward events to an EventForwarder's receiver, notify player listeners, schedule each active
 * transport context, and route the gif picker's result.
 */
package app.ui.selectgif;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import analytics.EventReceiver;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;
import com.obretia.minovan.ui.video_trimmer.VideoTrimmerActivity;
import com.google.android.exoplayer2.Player;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.android.exoplayer2.util.ListenerSet;

import measurement.EventForwarder;

import com.google.android.exoplayer2.metadata.Metadata;

import persistence.EventStore;

import playback.PlayerState;

import scheduling.WorkSetup;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.TransportContext;

import kotlin.jvm.internal.Intrinsics;
import app.utils.UriPathsKt;

public final class SelectGifResultHandler implements ActivityResultCallback<ActivityResult>, SynchronizationGuard.CriticalSection,
    EventStore.QueryFunction, ListenerSet.Event, EventReceiver {
    
    public final int kind;
    public final Object target;

    public SelectGifResultHandler(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public Object apply(Object object) {
        // target must be the caller's map. Rows are added to it, and the return value is always
        // null.
        Map<Long, Set<EventStore.Entry>> map = (Map<Long, Set<EventStore.Entry>>)this.target;
        Cursor cursor = (Cursor)object;

        while(cursor.moveToNext()){
            // Column 0 is the grouping key. For example, rows (5,a,x), (5,b,y) leave map[5]
            // holding entries for a/x and b/y.
            long identifier = cursor.getLong(0);
            Set<EventStore.Entry> values = map.get(identifier);
            // A key's set is created on its first row, and later rows with the same key add to
            // that set.
            if(values == null){
                values = new HashSet<EventStore.Entry>();
                map.put(identifier, values);
            }

            String key = cursor.getString(1);
            String value = cursor.getString(2);
            values.add(new EventStore.Entry(key, value, null));
        }
        return null;
    }

    @Override
    public void onEvent(String s, Bundle bundle) {
        ((EventForwarder)this.target).receiver.onEvent(s, bundle);
    }

    /**
     * kind is read only here, and the other callbacks ignore it.
     */
    @Override
    public void invoke(Object object) {

        // Kind 3 expects a PlayerState target. Any other kind expects a Metadata.
        switch(this.kind){

            case 3: {
                PlayerState playerState = (PlayerState)this.target;
                Player.Listener listener = (Player.Listener)object;
                listener.onPlaybackParametersChanged(playerState.playbackParameters);
                return;
            }

            default: {
                Metadata mediaInfo = (Metadata)this.target;
                ((Player.Listener)object).onMetadata(mediaInfo);
                return;
            }
        }
    }

    @Override
    public Object execute() {
        WorkSetup workSetup = (WorkSetup)this.target;
        // Each active context from the store is passed to the scheduler with 1, one by one.
        for(TransportContext deliveryContext : workSetup.store.loadActiveContexts()) workSetup.scheduler.schedule(deliveryContext, 1);
        return null;
    }

    @Override
    public void onActivityResult(ActivityResult object) {
        SelectGifActivity activity = (SelectGifActivity)this.target;
        ActivityResult result = (ActivityResult)object;
        // -1 is Activity.RESULT_OK, so a cancelled or failed pick does nothing.
        if(result.getResultCode() == -1){
            Intent resultIntent = result.getData();
            // Throws if an OK result carries no Intent.
            Intrinsics.checkNotNull(resultIntent);
            Uri uri = resultIntent.getData();

            if(uri != null){

                ContentResolver contentResolver = activity.getContentResolver();
                // getType may return null, and a null type takes the non-gif branch.
                String type = contentResolver.getType(uri);

                if (Intrinsics.areEqual(type, "image/gif")) {
                    String filePathFromUri = UriPathsKt.getPathFromUri(activity, uri);
                    // The path must be set before the programmatic click, because the continue
                    // button's handler runs right away.
                    activity.gifPath = filePathFromUri;
                    ((Button)activity.findViewById(R.id.btnContinue)).callOnClick();
                } else{
                    // Any non-gif pick goes to the trimmer as a URI string, and the selected pack
                    // is carried along only if the activity received one.
                    Pack selectedPack = (Pack)activity.getIntent().getParcelableExtra("selected_pack_parcel");
                    Intent intent = new Intent(activity, VideoTrimmerActivity.class);
                    intent.putExtra("video_uri", uri.toString());
                    if(selectedPack != null){
                        intent.putExtra("selected_pack_parcel", selectedPack);
                    }
                    activity.startActivity(intent);
                }
            }
        }
    }
}
