// Stand-in for datatransport's SQLiteEventStore under the code's name (its members are private or package-private
// there): the database, the id stored for a transport context, whether events wait for one, and a step run over a
// cursor that is closed afterwards (app/cropping/MultiCallback).
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;


import transportencoding.Encoding;

public class EventStore {
    public static final Encoding ENCODING = Encoding.of("proto");

    public interface Function {
        Object apply(Object input);
    }

    private final SQLiteDatabase db;

    public EventStore(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public Long getTransportContextId(SQLiteDatabase database, TransportContext context) {
        // The context's priority (a transport-api type, not served) is left out of the match.
        StringBuilder where = new StringBuilder("backend_name = ?");
        java.util.List<String> args = new java.util.ArrayList<>();
        args.add(context.getBackendName());
        if (context.getExtras() != null) {
            where.append(" and extras = ?");
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        } else {
            where.append(" and extras is null");
        }
        Cursor cursor = database.query("transport_contexts", new String[] {"_id"}, where.toString(),
                args.toArray(new String[0]), null, null, null);
        return (Long) tryWithCursor(cursor, c -> c.moveToNext() ? c.getLong(0) : null);
    }

    public boolean hasPendingEventsFor(TransportContext context) {
        Long id = getTransportContextId(db, context);
        if (id == null) {
            return false;
        }
        return (Boolean) tryWithCursor(db.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                new String[] {id.toString()}), Cursor::moveToNext);
    }

    public static Object tryWithCursor(Cursor cursor, java.util.function.Function<Cursor, Object> step) {
        try {
            return step.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
