package app.cropping;

import android.util.Log;

import checks.Preconditions;

import collections.CollectionSizes;

import com.obretia.minovan.models.firestore.Category;
import com.google.firebase.firestore.FirebaseFirestoreException;

import firestore.DocumentSnapshot;
import firestore.QuerySnapshot;
import firestore.SnapshotListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import json.JsonSerializer;

import app.download.Outcome;

/**
 * Firestore listener that posts the category list, or an error message, to the repository's
 * categories live data.
 */
public final class CategoriesLoadListener implements SnapshotListener {

  public final CategoryRepository holder;

  @Override
  public final void onEvent(Object t1, FirebaseFirestoreException t2) {
    CategoryRepository categoryRepository = this.holder;
      QuerySnapshot snapshot = (QuerySnapshot) t1;
      Preconditions.checkNotNullParameter(categoryRepository, "this$0");
      // On error, a Failure holding the exception message is posted and parsing is skipped. A null
      // message fails the check.
      if (t2 != null) {
        Log.w("Error load categories", t2);
        androidx.lifecycle.s_2<Outcome<List<Category>>> categoriesLive = categoryRepository.categories;
        String message = t2.getMessage();
        Preconditions.checkNotNull(message);
        categoriesLive.j(new Outcome.Failure<>(message));
        return;
      }
      Preconditions.checkNotNull(snapshot);
      List<DocumentSnapshot> dataList = snapshot.getDocuments();
      int capacity = CollectionSizes.collectionSizeOrDefault(dataList, 10);
      ArrayList<Category> arrayList = new ArrayList<>(capacity);
      for (DocumentSnapshot document : dataList) {
        Map<String, Object> map = document.getData();
        Object parsed;
        // A document with no data parses to null. That null fails the check below and aborts the
        // whole load.
        if (map == null || map.isEmpty()) {
          parsed = null;
        } else {
          JsonSerializer serializer = new JsonSerializer();
          // The field map is round-tripped through JSON to build a Category.
          parsed = serializer.fromJson(serializer.toJson(map), new CategorySchemaA().type);
        }

        Category category = (Category) parsed;
        Preconditions.checkNotNull(category);
        String id = document.getId();
        Preconditions.checkNotNullExpressionValue(id, "doc.id");
        // The document id is kept apart from getData, so it is set on the category separately.
        category.setId(id);
        arrayList.add(category);
      }

      // The list is posted in the order the snapshot returned the documents.
      categoryRepository.categories.j(new Outcome.Success<>("Load categories data success", arrayList));

  }

  public CategoriesLoadListener(CategoryRepository holder) {
    this.holder = holder;
  }
}
