/*
 * Keeps the in-memory list of download tasks alongside their rows in the download table. On
 * construction it rebuilds a DownloadTask from every stored row, moving tasks left in states 0, 1
 * or 2 to state 5. queueDownload adds a task to the list and first writes its row unless its start
 * mode is 2. updateRecord later rewrites the row as the task changes. Rows are matched by the url
 * and file pair, the same pair DownloadTask.equals compares.
 */
package cn.draritro.sdk.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.draritro.sdk.db.DownloadDatabaseHelper;
import cn.draritro.sdk.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DownloadStore
{

    /**
     * Holds DownloadTask objects; getJobs returns this list itself, so callers see and change the
     * same list.
     */
    private List jobs = new ArrayList();

    private DownloadManager library;

    private SQLiteDatabase database;

    public DownloadStore(Context context, DownloadManager downloadManager)
    {
        library = downloadManager;
        database = new DownloadDatabaseHelper(context).getWritableDatabase();
        // Loaded in the constructor, so the list already holds stored tasks before anything is
        // queued.
        loadJobs(context);
    }

    private void loadJobs(Context context)
    {
        if (database != null)
        {
            Cursor cursor = database.query("download", null, null, null, null,
                    null, null);
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    DownloadTask downloadTask = new DownloadTask(context,
                            library, new DownloadRecordMapper()
                                    .readRecord(cursor));

                    // The state field is written directly instead of through setState, so no
                    // listener is told and the row keeps its old state until the task next saves.
                    switch (downloadTask.getState())
                    {
                    case 0:
                    case 1:
                    case 2:
                        downloadTask.state = 5;
                        break;
                    default:
                        break;
                    }
                    jobs.add(downloadTask);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
    }

    // Returns true only when a new row was inserted
    private boolean insertOrUpdateRecord(DownloadRecord downloadRecord)
    {
        boolean flag = false;
        DebugLog.log("add to library -> " + downloadRecord);
        if (database != null)
        {
            ContentValues contentValues = new DownloadRecordMapper()
                    .toContentValues(downloadRecord);

            String whereArgs[] = { downloadRecord.url, downloadRecord.file };
            // When a row with the same url and file exists it is overwritten and the method
            // returns false, so re-queuing a known download makes queueDownload leave it out of
            // the list.
            long l = database.update("download", contentValues,
                    "url=? and file=? ", whereArgs);

            DebugLog.log("update row_count -> " + l);
            if (l == 0L)
            {
                l = database.insert("download", null, contentValues);
                DebugLog.log("insert return row_id -> " + l);
                // insert returns -1 when the row could not be written.
                if (l != -1L)
                {
                    flag = true;
                }
            }
        }
        return flag;
    }

    public List getJobs()
    {
        return jobs;
    }

    public boolean queueDownload(DownloadTask job)
    {
        boolean flag = false;
        DebugLog.log("queueDownload-------------");

        // Start mode 2 tasks are only kept in memory and get no row.
        if (job.getStartMode() == 2)
        {
            jobs.add(job);
            flag = true;
        }
        else
        {
            if (insertOrUpdateRecord(job.toRecord()))
            {
                jobs.add(job);
                flag = true;
            }
        }

        return flag;
    }

    /**
     * Only updates and never inserts, so it returns false for a task whose row was never written,
     * such as one in start mode 2.
     */
    protected boolean updateRecord(DownloadRecord downloadRecord)
    {
        boolean flag = false;
        if (database != null)
        {
            ContentValues contentValues = new DownloadRecordMapper()
                    .toContentValues(downloadRecord);
            String whereArgs[] = { downloadRecord.url, downloadRecord.file };
            long l = database.update("download", contentValues,
                    "url=? and file=? ", whereArgs);
            if (l >= 1L)
            {
                flag = true;
            }
        }
        return flag;
    }
}
