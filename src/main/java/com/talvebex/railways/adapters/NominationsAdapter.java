/*
 * Adapter that renders a list of Nominationinfo beans as numbered rows showing nominee name,
 * relationship and percentage. Rows are recycled through a Holder stored as the row tag, and the
 * context must be an Activity because it is cast to get its inflater.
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
import com.talvebex.railways.beans.Nominationinfo;

import java.util.ArrayList;

public class NominationsAdapter extends BaseAdapter {
	Context context;
	int layoutResourceId;
	ArrayList<Nominationinfo> list;
	/**
	 * Shared across getView calls, so it only refers to the row currently being bound.
	 */
	Holder holder = null;

	public NominationsAdapter(Context context, int layoutResourceId, ArrayList<Nominationinfo> menuList) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.list = menuList;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads the list directly instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are cached in a Holder.
		if (row == null) {
			LayoutInflater inflator = ((Activity) context).getLayoutInflater();
			row = inflator.inflate(layoutResourceId, parent, false);
			holder = new Holder();
			holder.nominationCount = (TextView) row.findViewById(R.id.nominationCount);
			holder.date_TV = (TextView) row.findViewById(R.id.dob_TV);
			holder.name_TV = (TextView) row.findViewById(R.id.name_TV);
			holder.relationship_TV = (TextView) row.findViewById(R.id.relationship_TV);
			holder.percentage_TV = (TextView) row.findViewById(R.id.percentage_TV);

			row.setTag(holder);
		} else {
			holder = (Holder) row.getTag();
		}
        // Numbering is 1-based, so position 0 is labelled "Nomination 1".
        int count = position+1;
        Nominationinfo nominationinfo = list.get(position);
        holder.nominationCount.setText("Nomination "+count);
        // The date cell always shows a fixed placeholder; no bean field feeds it.
        holder.date_TV.setText("----");
        holder.name_TV.setText(nominationinfo.getNOMINEENAME());
        holder.relationship_TV.setText(nominationinfo.getRELATIONSHIP());
        holder.percentage_TV.setText(nominationinfo.getPERCENTAGE());

		return row;
	}

	static class Holder {
		TextView nominationCount,date_TV,name_TV,relationship_TV,percentage_TV;
	}

}
