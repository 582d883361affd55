/*
 * Maps image URLs to files in one directory chosen in the constructor: a fixed folder on external
 * storage when it is mounted, otherwise the app's cache directory. The directory is created if it
 * is absent.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CaptureFileStore {
	private  File cacheDir;
	
	public CaptureFileStore(Context context) {
    	  if (Environment.getExternalStorageState().equals(
                  android.os.Environment.MEDIA_MOUNTED))
  			cacheDir = new File(Environment.getExternalStorageDirectory(),"3kwan" + File.separator + "captures");
  		else
  			cacheDir = context.getCacheDir();
  		if(!cacheDir.exists())
  			cacheDir.mkdirs();
    }
    
    public File getCaptureFile(String url, int orientation){
    	String filename = String.valueOf(url.hashCode());
    	String[] array = url.split("/");
    	File f;
    	if (array!=null && array.length >0) {
    		filename = orientation +"_"+ array[array.length -1];
			f = new File(cacheDir, filename);
		}else {
			f = new File(cacheDir, filename);
		}
        return f;
     } 
}
