/*
 * Rebuilds a row of five star images each time a rating is set, with filled stars first and then
 * empty ones. The drawables are looked up by name in the host package.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 星级显示，每两分一颗星
 */

public class StarRatingView extends LinearLayout {

	private Context context;

	public StarRatingView(Context context) {
		super(context);
		this.context = context;
		setDefaultRating();
	}

	public void setDefaultRating() {
		// 3 gives one filled star and four empty ones.
		setRating(3);
	}

	public void setRating(int rating) {
		this.removeAllViews();
		// Values outside 0 to 10 become 0, which shows five empty stars. Halves round down, so 7
		// gives 3 filled and 2 empty.
		if (rating < 0 || rating > 10) {
			rating = 0;
		}
		int positveRating = rating / 2;
		int negRating = 5 - positveRating;

		for (int i = 0; i < positveRating; i++) {
			ImageView imageView = new ImageView(context);
			int id = context.getResources().getIdentifier("kkk_star_on", "drawable", context.getPackageName());
			imageView.setImageResource(id);
			this.addView(imageView);
		}

		for (int j = 0; j < negRating; j++) {
			ImageView imageView = new ImageView(context);
			int id = context.getResources().getIdentifier("kkk_star_off", "drawable", context.getPackageName());
			imageView.setImageResource(id);
			this.addView(imageView);
		}
	}

}
