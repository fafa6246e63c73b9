// Stand-in for com.google.firebase.firestore.util.Util (Firebase Firestore): the argument list of update(field,
// value, moreFieldsAndValues...).
package com.google.firebase.firestore.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Util {
    private Util() {}

    public static List<Object> collectUpdateArguments(int fieldPathOffset, Object field, Object val, Object... fieldsAndValues) {
        if (fieldsAndValues.length % 2 == 1) {
            throw new IllegalArgumentException("Missing value in call to update().  There must be an even number of arguments that alternate between field names and values");
        }
        List<Object> argumentList = new ArrayList<>();
        argumentList.add(field);
        argumentList.add(val);
        Collections.addAll(argumentList, fieldsAndValues);
        for (int i = 0; i < argumentList.size(); i += 2) {
            Object fieldPath = argumentList.get(i);
            if (!(fieldPath instanceof String) && !(fieldPath instanceof com.google.firebase.firestore.FieldPath)) {
                throw new IllegalArgumentException("Excepted field name at argument position " + (i + fieldPathOffset + 1)
                        + " but got " + fieldPath + " in call to update.  The arguments to update should alternate between field names and values");
            }
        }
        return argumentList;
    }
}
