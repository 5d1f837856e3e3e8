/*
 * Adapter that lists salaryInfo beans, one row per bean, showing its short description beside its
 * rate, with views recycled through a Holder kept in the row tag.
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
import com.talvebex.railways.beans.salaryInfo;

import java.util.ArrayList;

public class SalaryDetailsAdapter extends BaseAdapter {
	Context context;
	int layoutResourceId;
	ArrayList<salaryInfo> list;
	Holder holder = null;

	public SalaryDetailsAdapter(Context context, int layoutResourceId, ArrayList<salaryInfo> list) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.list = list;
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows, so getView is not called.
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
			// Casting the context means this adapter must be built with an Activity.
			LayoutInflater inflator = ((Activity) context).getLayoutInflater();
			row = inflator.inflate(layoutResourceId, parent, false);
			holder = new Holder();
			holder.name_TV = (TextView) row.findViewById(R.id.name_TV);
			holder.amount_TV = (TextView) row.findViewById(R.id.amount_TV);
			row.setTag(holder);
		} else {
			// Recycled rows reuse the views found when they were first inflated, which avoids new
			// findViewById lookups.
			holder = (Holder) row.getTag();
		}
		// The text comes from getSHORTDESC and getRATE exactly as returned, with no formatting
		// applied here.
		salaryInfo salaryinfo = list.get(position);
        holder.name_TV.setText(salaryinfo.getSHORTDESC());
        holder.amount_TV.setText(salaryinfo.getRATE());
		return row;
	}

	static class Holder {
		TextView name_TV,amount_TV;
	}

}
