/*
 * Represents one download of a URL into a local file and drives its life cycle. start either
 * finishes at once when the file exists, hands listeners to an equal task the DownloadManager
 * already tracks, or creates a DownloadWorker and submits it to the manager. setState tells each
 * listener, rewrites the task's row through the manager's DownloadStore and, in start mode 1, asks
 * the manager to refresh. onProgress updates the downloaded size and fires listeners only when the
 * whole percentage changes. Two tasks are equal when url and file match.
 */
package cn.draritro.sdk.download;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import cn.draritro.sdk.util.DebugLog;
import cn.draritro.sdk.util.SdCardFiles;

public class DownloadTask
{

    private Context context;
    private Object tag;
    private int jobId;
    private String name;
    private String url;
    private File file;
    int priority = 1;
    /**
     * Iteration runs over a snapshot, so a listener added during a callback loop is not reached by
     * that loop.
     */
    private List listeners = new CopyOnWriteArrayList();
    /**
     * -1 means not yet computed; getProgress fills it lazily and onProgress recomputes it.
     */
    private int percent = -1;
    /**
     * -1 means unknown; getTotalSize fills it from httpResponse's content length when a response
     * is present.
     */
    private long totalSize = -1L;
    private String etag = "";
    /**
     * Mode 1 adds a DefaultListener, writes the task to the store and calls notifyChanged on each
     * change; mode 2 stays in memory only.
     */
    int startMode = 2;
    HttpClient httpClient = null;
    HttpGet httpGet = null;
    HttpResponse httpResponse = null;
    long resumeOffset = 0L;

    /**
     * DownloadStore and start write this field directly, bypassing setState's notifications and
     * saving.
     */
    int state;

    private byte[] imageData;

    private DownloadWorker downloader;

    long downloadedSize;

    DownloadManager library;

    private String attach1;
    private String attach2;
    private String attach3;

    /**
     * Restores a task from a stored row; start mode 1 gets its default listener at once.
     */
    public DownloadTask(Context context, DownloadManager downloadManager,
            DownloadRecord record)
    {
        this.context = context;
        url = record.url;
        file = new File(record.file);
        priority = record.priority;
        state = record.state;
        jobId = record.jobId;
        name = record.name;
        imageData = record.imageData;
        startMode = record.startMode;

        downloadedSize = record.downloadedSize;
        totalSize = record.totalSize;

        etag = record.etag;

        library = downloadManager;

        attach1 = record.attach1;
        attach2 = record.attach2;
        attach3 = record.attach3;

        if (startMode == 1)
        {
            addDefaultListener();
        }
    }

