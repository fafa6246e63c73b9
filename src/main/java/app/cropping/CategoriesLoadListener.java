/*
 * Turns each Firestore query snapshot of categories into an Outcome posted to the repository's
 * categories LiveData. An error becomes a Failure that carries the exception message. Otherwise
 * each document's data is converted to a Category through a Gson JSON round trip and given the
 * document id. The resulting list is posted as a Success in query order.
 */
package app.cropping;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

import android.util.Log;



import com.obretia.minovan.models.firestore.Category;
import com.google.firebase.firestore.FirebaseFirestoreException;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.EventListener;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import app.download.Outcome;

public final class CategoriesLoadListener implements EventListener<QuerySnapshot> {

  public final CategoryRepository holder;

  @Override
  public final void onEvent(QuerySnapshot t1, FirebaseFirestoreException t2) {
    CategoryRepository categoryRepository = this.holder;
      QuerySnapshot snapshot = (QuerySnapshot) t1;
      Intrinsics.checkNotNullParameter(categoryRepository, "this$0");
      // Intrinsics.checkNotNull below throws if the exception has no message, so a posted Failure
      // always carries text.
      if (t2 != null) {
        Log.w("Error load categories", t2);
        MutableLiveData<Outcome<List<Category>>> categoriesLive = categoryRepository.categories;
        String message = t2.getMessage();
        Intrinsics.checkNotNull(message);
        categoriesLive.setValue(new Outcome.Failure<>(message));
        return;
      }
      Intrinsics.checkNotNull(snapshot);
      List<DocumentSnapshot> dataList = snapshot.getDocuments();
      int capacity = CollectionsKt.collectionSizeOrDefault(dataList, 10);
      ArrayList<Category> arrayList = new ArrayList<>(capacity);
      for (DocumentSnapshot document : dataList) {
        Map<String, Object> map = document.getData();
        Object parsed;
        // A document with no data parses to null. Such a document is skipped and the rest of the
        // load goes on.
        if (map == null || map.isEmpty()) {
          parsed = null;
        } else {
          Gson serializer = new Gson();
          // The data map is written to JSON and read back as the type given by CategorySchemaA, so
          // the document's field names decide which Category fields are filled.
          parsed = serializer.fromJson(serializer.toJson(map), new CategorySchemaA().getType());
        }

        Category category = (Category) parsed;
        if (category == null) {
          continue;
        }
        String id = document.getId();
        Intrinsics.checkNotNullExpressionValue(id, "doc.id");
        // The Firestore document id is copied in separately because it is not part of the
        // document's data map.
        category.setId(id);
        arrayList.add(category);
      }

      // MutableLiveData.setValue must run on the main thread. A query with no documents posts a
      // Success with an empty list.
      categoryRepository.categories.setValue(new Outcome.Success<>("Load categories data success", arrayList));

  }

  public CategoriesLoadListener(CategoryRepository holder) {
    this.holder = holder;
  }
}
