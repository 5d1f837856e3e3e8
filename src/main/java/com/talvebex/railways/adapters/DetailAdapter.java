/*
 * Adapter for a ListView that pairs each label with the amount at the same index, recycling row
 * views through a Holder kept in the row tag.
 */
package com.talvebex.railways.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvebex.railways.R;

import java.util.ArrayList;

/**
 * Shows list[i] beside amountlist[i]. amountlist must be at least as long as list.
 */
public class DetailAdapter extends BaseAdapter {
	Context context;
	int layoutResourceId;
	ArrayList<String> list,amountlist;
	Holder holder = null;

	public DetailAdapter(Context context, int layoutResourceId, ArrayList<String> menuList, ArrayList<String> amountlist) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.list = menuList;
        this.amountlist = amountlist;
	}

	@Override
	public int getCount() {
		// The row count comes from the label list alone, so the length of amountlist never changes
		// how many rows appear.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// The context must be an Activity, because it is cast to get its inflater.
			LayoutInflater inflator = ((Activity) context).getLayoutInflater();
			row = inflator.inflate(layoutResourceId, parent, false);
			holder = new Holder();
			holder.menu_TV = (TextView) row.findViewById(R.id.menu_TV);
			holder.amount_TV = (TextView) row.findViewById(R.id.amount_TV);
			row.setTag(holder);
		} else {
			holder = (Holder) row.getTag();
		}
        StringBuffer text = new StringBuffer(list.get(position));
        // Inserts a dash after the fourth character, so "ABCDEF" shows as "ABCD-EF"; a label
        // shorter than four characters makes insert throw StringIndexOutOfBoundsException.
        text.insert(4,"-");
        holder.menu_TV.setText(text);
        holder.amount_TV.setText(amountlist.get(position));
		return row;
	}

	static class Holder {
		TextView menu_TV,amount_TV;
	}

}
