// Stand-in for a Firestore internal (firebase-firestore, not served) the code names local.SchemaBuilder: the SQLite
// schema migrator, which holds the database it creates tables in (app/ui2/MultiTaskRunnable's kind 2 reads db).
package local;

import android.database.sqlite.SQLiteDatabase;

public class SchemaBuilder {
    public final SQLiteDatabase db;

    public SchemaBuilder(SQLiteDatabase db) {
        this.db = db;
    }
}
