package db.statement;

import java.util.concurrent.atomic.AtomicBoolean;

import framework.FrameworkStatement;

public abstract class StatementHolder {
    public final Database database;
    public volatile FrameworkStatement statement;
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public StatementHolder(Database database) {
        this.database = database;
    }

    public abstract String createSql();

    /**
     * Only a caller that finds the cached statement free gets it, and it is compiled lazily on
     * first use. A caller arriving while it is in use gets a freshly compiled statement that is
     * never cached.
     */
    public FrameworkStatement acquire() {
        database.checkAccess();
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

    /**
     * Only returning the cached statement clears the flag. Releasing a fresh one does nothing.
     */
    public void release(FrameworkStatement stmt) {
        if (stmt == statement) {
            inUse.set(false);
        }
    }
}
