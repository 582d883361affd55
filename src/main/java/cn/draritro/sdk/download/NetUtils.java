/*
 * Static helpers for the downloader: file length and deletion, parent-directory creation, network
 * lookup, and building an Apache HttpClient for the current connection. createHttpClient returns
 * null when getNetworkType finds no active network. Otherwise it sets 20 s connect and 60 s read
 * timeouts and an 8 KB socket buffer. On the access points isWapNetwork recognises, it also turns
 * on redirects and routes traffic through a fixed gateway proxy.
 */
package cn.draritro.sdk.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class NetUtils
{

    private static String logTag = "android__log";
    private static boolean enabled = true;

    /**
     * Returns 0 for null, missing or directory paths, so the result alone does not tell an empty
     * file from no file.
     */
    public static long fileLength(File file)
    {
        if ((file == null) || (!file.exists()) || (!file.isFile()))
            return 0L;
        return file.length();
    }

    public static HttpClient createHttpClient(Context context)
    {
        // A null network type means no active network, and callers get a null client.
        if (getNetworkType(context) == null)
        {
            return null;
        }
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        if (isWapNetwork(context))
        {
            HttpConnectionParams.setConnectionTimeout(basicHttpParams,
                    20000);
            HttpConnectionParams.setSoTimeout(basicHttpParams, 60000);
            HttpConnectionParams.setSocketBufferSize(basicHttpParams, 8192);
            HttpClientParams.setRedirecting(basicHttpParams, true);
            // WAP access points go through the carrier gateway proxy
            basicHttpParams.setParameter("http.route.default-proxy",
                    new HttpHost("10.0.0.172", 80));
        }
        else
        {
            HttpConnectionParams.setConnectionTimeout(basicHttpParams,
                    20000);
            HttpConnectionParams.setSoTimeout(basicHttpParams, 60000);
            HttpConnectionParams.setSocketBufferSize(basicHttpParams, 8192);
        }
        HttpClientWrapper httpClient = new HttpClientWrapper(basicHttpParams);
        return httpClient;
    }

    /**
     * Prefers the network's non-empty extra info and otherwise uses its type name; returns null
     * when there is no active network.
     */
    public static String getNetworkType(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        if (activeNetworkInfo == null)
        {
            return null;
        }
        String extraInfo = activeNetworkInfo.getExtraInfo();
        if (extraInfo != null && extraInfo.length() > 0)
        {
            return extraInfo;
        }
        return activeNetworkInfo.getTypeName();
    }

    /**
     * Returns true when there is nothing to delete (missing path or not a regular file), and false
     * only when a real file fails to delete.
     */
    public static boolean deleteFile(File file)
    {
        if ((file.exists()) && (file.isFile()))
        {
            return file.delete();
        }
        return true;
    }

    /**
     * Matches the network's extra info against three access point names, ignoring case; no extra
     * info means false.
     */
    private static boolean isWapNetwork(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager
                .getActiveNetworkInfo();
        String extraInfo = networkInfo.getExtraInfo();
        if (extraInfo != null)
            return ("cmwap".equalsIgnoreCase(extraInfo))
                    || ("3gwap".equalsIgnoreCase(extraInfo))
                    || ("uniwap".equalsIgnoreCase(extraInfo));
        return false;
    }

    /**
     * Returns false for null, true when the file exists or its parent is already a directory, and
     * otherwise the result of creating the parent directories with mkdirs.
     */
    public static boolean ensureParentDirs(File file)
    {
        while (true)
        {
            if (file == null)
            {
                return false;
            }
            else
            {
                if (!file.exists())
                {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists() || !parentFile.isDirectory())
                    {
                        return parentFile.mkdirs();
                    }
                }
            }
            return true;
        }
    }
}
