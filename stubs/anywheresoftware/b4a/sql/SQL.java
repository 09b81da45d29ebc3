// Stand-in for the runtime's SQL library: it hands on to android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
    }

    public boolean IsInitialized() {
        return db != null && db.isOpen();
    }

    public void Close() {
        if (db != null && db.isOpen())
            db.close();
    }

    private static Object[] args(List values) {
        if (values == null || !values.IsInitialized())
            return new Object[0];
        Object[] a = values.getObject().toArray();
        for (int i = 0; i < a.length; i++) {
            if (a[i] instanceof Boolean)
                a[i] = ((Boolean) a[i]) ? 1 : 0;
        }
        return a;
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List values) {
        db.execSQL(statement, args(values));
    }

    public Cursor ExecQuery(String query) {
        return db.rawQuery(query, null);
    }

    public Cursor ExecQuery2(String query, String[] values) {
        return db.rawQuery(query, values);
    }

    /** The first column of the first row, or null when there is none. */
    public String ExecQuerySingleResult(String query) {
        return ExecQuerySingleResult2(query, null);
    }

    public String ExecQuerySingleResult2(String query, String[] values) {
        Cursor c = db.rawQuery(query, values);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public void BeginTransaction() {
        db.beginTransaction();
    }

    public void TransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void EndTransaction() {
        db.endTransaction();
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public int getPosition() {
            return getObject().getPosition();
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public int GetInt(String column) {
            return getObject().getInt(getObject().getColumnIndexOrThrow(column));
        }

        public long GetLong(String column) {
            return getObject().getLong(getObject().getColumnIndexOrThrow(column));
        }

        public Double GetDouble(String column) {
            return getObject().getDouble(getObject().getColumnIndexOrThrow(column));
        }

        public Double GetDouble2(int index) {
            return getObject().getDouble(index);
        }

        public byte[] GetBlob(String column) {
            return getObject().getBlob(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
