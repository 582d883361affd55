/*
 * Builds rectangle drawables with a two-color top-to-bottom gradient. createGradient creates the
 * drawable, picks a corner pattern by code, and passes the drawable to setCorners, which sets its
 * radii and returns it. Each result is also stored in the public static drawable field, which the
 * next call overwrites.
 */
package cn.draritro.sdk.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public  class GradientHelper {
	
	public static GradientDrawable drawable;
	/**
	 * 
	 * method createGradient .
	 * @param color1  起始颜色
	 * @param color2 结束颜色
	 * @param roundSetSelect 圆角设置  7为全部圆角
	 * @param alpha 透明度，0为不设置
	 * @return
	 */
	public static  GradientDrawable createGradient(int color1,int color2,int roundSetSelect,int alpha){
        drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { color1, color2 });
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientRadius ((float)(Math.sqrt(2) * 60));
        
        // Codes 1 to 7 round corners with 12-pixel radii: 1 top, 2 bottom, 3 right, 4 left, 5
        // top-left and bottom-right, 6 top-right and bottom-left, 7 all. Any other value leaves
        // the corners square.
        if(roundSetSelect == 1){
        	drawable = setCorners(drawable,12.0f, 12.0f, 0.0f, 0.0f);
        }
        
        if(roundSetSelect == 2){
        	drawable = setCorners(drawable,0.0f, 0.0f, 12.0f, 12.0f);
        }
        
        if(roundSetSelect == 3){
        	drawable = setCorners(drawable,0.0f, 12.0f, 12.0f, 0.0f);
        }
        
        if(roundSetSelect == 4){
        	drawable = setCorners(drawable,12.0f, 0.0f, 0.0f, 12.0f);
        }
        
        if(roundSetSelect == 5){
        	drawable = setCorners(drawable,12.0f, 0.0f, 12.0f, 0.0f);
        }
        
        if(roundSetSelect == 6){
        	drawable = setCorners(drawable,0.0f, 12.0f, 0.0f, 12.0f);
        }
        
        if(roundSetSelect == 7){
        	drawable = setCorners(drawable,12.0f, 12.0f, 12.0f, 12.0f);
        }
        
        
        
        // An alpha of 0 leaves the alpha unchanged, so this method cannot produce a fully
        // transparent drawable.
        if(alpha == 0){
        	
        }else{
        	 drawable.setAlpha(alpha); 
        }
         
        return drawable;    
	}
	
	 /**
	  * Corners go in the order top-left, top-right, bottom-right, bottom-left, and the same
	  * instance is changed and returned.
	  */
	 static GradientDrawable setCorners (GradientDrawable drawable,float topLeftRadius,float topRightRadius,float bottomRightRadius,float bottomLeftRadius){
		 // 每个角设置x,y两个半径
  		 drawable.setCornerRadii(new float[] {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, 
  				       bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}); 
  		 return drawable;
  	 }
}
