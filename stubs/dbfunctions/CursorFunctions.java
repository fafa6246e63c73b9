// Stand-in for datatransport's SQLiteEventStore cursor steps (package-private there) under the code's name: HAS_NEXT
// tells whether the cursor has a row (app/cropping/MultiCallback).
package dbfunctions;

import android.database.Cursor;

import java.util.function.Function;

public final class CursorFunctions {
    public static final Function<Cursor, Object> HAS_NEXT = Cursor::moveToNext;

    private CursorFunctions() {}
}
