/*
 * Loads bitmaps and nine-patch drawables and keeps decoded bitmaps in one static map keyed by the
 * name string passed in. loadBitmap treats the name as a file path, while loadNinePatch treats it
 * as an asset name under a fixed asset folder. Because both share the map and its lock, the same
 * string returns whatever either method stored first. toDensityDrawable wraps a bitmap in a
 * drawable whose target density is derived from the display density, which is read once and kept
 * in a static field.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public  class BitmapCache { 
    
	public static Map cache = new HashMap();
	
    public static Bitmap loadBitmap(Context context, String imgName) {
        Bitmap bitmap = null;
        // Lookup and insertion happen under the map's lock; a name mapped to null (decodeFile
        // returning null) keeps returning null, because containsKey is true.
        synchronized (cache) {
            if (cache.containsKey(imgName)) {
                bitmap = (Bitmap) cache.get(imgName);
            } else {
            	Bitmap.Config config = Bitmap.Config.RGB_565;
            	
                InputStream is = null;
                try {
                    File file = new File(imgName);
                    // A missing path or a directory returns null without caching, so it is checked
                    // again on the next call.
                    if(!file.exists() || file.isDirectory()) {
                    	return null;
                    }
                    bitmap = BitmapFactory.decodeFile(imgName);
                    cache.put(imgName, bitmap);
                } catch (Exception e) {
                	// On an exception a blank 50x50 RGB_565 bitmap is returned and not cached.
                	bitmap = Bitmap.createBitmap(50, 50, config);
                }
                finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        
        return bitmap;
    }
    
    
    private static int density = 0;
    
    public static Drawable toDensityDrawable(Context context, Bitmap bitmap) {
    	if(density == 0) {
    		DisplayMetrics disp = new DisplayMetrics();
    		
    		WindowManager m = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    		Display d = m.getDefaultDisplay();
    		d.getMetrics(disp);
    		density = disp.densityDpi;
    	}
    	BitmapDrawable drawable = new BitmapDrawable(bitmap);
    	// The target density is density squared over 240: 480 dpi gives scale 2.0 and target 960,
    	// while 240 dpi stays at 240.
    	float scale = density * 1.0f / 240;
    	drawable.setTargetDensity((int)(density * scale));
	return drawable;
    }
    
    
    public static NinePatchDrawable loadNinePatch (Context context, String imgName) {      
        synchronized (cache) {
        	try{
        		Bitmap bitmap;
	            if (cache.containsKey(imgName)) {
	                bitmap = (Bitmap) cache.get(imgName);
	            } else {
	                AssetManager assetManager = context.getAssets();
	                InputStream inputStream = assetManager.open("kkk_res/" +imgName);
	                bitmap = BitmapFactory.decodeStream(inputStream);
	                cache.put(imgName, bitmap);
	            }
	         	
	         	// A bitmap without chunk data yields null, which isNinePatchChunk rejects; a null
	         	// bitmap throws here and ends in the catch, returning null.
	         	byte[] chunk = bitmap.getNinePatchChunk();
	         	
	         	 boolean isTrue = NinePatch.isNinePatchChunk(chunk);
	         	 
	         	 if(!isTrue)
	         		 return null;
	         	 
	         	 NinePatchDrawable ninePatchDrawable;
	         	
	         	Rect paddings = new Rect();	       
	         	// parse reads the padding from the chunk; it returns null or throws on bad data,
	         	// and either case reaches the catch and returns null.
	         	NinePatchChunk patchNew = NinePatchChunk.parse(chunk);
	         	ninePatchDrawable = new NinePatchDrawable(bitmap, chunk,
	         	  patchNew.padding, null);
	         	ninePatchDrawable.getPadding(paddings);
	         	 return ninePatchDrawable;
        	}catch(Exception  e){
        		e.printStackTrace();
        	}
        	return null;
        }
    }
}
