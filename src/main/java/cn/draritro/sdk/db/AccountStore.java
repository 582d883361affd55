/*
 * Stores user login sessions in the "session" table of a SQLite database. The database is opened
 * once through SessionDbHelper and held by a lazily created singleton. saveSession turns a
 * UserSession into column values, passing user_name and password through SdkUtils.encodeString,
 * then tries an update keyed on the encoded name and inserts when no row changed. loadSessions
 * returns every row, newest last_login_time first, and readSession decodes the same two columns.
 * Encoding and decoding must stay paired, because the update's where clause compares against the
 * stored encoded name.
 */
package cn.draritro.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.draritro.sdk.entry.UserSession;
import cn.draritro.sdk.util.SdkUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountStore
{

    /**
     * Writable handle opened in the constructor; saveSession returns false when it is null, while
     * loadSessions uses it without checking.
     */
    private SQLiteDatabase database;

    private static AccountStore instance;

    private AccountStore(Context context)
    {
        database = new SessionDbHelper(this, context).getWritableDatabase();
    }

    /**
     * Only the first call's context is used to open the database; later calls ignore their
     * argument and return the same instance.
     */
    public static AccountStore getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AccountStore(context);
        }
        return instance;
    }

    /**
     * Reads the cursor's current row without moving it; only user_name and password are decoded,
     * and the token comes from the old_id column.
     */
    private UserSession readSession(Cursor cursor)
    {
        UserSession session = new UserSession();
        session.sessionId = cursor.getInt(cursor
                .getColumnIndex("user_id"));
        session.userName = SdkUtils.decodeString(cursor.getString(cursor
                .getColumnIndex("user_name")));
        session.password = SdkUtils.decodeString(cursor.getString(cursor
                .getColumnIndex("password")));
        session.token = cursor.getString(cursor
                .getColumnIndex("old_id"));
        session.mobile = cursor.getString(cursor
                .getColumnIndex("mobile"));
        session.money = cursor.getInt(cursor.getColumnIndex("money"));
        session.email = cursor.getString(cursor
                .getColumnIndex("email"));
        session.autoLogin = cursor.getInt(cursor
                .getColumnIndex("auto_login"));
        session.lastLoginTime = cursor.getLong(cursor
                .getColumnIndex("last_login_time"));
        return session;
    }

    /**
     * last_login_time is always the current clock rather than session.lastLoginTime, so every save
     * moves that account to the front of loadSessions' ordering.
     */
    private ContentValues toContentValues(UserSession session)
    {
        if (session == null)
            return null;

        ContentValues values = new ContentValues();
        values.put("user_id", Integer.valueOf(session.sessionId));
        values.put("user_name",
                SdkUtils.encodeString(session.userName));
        values.put("password",
                SdkUtils.encodeString(session.password));
        values.put("mobile", session.mobile);
        values.put("money", Double.valueOf(session.money));
        values.put("old_id", session.token);
        values.put("email", session.email);
        values.put("auto_login", Integer.valueOf(session.autoLogin));
        values.put("last_login_time",
                Long.valueOf(System.currentTimeMillis()));

        return values;
    }

    public boolean saveSession(UserSession session)
    {
        if ((session == null) || (database == null))
            return false;

        // A pending newPassword overwrites password on the caller's own object before it is saved.
        if (session.newPassword != null)
        {
            session.password = session.newPassword;
        }
        ContentValues values = toContentValues(session);
        // update returns the number of rows changed, so 0 means the name is new and an insert
        // follows; insert returns -1 on failure, so both results fail the same check below.
        long l = database.update("session", values,
                "user_name=?", new String[]
                { SdkUtils.encodeString(session.userName) });
        if (l <= 0L)
            l = database.insert("session", null, values);

        if (l <= 0L)
            return false;
        return true;
    }

    /**
     * Returns null, not an empty array, when the table has no rows; the cursor is closed before
     * either return.
     */
    public UserSession[] loadSessions()
    {
        Cursor cursor = database.query("session", null, null, null, null, null,
                "last_login_time desc ");
        List list = new ArrayList();
        if (cursor.moveToFirst())
        {
            while (!cursor.isAfterLast())
            {
                list.add(readSession(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        if (list.size() > 0)
        {
            return (UserSession[]) list.toArray(new UserSession[list.size()]);
        }

        return null;
    }
}
