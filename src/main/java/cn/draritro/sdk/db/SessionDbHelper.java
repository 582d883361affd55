package cn.draritro.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class SessionDbHelper extends SQLiteOpenHelper
{

    final AccountStore store;

    public SessionDbHelper(AccountStore paramSessionStore, Context paramContext)
    {
        super(paramContext, "user_db", null, 1);
        store = paramSessionStore;
    }

    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase)
    {
        paramSQLiteDatabase
                .execSQL("create table if not exists session ( _id integer primary key autoincrement , mobile String, user_id String, user_name String, old_id String, password String , email String , money integer, auto_login integer, last_login_time long );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1,
            int paramInt2)
    {
        Log.d("android__log", "Upgrading database from version " + paramInt1
                + " to " + paramInt2 + ", " + "which will destroy all old data");
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS session");
        onCreate(paramSQLiteDatabase);
    }

}
