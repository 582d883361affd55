/*
 * Adapts a list of String values into ItemView rows for a list in ItemPickerDialog, reusing
 * recycled rows and using each position as its id.
 */
package cn.draritro.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

class ItemAdapter extends BaseAdapter {

	final ItemPickerDialog dialog;
	private List items;

	public ItemAdapter(ItemPickerDialog itemPickerDialog, List itemList) {
		super();

		dialog = itemPickerDialog;
		items = itemList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView v;

		// A recycled row is reused as is; only its value text is reset below.
		if (convertView == null) {
			v = new ItemView(this, dialog.context);
		} else {
			v = (ItemView) convertView;
		}

		// Entries must be Strings or this cast throws; a null entry shows as "null".
		String amount = (String) items.get(position);
		v.valueText.setText("" + amount);

		return v;
	}
}
