/*
 * Creates and upgrades the user_db database that holds the session table AccountStore reads and
 * writes. An upgrade drops that table and recreates it empty, so a version bump loses every saved
 * account.
 */
package cn.draritro.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class SessionDbHelper extends SQLiteOpenHelper
{

    final AccountStore store;

    public SessionDbHelper(AccountStore store, Context context)
    {
        super(context, "user_db", null, 1);
        this.store = store;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Column names here must match those AccountStore.readSession and toContentValues use,
        // including old_id for the token.
        db
                .execSQL("create table if not exists session ( _id integer primary key autoincrement , mobile String, user_id String, user_name String, old_id String, password String , email String , money integer, auto_login integer, last_login_time long );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion)
    {
        Log.d("android__log", "Upgrading database from version " + oldVersion
                + " to " + newVersion + ", " + "which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS session");
        onCreate(db);
    }

}