    // Adds a DefaultListener unless one is already registered
    private void addDefaultListener()
    {
        // The class is compared exactly, so a subclass of DefaultListener does not stop another
        // DefaultListener from being added.
        Iterator iterator = listeners.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                addListener(new DefaultListener(getContext()));
                return;
            }
        }
        while (((DownloadListener) iterator.next()).getClass() != DefaultListener.class);
    }

    /**
     * A new task begins in state 0 with nothing downloaded, and keeps start mode 2 until
     * setStartMode changes it.
     */
    public DownloadTask(Context context, String url, File file, int priority)
    {
        this.context = context;
        this.url = url;
        this.file = file;
        this.priority = priority;
        state = 0;
        downloadedSize = 0L;
        totalSize = -1L;
        // 关联一个DownloadManager
        library = DownloadManager.getInstance(context.getApplicationContext());
    }

    /**
     * Without a mounted SD card this only shows a toast and leaves the state unchanged; otherwise
     * state 1 is announced and saved before a new worker is submitted.
     */
    private void startDownload()
    {
        if (!SdCardFiles.isSdCardMounted())
        {
            // 请挂载SD卡
            Toast.makeText(context, "请挂载sd卡", 3000).show();

        }
        else
        {
            setState(1);

            downloader = new DownloadWorker(this, startMode, url, file);
            library.submit(downloader);
        }
    }

    public Context getContext()
    {
        return context;
    }

    public void setJobId(int jobId)
    {
        this.jobId = jobId;
    }

    /**
     * A length of 0 is ignored so it cannot replace -1, but negative lengths are stored.
     */
    public void setTotalSize(long totalSize)
    {
        if (totalSize != 0L)
        {
            this.totalSize = totalSize;
        }
    }

    /**
     * With a total of 2000 bytes, 1010 gives 1010*100/2000 = 50; a later 1019 still gives 50 and
     * fires nothing, while 1020 gives 51 and calls every listener.
     */
    public void onProgress(long downloadedSize, long cost)
    {
        this.downloadedSize = downloadedSize;
        int i = percent;
        percent = (int) (downloadedSize * 100L / getTotalSize());

        // 进度有变化，就回调 DownloadListener.onProgress
        if (percent != i)
        {
            if (listeners.size() > 0)
            {
                DownloadListener downloadListener;
                // The update clause runs after the body assigns the next listener, so each
                // listener's onDownloadSize is called once per change.
                for (Iterator iterator = listeners.iterator(); iterator
                        .hasNext(); downloadListener.onDownloadSize(this, cost))
                {
                    downloadListener = (DownloadListener) iterator.next();
                }
            }

            if (startMode == 1)
            {
                library.notifyChanged();
            }
        }
    }

    /**
     * Null listeners and ones already present (by equals) are ignored.
     */
    public void addListener(DownloadListener downloadListener)
    {
        if (downloadListener != null
                && !listeners.contains(downloadListener))
        {
            listeners.add(downloadListener);
        }
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getJobId()
    {
        return jobId;
    }

    public void setAttach3(String attach3)
    {
        this.attach3 = attach3;
    }

    /**
     * Switching to mode 1 adds the default listener; switching away does not remove it.
     */
    public void setStartMode(int startMode)
    {
        this.startMode = startMode;
        if (startMode == 1)
        {
            addDefaultListener();
        }
    }

    public String getName()
    {
        return name;
    }

    /**
     * Once state is 6 nothing changes it. Repeating the current state is ignored except for 4 and
     * 5, which notify and save again; for example state 1 then setState(1) does nothing, while 5
     * then setState(5) calls every listener again.
     */
    public void setState(int newState)
    {
        if (state != 6
                && (state != newState || newState == 4 || newState == 5))
        {
            state = newState;

            if (listeners.size() > 0)
            {
                for (Iterator iterator = listeners.iterator(); iterator
                        .hasNext();)
                {
                    DownloadListener downloadListener = (DownloadListener) iterator
                            .next();
                    downloadListener.onDownloadProgress(this, newState);
                }
            }

            // The store only updates existing rows, so a task with no row gets nothing written
            // here.
            library.getStore().updateRecord(toRecord());
            if (startMode == 1)
            {
                library.notifyChanged();
            }
        }
    }

    public int getStartMode()
    {
        return startMode;
    }

    public void setPriority(int newPriority)
    {
        priority = newPriority;
    }

    public int getState()
    {
        return state;
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof DownloadTask))
        {
            return false;
        }

        DownloadTask other = (DownloadTask) object;
        // Uses the same url and file pair as hashCode and as DownloadStore's row key.
        if (!other.url.equals(url) || !file.equals(other.file))
        {
            return false;
        }

        return true;
    }

    public String getUrl()
    {
        return url;
    }

    public File getFile()
    {
        return file;
    }

    public Object getTag()
    {
        return tag;
    }

    @Override
    public int hashCode()
    {
        return url.hashCode() + file.hashCode();
    }

    public String getAttach2()
    {
        return attach2;
    }

    protected DownloadRecord toRecord()
    {
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.jobId = jobId;
        downloadRecord.name = name;
        downloadRecord.priority = priority;
        downloadRecord.url = url;
        // The path is stored absolute, and the record constructor turns it back into a File.
        downloadRecord.file = file.getAbsolutePath();
        downloadRecord.totalSize = totalSize;
        downloadRecord.downloadedSize = downloadedSize;
        downloadRecord.state = state;
        downloadRecord.etag = etag;
        downloadRecord.imageData = imageData;
        downloadRecord.startMode = startMode;
        downloadRecord.attach1 = attach1;
        downloadRecord.attach2 = attach2;
        downloadRecord.attach3 = attach3;

        return downloadRecord;
    }

    public void start()
    {
        if (file != null && url != null)
        {
            DebugLog.log("downloadjob [ " + file + " ; " + url + " ] start");
            // An existing file counts as finished: mode 1 tasks are stored first, then state 4 is
            // announced and no download starts.
            if (file.exists())
            {
                if (startMode == 1)
                {
                    library.getStore().queueDownload(this);
                }

                setState(4);
            }
            else if (library != null)
            {
                // findJob looks for an equal task already managed, so one url and file pair gets a
                // single worker.
                DownloadTask job = library.findJob(this);
                if (job != null)
                {
                    switch (job.getState())
                    {
                    // The existing job is already in state 1 or 2, so it only takes this task's
                    // listeners and tag, and no new worker starts.
                    case 1:
                    case 2:
                        if (listeners.size() > 0)
                        {
                            for (Iterator iterator = listeners.iterator(); iterator
                                    .hasNext();)
                            {
                                DownloadListener downloadListener = (DownloadListener) iterator
                                        .next();
                                job.addListener(downloadListener);
                            }
                        }
                        if (tag != null)
                        {
                            job.setTag(tag);
                        }
                        break;

                    case 3:
                    case 4:
                    case 5:
                        if (listeners.size() > 0)
                        {
                            for (Iterator iterator1 = listeners.iterator(); iterator1
                                    .hasNext();)
                            {
                                DownloadListener downloadListener1 = (DownloadListener) iterator1
                                        .next();
                                job.addListener(downloadListener1);
                            }

                        }
                        // Forcing state 5 makes restart take its fresh-download branch even for a
                        // job in state 4 whose file may be gone.
                        job.state = 5;
                        job.setPriority(priority);
                        job.setTag(tag);
                        job.restart();
                        break;

                    default:
                        break;
                    }
                }
                else
                {
                    // In mode 1 the download starts only if queueDownload added a new row; a row
                    // already stored under the same url and file means nothing starts.
                    if (startMode == 1)
                    {
                        if (library.getStore().queueDownload(this))
                        {
                            startDownload();
                        }
                    }
                    else
                    {
                        library.addJob(this);
                        startDownload();
                    }
                }
            }
        }
        else
        {
            DebugLog.log("file or url is null cancel start job ");
        }
    }

    /**
     * States 0 and 6 run the whole start check again, 3 and 5 download again directly, and 4
     * re-announces completion if the file exists or downloads again if not; other states do
     * nothing.
     */
    public void restart()
    {
        DebugLog.log("DownloadJob [ " + file + " ; " + url
                + " ] restart() with old state -> " + state + "mode"
                + priority);
        switch (state)
        {
        case 0:
        case 6:
            // Resetting the field before start or startDownload makes the later setState(1) a real
            // change, and lets a state 6 task leave state 6.
            state = 0;
            start();
            break;

        case 3:
        case 5:
            state = 0;
            startDownload();
            break;

        case 4:
            if (file.exists())
            {
                setState(4);
            }
            else
            {
                if (httpClient != null)
                {
                    // The connection manager of the client left on the task is shut down before a
                    // new worker is submitted.
                    httpClient.getConnectionManager().shutdown();
                }
                state = 0;
                startDownload();
            }
            break;

        default:
            break;
        }
    }

    /**
     * The content length is read from the response only while totalSize is still -1.
     */
    public long getTotalSize()
    {
        if (totalSize == -1L && httpResponse != null)
        {
            setTotalSize(httpResponse.getEntity().getContentLength());
        }
        return totalSize;
    }

    /**
     * Computed once from the sizes when percent is -1; for example 300 of 1200 bytes gives 25, and
     * any negative result is reported as 0.
     */
    public int getProgress()
    {
        if (percent == -1)
        {
            if (totalSize == -1L)
            {
                totalSize = getTotalSize();
            }
            percent = (int) (downloadedSize * 100L / totalSize);
        }
        return percent >= 0 ? percent : 0;
    }

    @Override
    public String toString()
    {
        return "DownloadJob [name=" + name + "]";
    }
}
