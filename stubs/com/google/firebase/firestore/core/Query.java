// Stand-in for com.google.firebase.firestore.core.Query (Firebase Firestore): a collection path with its filters,
// sort order, limit and start cursor, and the matching of stored documents against them.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.model.Values;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Query {
    private final ResourcePath path;
    private final List<FieldFilter> filters;
    private final List<OrderBy> orderBys;
    private final long limit;
    /** Sort values and key of the document to start after, or null. */
    private final List<Object> startAfterValues;
    private final DocumentKey startAfterKey;

    private Query(ResourcePath path, List<FieldFilter> filters, List<OrderBy> orderBys, long limit,
                  List<Object> startAfterValues, DocumentKey startAfterKey) {
        this.path = path;
        this.filters = filters;
        this.orderBys = orderBys;
        this.limit = limit;
        this.startAfterValues = startAfterValues;
        this.startAfterKey = startAfterKey;
    }

    public static Query atPath(ResourcePath path) {
        return new Query(path, Collections.emptyList(), Collections.emptyList(), -1, null, null);
    }

    public ResourcePath getPath() {
        return path;
    }

    public List<OrderBy> getOrderBys() {
        return orderBys;
    }

    public Query filter(FieldFilter filter) {
        List<FieldFilter> f = new ArrayList<>(filters);
        f.add(filter);
        return new Query(path, f, orderBys, limit, startAfterValues, startAfterKey);
    }

    public Query orderBy(OrderBy orderBy) {
        List<OrderBy> o = new ArrayList<>(orderBys);
        o.add(orderBy);
        return new Query(path, filters, o, limit, startAfterValues, startAfterKey);
    }

    public Query limitToFirst(long limit) {
        return new Query(path, filters, orderBys, limit, startAfterValues, startAfterKey);
    }

    public Query startAfter(List<Object> values, DocumentKey key) {
        return new Query(path, filters, orderBys, limit, values, key);
    }

    boolean matches(DocumentKey key, Map<String, Object> data) {
        // Only documents directly in this collection can match, so there are no collection-group
        // queries; the library's core Query can also match one collection ID under every path.
        if (!key.getCollectionPath().equals(path)) return false;
        for (FieldFilter f : filters) {
            if (!f.matches(key, data)) return false;
        }
        for (OrderBy o : orderBys) {
            if (FieldFilter.fieldValue(key, data, o.field) == Values.MISSING) return false;
        }
        return true;
    }

    /** Compares two documents by the sort fields, then by key, as the library orders results. */
    int compare(DocumentKey k1, Map<String, Object> d1, DocumentKey k2, Map<String, Object> d2) {
        for (OrderBy o : orderBys) {
            int c = Values.compare(FieldFilter.fieldValue(k1, d1, o.field), FieldFilter.fieldValue(k2, d2, o.field));
            if (c != 0) return o.ascending ? c : -c;
        }
        boolean lastAscending = orderBys.isEmpty() || orderBys.get(orderBys.size() - 1).ascending;
        int c = k1.compareTo(k2);
        return lastAscending ? c : -c;
    }

    private boolean isAfterCursor(DocumentKey key, Map<String, Object> data) {
        // A cursor that has values but no key is ignored here; the library's startAfter can also
        // start from field values alone.
        if (startAfterKey == null) return true;
        for (int i = 0; i < orderBys.size() && i < startAfterValues.size(); i++) {
            OrderBy o = orderBys.get(i);
            int c = Values.compare(FieldFilter.fieldValue(key, data, o.field), startAfterValues.get(i));
            if (c != 0) return o.ascending ? c > 0 : c < 0;
        }
        boolean lastAscending = orderBys.isEmpty() || orderBys.get(orderBys.size() - 1).ascending;
        int c = key.compareTo(startAfterKey);
        return lastAscending ? c > 0 : c < 0;
    }

    /** The matching documents of the store, in order, after the cursor, up to the limit. */
    List<DocumentKey> run(Map<DocumentKey, Map<String, Object>> documents) {
        List<DocumentKey> keys = new ArrayList<>();
        for (Map.Entry<DocumentKey, Map<String, Object>> e : documents.entrySet()) {
            if (matches(e.getKey(), e.getValue()) && isAfterCursor(e.getKey(), e.getValue())) keys.add(e.getKey());
        }
        keys.sort((a, b) -> compare(a, documents.get(a), b, documents.get(b)));
        if (limit >= 0 && keys.size() > limit) keys = new ArrayList<>(keys.subList(0, (int) limit));
        return keys;
    }

    /** The sort values of a document, used as a start cursor. */
    public List<Object> sortValues(DocumentKey key, Map<String, Object> data) {
        List<Object> values = new ArrayList<>();
        for (OrderBy o : orderBys) values.add(FieldFilter.fieldValue(key, data, o.field));
        return values;
    }
}
