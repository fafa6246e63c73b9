package app.cropping;

import android.util.Log;

import checks.Preconditions;

import collections.CollectionSizes;
import collections.CollectionSorting;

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
 * Works like CategoriesLoadListener, but posts to sortedCategories after sorting the list with
 * CategoryOrderComparator.
 */
public final class SortedCategoriesListener implements SnapshotListener {

  public final CategoryRepository holder;

  @Override
  public final void onEvent(Object t1, FirebaseFirestoreException t2) {
    CategoryRepository categoryRepository = this.holder;
    QuerySnapshot snapshot = (QuerySnapshot) t1;
      Preconditions.checkNotNullParameter(categoryRepository, "this$0");
      // On error, a Failure holding the exception message is posted and nothing is sorted. A null
      // message fails the check.
      if (t2 != null) {
        Log.w("Error load categories", t2);
        androidx.lifecycle.s_2<Outcome<List<Category>>> sortedCategoriesLive = categoryRepository.sortedCategories;
        String message = t2.getMessage();
        Preconditions.checkNotNull(message);
        sortedCategoriesLive.j(new Outcome.Failure<>(message));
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
          String json = serializer.toJson(map);
          // The field map is round-tripped through JSON to build a Category.
          parsed = serializer.fromJson(json, new CategorySchemaB().type);
        }


          Category category = (Category) parsed;
          Preconditions.checkNotNull(category);
        String id = document.getId();
        Preconditions.checkNotNullExpressionValue(id, "doc.id");
        // The document id is kept apart from getData, so it is set on the category separately.
        category.setId(id);
        arrayList.add(category);
      }

      androidx.lifecycle.s_2 sortedLive = categoryRepository.sortedCategories;
      // Sorting runs only once every document has been parsed.
      List sortedList = CollectionSorting.sortedWith(arrayList, new CategoryOrderComparator<>());
      Object object = new Outcome.Success<>("Load categories data success", sortedList);
      sortedLive.j(object);
  }

  public SortedCategoriesListener(CategoryRepository holder) {
    this.holder = holder;
  }
}
