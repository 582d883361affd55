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

    public DownloadDatabaseHelper(Context paramContext)
    {
        super(paramContext, "dounload_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase)
    {
        paramSQLiteDatabase
                .execSQL("create table if not exists download ( _id integer primary key autoincrement , id integer, name String, url String , file String , totalsize long , downloadedsize long , state integer , mode integer, eTag String,image blob,type int, attach1 String, attach2 String, attach3 String );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1,
            int paramInt2)
    {
        Log.d("android__log", "Upgrading database from version " + paramInt1
                + " to " + paramInt2 + ", " + "which will destroy all old data");
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS download");
        onCreate(paramSQLiteDatabase);
    }

}
