/*
 * Keeps a SQL string with typed bind arguments, indexed from 1, so a query can be built first and
 * copied onto a real statement later through bindTo. Instances are recycled through a shared pool
 * keyed by capacity: obtain takes a pooled statement or allocates one, the caller binds by index,
 * and release hands it back. Each bound slot stores a type code in types and its value in the
 * matching parallel array.
 */
package db.statement;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class SqlStatement implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Shared across threads, and every read and write happens while holding the lock on the map
     * itself. Keys are capacities, so when two released statements have the same capacity only the
     * later one is kept.
     */
    public static final TreeMap<Integer, SqlStatement> POOL = new TreeMap<>();

    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;
    public final int capacity;

    public volatile String sql;
    public int count;

    public SqlStatement(int capacity) {
        this.capacity = capacity;
        // The arrays are sized capacity + 1 because bind indices start at 1, which leaves slot 0
        // unused.
        types = new int[capacity + 1];
        longs = new long[capacity + 1];
        doubles = new double[capacity + 1];
        strings = new String[capacity + 1];
        blobs = new byte[capacity + 1][];
    }

    public static SqlStatement obtain(String sql, int capacity) {
        synchronized (POOL) {
            // Takes the smallest pooled capacity at or above the request. Asking for 3 with 2, 5
            // and 8 pooled returns the capacity-5 statement with count set to 3, so bindTo walks
            // only slots 1 to 3.
            Map.Entry<Integer, SqlStatement> poolEntry = POOL.ceilingEntry(capacity);
            if (poolEntry != null) {
                POOL.remove(poolEntry.getKey());
                SqlStatement pooled = poolEntry.getValue();
                pooled.sql = sql;
                pooled.count = capacity;
                return pooled;
            }
        }
        SqlStatement fresh = new SqlStatement(capacity);
        fresh.sql = sql;
        fresh.count = capacity;
        return fresh;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        for (int i = 1; i <= count; i++) {
            // A slot whose type code is not 1 to 5, such as the initial 0, is skipped and nothing
            // is bound for it.
            switch (types[i]) {
                case 1: // NULL
                    statement.bindNull(i);
                    break;
                case 2: // LONG
                    statement.bindLong(i, longs[i]);
                    break;
                case 3: // DOUBLE
                    statement.bindDouble(i, doubles[i]);
                    break;
                case 4: // STRING
                    statement.bindString(i, strings[i]);
                    break;
                case 5: // BLOB
                    statement.bindBlob(i, blobs[i]);
                    break;
            }
        }
    }

    @Override
    public String getSql() {
        return sql;
    }

    public void bindLong(int index, long value) {
        types[index] = 2;
        longs[index] = value;
    }

    public void bindNull(int index) {
        types[index] = 1;
    }

    public void bindString(int index, String value) {
        types[index] = 4;
        strings[index] = value;
    }

    public void bindDouble(int index, double value) {
        types[index] = 3;
        doubles[index] = value;
    }

    public void bindBlob(int index, byte[] value) {
        types[index] = 5;
        blobs[index] = value;
    }

    public void clearBindings() {
        // Sets every slot to the NULL code. The long and double arrays keep their old values, but
        // they are never read for a NULL slot.
        java.util.Arrays.fill(types, 1);
        java.util.Arrays.fill(strings, null);
        java.util.Arrays.fill(blobs, null);
    }

    public int getArgCount() {
        return count;
    }

    @Override
    public void close() {}

    public void release() {
        synchronized (POOL) {
            POOL.put(capacity, this);
            // Trim the pool back down once it grows past 15 entries
            if (POOL.size() > 15) {
                // Entries are dropped starting from the largest capacities. With 16 entries, 6 are
                // removed and the 10 smallest remain.
                int toRemove = POOL.size() - 10;
                Iterator<Integer> iter = POOL.descendingKeySet().iterator();
                while (toRemove-- > 0) {
                    iter.next();
                    iter.remove();
                }
            }
        }
    }
}
