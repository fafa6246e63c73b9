/*
 * Handles each page of the user-packs query for PackRepository, either publishing the parsed packs
 * or falling back once to a second query. When a page has documents, the repository's query is
 * advanced past the last one and the packs are posted to userPacksData. When the first page is
 * empty and the flag is TRUE, the query is replaced by one over the ids held in downloads, and
 * loading restarts. Otherwise an empty list is posted.
 */
package app.cropping;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.models.firestore.PacksList;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import app.download.Outcome;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PacksDownloadCallback implements OnSuccessListener<QuerySnapshot> {
    /**
     * Flag compared with TRUE to allow the downloads fallback, and passed on to loadUserPacks.
     */
    public final Boolean isCreator;
    public final PackRepository owner;
    /**
     * Shared reference to the list of downloaded pack ids; the fallback may replace its element
     * with a shortened list.
     */
    public final Ref.ObjectRef downloads;
    /**
     * Passed into every PacksList posted; it must be non-null when a result is posted.
     */
    public final Boolean shuffle;
    /**
     * The query that produced this page; the next page starts after this page's last document.
     */
    public final Query query;

    @Override
    public final void onSuccess(QuerySnapshot obj) {
        Boolean bool = this.isCreator;
        PackRepository owner = this.owner;
        Ref.ObjectRef downloads = this.downloads;
        Boolean shuffle = this.shuffle;
        Query packsDownloadQuery = this.query;
        QuerySnapshot it = (QuerySnapshot) obj;
        if (it.getDocuments().isEmpty()) {
            // The fallback runs only when the flag is TRUE and userPacksFirstPage is still set; it
            // clears that flag, so it happens at most once per first page.
            if (!(!Intrinsics.areEqual(bool, Boolean.TRUE)) && owner.userPacksFirstPage) {
                boolean isEmpty = true;
                List list = (List) downloads.element;
                if (list != null) {
                    isEmpty = list.isEmpty();
                }
                if (!isEmpty) {
                    Intrinsics.checkNotNull(downloads.element);
                    // At most the first ten downloaded pack ids are queried.
                    if (((List) downloads.element).size() > 10) {
                        Intrinsics.checkNotNull(downloads.element);
                        // For example, 14 ids are cut to the ids at positions 0 through 9.
                        downloads.element = CollectionsKt.slice((List) downloads.element, new IntRange(0, 9));
                    }
                    owner.userPacksFirstPage = false;
                    Query packsCollection = owner.firestore.collection("packs");
                    FieldPath fieldPath = FieldPath.documentId();
                    Intrinsics.checkNotNull(downloads.element);
                    List value = (List) downloads.element;
                    com.google.firebase.firestore.core.FieldFilter.Operator op = com.google.firebase.firestore.core.FieldFilter.Operator.IN;
                    Boolean valueOf = Boolean.TRUE;
                    // Selects packs whose document id is in that list and that are public and
                    // approved, five per page.
                    owner.userPacksQuery = packsCollection.where(new com.google.firebase.firestore.Filter.UnaryFilter(fieldPath, op, value)).whereEqualTo("public", valueOf).whereEqualTo("status", "approved").limit(5L);
                    // Loading restarts with TRUE as the first argument, and this page posts
                    // nothing.
                    owner.loadUserPacks(valueOf, bool);
                    return;
                }
            }
            // An empty page with no fallback sets userPacksLoading and posts an empty list.
            owner.userPacksLoading = true;
            Intrinsics.checkNotNull(shuffle);
            owner.userPacksData.setValue(new Outcome.Success<>("Load packs data success", new PacksList(EmptyList.INSTANCE, shuffle)));
            return;
        }
        // The cursor is stored before parsing, so the next call continues after this page's last
        // document.
        owner.userPacksQuery = packsDownloadQuery.startAfter(CollectionsKt.last(it.getDocuments()));
        List<DocumentSnapshot> documents = it.getDocuments();
        ArrayList<Pack> packs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));
        for (DocumentSnapshot document : documents) {
            Map<String, Object> data = document.getData();
            Pack pack = null;
            if (!(data == null || data.isEmpty())) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                pack = (Pack) gson.fromJson(json, new PackSchemaA().getType());
            }
            // A document with no fields leaves pack null, and this check throws before anything is
            // posted.
            Intrinsics.checkNotNull(pack);
            pack.setId(document.getId());
            packs.add(pack);
        }
        Intrinsics.checkNotNull(shuffle);
        owner.userPacksData.setValue(new Outcome.Success<>("Load packs data success", new PacksList(packs, shuffle)));
    }

    public PacksDownloadCallback(Boolean bool, PackRepository packRepository, Ref.ObjectRef downloads, long j, Boolean shuffle, Query packsDownloadQuery) {
        this.isCreator = bool;
        this.owner = packRepository;
        this.downloads = downloads;
        this.shuffle = shuffle;
        this.query = packsDownloadQuery;
    }
}
