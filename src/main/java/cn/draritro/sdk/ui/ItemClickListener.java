/*
 * Handles a tap in the item picker grid. It stores the tapped position in the dialog's
 * selectedIndex, closes the dialog, and writes the item's text with a "元" suffix into the view
 * that opened the picker, which must be a TextView or the cast throws.
 */
package cn.draritro.sdk.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

class ItemClickListener implements OnItemClickListener {

	final ItemPickerDialog dialog;
	final View anchorView;

	ItemClickListener(ItemPickerDialog itemPickerDialog, View v) {
		dialog = itemPickerDialog;
		anchorView = v;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.selectedIndex = position;
		dialog.dismiss();
		((TextView) anchorView).setText(parent.getAdapter().getItem(position)
				.toString()
				+ "元");
	}

}
