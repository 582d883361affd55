/*
 * Builds a list-row view entirely in code: an icon on the left, a vertical column with a
 * single-line black title, a gray subtitle and a star rating, and a price label on the right. The
 * constructor saves the context and builds the whole child tree once in init. The setters then
 * only update those existing children. The row background drawable is looked up by name at runtime
 * in the host package's resources.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.util.DensityUtil;

public class AppItemView extends LinearLayout {
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	StarRatingView ratingView;
	/**
	 * Public so callers set the price text and background directly; init gives it only color,
	 * padding and text size, and no setter here writes to it.
	 */
	public TextView priceView;
	Context context;

	public AppItemView(Context contxt) {
		super(contxt);
		this.context = contxt;
		init();
	}

	private void init() {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// getIdentifier returns 0 when the name is missing, and setBackgroundResource(0) then
		// leaves the row with no background.
		setBackgroundResource(context.getResources().getIdentifier("kkk_apps_item_bg", "drawable", context.getPackageName()));

		iconView = new ImageView(this.context);
		iconView.setId(35);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.leftMargin = DensityUtil.dpToPx(context, 10);
		iconParams.rightMargin = DensityUtil.dpToPx(context, 5);
		iconParams.topMargin = DensityUtil.dpToPx(context, 10);
		iconParams.bottomMargin = DensityUtil.dpToPx(context, 10);
		addView(iconView, iconParams);

		LinearLayout info = new LinearLayout(context);
		info.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		infoParams.rightMargin = DensityUtil.dpToPx(context, 5);
		infoParams.leftMargin = DensityUtil.dpToPx(context, 5);
		// Width MATCH_PARENT plus weight 1 makes this column take the space left between the icon
		// and the price label, so the price stays at the right edge.
		infoParams.weight = 1;
		addView(info, infoParams);
		
		titleView = new TextView(context);
		titleView.setSingleLine();
		// With single-line mode, a long title is cut with an ellipsis at the end instead of
		// wrapping and growing the row's height.
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setTextSize(16.0F);
		titleView.setTextColor(Color.BLACK);
		LayoutParams titleParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		info.addView(titleView,titleParams);
		
		subtitleView=new TextView(context);
		subtitleView.setTextSize(14.0F);
		subtitleView.setTextColor(Color.GRAY);
		subtitleView.setBackgroundDrawable(null);
		LayoutParams subtitleParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		info.addView(subtitleView,subtitleParams);
		
		ratingView=new StarRatingView(context);
		// Every new row shows a rating of 5 until setRating is called.
		ratingView.setRating(5);
		LayoutParams ratingParam=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		info.addView(ratingView,ratingParam);
		
		priceView = new TextView(context);
		priceView.setTextColor(Color.WHITE);
		// 10 dp of horizontal and 5 dp of vertical padding give the white price text room inside
		// whatever background the caller sets.
		priceView.setPadding(DensityUtil.dpToPx(context, 10),DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 10),DensityUtil.dpToPx(context, 5));
		priceView.setTextSize(16.0F);
		LayoutParams priceViewParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		priceViewParams.rightMargin = DensityUtil.dpToPx(context, 10);
		// Added last, so it follows the weighted info column at the right end of the row.
		addView(priceView,priceViewParams);
	}

	public void setRating(int rating){
		this.ratingView.setRating(rating);
	}
	
	public void setIcon(Drawable drawable){
		// The drawable is set as the background, not the image content, so it is stretched to the
		// view's bounds rather than scaled by the ImageView.
		this.iconView.setBackgroundDrawable(drawable);
	}
	
	public void setTitle(String title){
		this.titleView.setText(title);
	}
	
	/**
	 * Joins the two parts with two spaces, e.g. ("a", "b") gives "a  b"; string concatenation
	 * turns a null part into the text "null".
	 */
	public void setSubtitle(String user,String userName){
		subtitleView.setText(user+"  "+userName);
	}

}
