/*
 * Caches one compiled statement per holder and lets one user hold it at a time. The caller that
 * flips inUse from false to true gets the cached statement, compiled from createSql on first use.
 * Callers that arrive while it is held each get a newly compiled statement. release clears the
 * flag only for the cached instance, so returning one of the fresh statements never unlocks it.
 */
package db.statement;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class StatementHolder {
    public final RoomDatabase database;
    public volatile SupportSQLiteStatement statement;
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public StatementHolder(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createSql();

    public SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                String sql = createSql();
                statement = database.compileStatement(sql);
            }
            return statement;
        }
        String sql = createSql();
        return database.compileStatement(sql);
    }

    public void release(SupportSQLiteStatement stmt) {
        if (stmt == statement) {
            inUse.set(false);
        }
    }
}
