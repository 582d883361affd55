/*
 * Opens the download database (version 1) and defines its one table, holding per download the url,
 * file, sizes, state, mode, ETag, an image blob and three attach columns. An upgrade drops the
 * table and creates it again, so raising the version discards every stored download.
 */
package cn.draritro.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 下载SqliteDatabase帮助类
 */
public class DownloadDatabaseHelper extends SQLiteOpenHelper
{

    public DownloadDatabaseHelper(Context context)
    {
        super(context, "dounload_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db
                .execSQL("create table if not exists download ( _id integer primary key autoincrement , id integer, name String, url String , file String , totalsize long , downloadedsize long , state integer , mode integer, eTag String,image blob,type int, attach1 String, attach2 String, attach3 String );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion)
    {
        Log.d("android__log", "Upgrading database from version " + oldVersion
                + " to " + newVersion + ", " + "which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS download");
        onCreate(db);
    }

}
