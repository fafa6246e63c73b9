// Stand-in for a Firestore internal the code names storage.DatabaseHolder (the SQLite schema migrator, which holds
// the database it creates tables in; app/tasks/TaskRunner's default kind reads db).
package storage;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHolder {
    public final SQLiteDatabase db;

    public DatabaseHolder(SQLiteDatabase db) {
        this.db = db;
    }
}
