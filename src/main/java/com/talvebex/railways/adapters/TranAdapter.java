/*
 * Adapter that renders Transactioninfo beans as numbered rows with date, type and amount, and adds
 * Credit or Debit after the amount. Views are recycled through a Holder stored in the row tag, and
 * the context must be an Activity because it is cast to get its inflater.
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
import com.talvebex.railways.beans.Transactioninfo;

import java.util.ArrayList;

public class TranAdapter extends BaseAdapter {
	Context context;
	int layoutResourceId;
	ArrayList<Transactioninfo> list;
	Holder holder = null;

	public TranAdapter(Context context, int layoutResourceId, ArrayList<Transactioninfo> menuList) {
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
			LayoutInflater inflator = ((Activity) context).getLayoutInflater();
			row = inflator.inflate(layoutResourceId, parent, false);
			holder = new Holder();
			holder.transCount = (TextView) row.findViewById(R.id.transCount);
			holder.date_TV = (TextView) row.findViewById(R.id.date_TV);
			holder.transType_TV = (TextView) row.findViewById(R.id.transType_TV);
			holder.transAmt_TV = (TextView) row.findViewById(R.id.transAmt_TV);

			row.setTag(holder);
		} else {
			holder = (Holder) row.getTag();
		}
        // Numbering is 1-based, so position 2 shows "Transaction 3".
        int count = position+1;
        // Debit is the default: only a DEBITCREDIT value equal to "C" in either case switches to
        // Credit, so any other code, including an empty one, shows Debit.
        String type = " Debit";
        Transactioninfo transactioninfo = list.get(position);
        if (transactioninfo.getDEBITCREDIT().equalsIgnoreCase("C")) {
            type = " Credit";
        }
        holder.transCount.setText("Transaction "+count);
        holder.date_TV.setText(transactioninfo.getTransactiondate());
        holder.transType_TV.setText(transactioninfo.getTransactiontype());
        // The suffix carries its own leading space, so an amount "500" with code "c" shows "500
        // Credit".
        holder.transAmt_TV.setText(transactioninfo.getAmount() + type);

		return row;
	}

	static class Holder {
		TextView transCount,date_TV,transType_TV,transAmt_TV;
	}

}
