/*
 * Handles each page of the featured-packs query for PackRepository. An empty first page switches
 * once to public approved packs not marked featured and reloads. A later empty page posts an empty
 * list. A page with documents advances featuredQuery, parses each pack and updates searchResults
 * in query order. A shuffled copy of the page is posted to featuredPacksData.
 */
package app.cropping;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.models.firestore.PacksList;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import app.download.Outcome;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PacksQueryCallback implements OnSuccessListener<QuerySnapshot> {
    public final PackRepository owner;
    /**
     * Category passed back to loadFeaturedPacks when the query is switched.
     */
    public final String category;
    /**
     * Carried into every posted PacksList and controls whether searchResults is cleared.
     */
    public final Boolean reset;
    /**
     * Shared reference whose element is the query that produced this page.
     */
    public final Ref.ObjectRef query;

    @Override
    public final void onSuccess(QuerySnapshot obj) {
        PackRepository owner = this.owner;
        Boolean reset = this.reset;
        String category = this.category;
        Ref.ObjectRef query = this.query;
        QuerySnapshot it = (QuerySnapshot) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        if (it.getDocuments().isEmpty()) {
            // Only the first empty page triggers the switch; featuredFirstPage is cleared so it
            // happens once.
            if (owner.featuredFirstPage) {
                owner.featuredFirstPage = false;
                Query packsCollection = owner.firestore.collection("packs");
                Boolean valueOf = Boolean.TRUE;
                // The replacement query selects public, approved packs whose featured field is
                // FALSE, five per page.
                owner.featuredQuery = packsCollection.whereEqualTo("public", valueOf).whereEqualTo("status", "approved").whereEqualTo("featured", Boolean.FALSE).limit(5L);
                // Reloads with TRUE as the second argument, and this page posts nothing.
                owner.loadFeaturedPacks(category, valueOf);
                return;
            }
            // A later empty page sets featuredLoading and posts an empty list.
            owner.featuredLoading = true;
            owner.featuredPacksData.setValue(new Outcome.Success<>("Load packs data success", new PacksList(EmptyList.INSTANCE, reset)));
            return;
        }
        // Every page, the first one too, moves the cursor, so the next load-more continues after it.
        owner.featuredQuery = ((Query) query.element).startAfter(CollectionsKt.last(it.getDocuments()));
        List<DocumentSnapshot> documents = it.getDocuments();
        ArrayList packs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));
        for (DocumentSnapshot document : documents) {
            Map<String, Object> data = document.getData();
            Pack pack = null;
            if (!(data == null || data.isEmpty())) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                pack = (Pack) gson.fromJson(json, new PackSchemaC().getType());
            }
            // A document with no fields leaves pack null, and this check throws before the results
            // change.
            Intrinsics.checkNotNull(pack);
            pack.setId(document.getId());
            packs.add(pack);
        }
        // When reset is false, earlier search results are replaced; when true, this page is
        // appended to them.
        // reset is unboxed here, so a null reset throws once any documents arrive.
        if (!reset) {
            owner.searchResults.clear();
        }
        owner.searchResults.addAll(packs);
        // searchResults keeps the query order, while only the copy sent to observers is shuffled.
        List shuffled = CollectionsKt.toMutableList(packs);
        Collections.shuffle(shuffled);
        owner.featuredPacksData.setValue(new Outcome.Success<>("Load packs data success", new PacksList(shuffled, reset)));
    }

    public PacksQueryCallback(PackRepository packRepository, long j, String str, Boolean bool, Ref.ObjectRef query) {
        this.owner = packRepository;
        this.category = str;
        this.reset = bool;
        this.query = query;
    }
}
