/*
 * Shows a list of items as a title-less grid dialog that closes when the user touches outside it.
 * ItemAdapter renders the items. ItemClickListener stores the tapped position in selectedIndex and
 * writes the item's text into the anchor view passed to this constructor.
 */
package cn.draritro.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.List;

import cn.draritro.sdk.util.DensityUtil;

class ItemPickerDialog extends Dialog {
	
	Context context;

	int selectedIndex;

	public ItemPickerDialog(Context context, List itemList, View v) {
		super(context);

		this.context = context;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);

		GridView grid = new GridView(context);
		grid.setBackgroundColor(0xFF5FBEE9);
		grid.setSelector(android.R.color.transparent);
		grid.setColumnWidth(DensityUtil.dpToPx(context, 50));
		grid.setHorizontalSpacing(1);
		grid.setVerticalSpacing(1);
		// The column count equals the item count, capped at four. For example, 3 items make one
		// row of 3, and 6 items make a row of 4 and a row of 2.
		final int N = itemList.size();
		if (N < 4)
			grid.setNumColumns(N);
		else
			grid.setNumColumns(4);

		LinearLayout l = new LinearLayout(context);
		l.addView(grid, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(l);

		ItemAdapter adapter = new ItemAdapter(this, itemList);
		grid.setAdapter(adapter);

		grid.setOnItemClickListener(new ItemClickListener(this, v));
	}
}
