/*
 * Feeds a ListView menu rows, each pairing the label and the icon resource at the same position. A
 * row handed back for reuse keeps its Holder as a tag, so the lookups by id run once per inflated
 * row.
 */
package com.talvebex.railways.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvebex.railways.R;

import java.util.ArrayList;

/**
 * One menu row per label, with the icon at the same index.
 */
public class SlidemenuAdapter extends BaseAdapter {
	Context context;
	int layoutResourceId;
	ArrayList<String> list;
	/**
	 * This is read at the same positions as list, so it must hold at least as many entries;
	 * getCount follows list alone.
	 */
	ArrayList<Integer> imageList;
	Holder holder = null;

	public SlidemenuAdapter(Context context, int layoutResourceId, ArrayList<String> menuList, ArrayList<Integer> imageList) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.list = menuList;
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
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
			// The cast needs the context passed in to be an Activity.
			LayoutInflater inflator = ((Activity) context).getLayoutInflater();
			row = inflator.inflate(layoutResourceId, parent, false);
			holder = new Holder();
			holder.menu_IM = (ImageView) row.findViewById(R.id.menu_IM);
			holder.menu_TV = (TextView) row.findViewById(R.id.menu_TV);
			row.setTag(holder);
		} else {
			// A recycled row still carries the Holder set when it was inflated.
			holder = (Holder) row.getTag();
		}
		holder.menu_IM.setImageResource(imageList.get(position));
		holder.menu_TV.setText(list.get(position));
		return row;
	}

	static class Holder {
		ImageView menu_IM;
		TextView menu_TV;
	}

}
