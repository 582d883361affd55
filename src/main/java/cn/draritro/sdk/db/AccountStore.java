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

    private SQLiteDatabase database;

    private static AccountStore instance;

    private AccountStore(Context context)
    {
        database = new SessionDbHelper(this, context).getWritableDatabase();
    }

    public static AccountStore getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AccountStore(context);
        }
        return instance;
    }

    private UserSession readSession(Cursor cursor)
    {
        UserSession localUserSession = new UserSession();
        localUserSession.sessionId = cursor.getInt(cursor
                .getColumnIndex("user_id"));
        localUserSession.userName = SdkUtils.decodeString(cursor.getString(cursor
                .getColumnIndex("user_name")));
        localUserSession.password = SdkUtils.decodeString(cursor.getString(cursor
                .getColumnIndex("password")));
        localUserSession.token = cursor.getString(cursor
                .getColumnIndex("old_id"));
        localUserSession.mobile = cursor.getString(cursor
                .getColumnIndex("mobile"));
        localUserSession.money = cursor.getInt(cursor.getColumnIndex("money"));
        localUserSession.email = cursor.getString(cursor
                .getColumnIndex("email"));
        localUserSession.autoLogin = cursor.getInt(cursor
                .getColumnIndex("auto_login"));
        localUserSession.lastLoginTime = cursor.getLong(cursor
                .getColumnIndex("last_login_time"));
        return localUserSession;
    }

    private ContentValues toContentValues(UserSession session)
    {
        if (session == null)
            return null;

        ContentValues localContentValues = new ContentValues();
        localContentValues.put("user_id", Integer.valueOf(session.sessionId));
        localContentValues.put("user_name",
                SdkUtils.encodeString(session.userName));
        localContentValues.put("password",
                SdkUtils.encodeString(session.password));
        localContentValues.put("mobile", session.mobile);
        localContentValues.put("money", Double.valueOf(session.money));
        localContentValues.put("old_id", session.token);
        localContentValues.put("email", session.email);
        localContentValues.put("auto_login", Integer.valueOf(session.autoLogin));
        localContentValues.put("last_login_time",
                Long.valueOf(System.currentTimeMillis()));

        return localContentValues;
    }

    public boolean saveSession(UserSession session)
    {
        if ((session == null) || (database == null))
            return false;

        if (session.newPassword != null)
        {
            session.password = session.newPassword;
        }
        ContentValues localContentValues = toContentValues(session);
        long l = database.update("session", localContentValues,
                "user_name=?", new String[]
                { SdkUtils.encodeString(session.userName) });
        if (l <= 0L)
            l = database.insert("session", null, localContentValues);

        if (l <= 0L)
            return false;
        return true;
    }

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
