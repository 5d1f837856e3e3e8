/*
 * Fetches the salary detail rows for the logged-in user and the pay date passed in as the "pDate"
 * extra, splits them into credit and debit lists, and shows each list in its own ListView. A
 * progress dialog covers the request and is dismissed on both success and failure. Each ListView
 * is resized to the full height of its rows, so all rows show at once without the list scrolling
 * by itself.
 */
package com.talvebex.railways.Common;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.talvebex.railways.R;
import com.talvebex.railways.adapters.SalaryDetailsAdapter;
import com.talvebex.railways.beans.salaryInfo;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DetailsActivity extends ActionBarActivity {

	SharedPreferences sharedpreferences;
	Utils util;
	ListView db_lv,cr_lv;
	String pDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
		setContentView(R.layout.activity_details);

		sharedpreferences = getSharedPreferences(Globalconstants.LoginData,
				MODE_PRIVATE);
		util = new Utils();
		initializeViews();
	}

	private void initializeViews() {
		cr_lv = (ListView) findViewById(R.id.cr_lv);
		db_lv = (ListView) findViewById(R.id.db_lv);
		// getExtras() must be non-null and carry "pDate", so this activity has to be started with
		// that extra.
		pDate = getIntent().getExtras().getString("pDate");
		getdata();
	}

	private void getdata() {
		util.showProgressDialog(this);
		// The username saved at login is the key for the request. getdata runs once from onCreate
		// and is not repeated on resume.
		util.getBaseClassService("",null).getSalaryDetails2(
				sharedpreferences.getString(Globalconstants.username, null),pDate,
				new Callback<JsonArray>() {

					@Override
					public void success(JsonArray jsonArray, Response response) 
					{
						ArrayList<salaryInfo> cr= new ArrayList<salaryInfo>() ;
						ArrayList<salaryInfo> db = new ArrayList<salaryInfo>() ;

						for(int i=0;i<jsonArray.size();i++)
						{
							// A row missing one of its keys is skipped.
							try
							{
								salaryInfo info=new salaryInfo();
								info.setRATE(jsonArray.get(i).getAsJsonObject().get("RATE").getAsString());
								info.setSHORTDESC(jsonArray.get(i).getAsJsonObject().get("SHORTDESC").getAsString());
								// The "AMT" field holds the side rather than a sum. "cr" in any
								// letter case goes to the credit list, and every other value goes
								// to the debit list.
								if(jsonArray.get(i).getAsJsonObject().get("AMT").getAsString().equalsIgnoreCase("cr"))
									cr.add(info);
								else
									db.add(info);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}

						util.dismissDialog();

						SalaryDetailsAdapter crAdapter = new SalaryDetailsAdapter(
								DetailsActivity.this,R.layout.inflater_salaraydetail, cr);
						cr_lv.setAdapter(crAdapter);
						setTotalHeightofListView(cr_lv);

						SalaryDetailsAdapter dbAdapter = new SalaryDetailsAdapter(
								DetailsActivity.this,R.layout.inflater_salaraydetail, db);
						db_lv.setAdapter(dbAdapter);
						setTotalHeightofListView(db_lv);

					}

					@Override
					public void failure(RetrofitError error) {
						util.dismissDialog();
						util.singelButtonAlertDialog(DetailsActivity.this, getResources().getString(R.string.app_name), "Something went wrong.Please try again.");
					}
				});
	}
	/**
	 * Measures every row with an unbounded spec to get its natural height, then sets the list's
	 * layout height to the sum plus the dividers between rows. Example: three rows of 40px with a
	 * 2px divider give 120 + 2 * 2 = 124px. It must run after setAdapter, since the adapter
	 * supplies the rows.
	 */
	public static void setTotalHeightofListView(ListView listView)
	{
		ListAdapter mAdapter = listView.getAdapter();

		int totalHeight = 0;

		for (int i = 0; i < mAdapter.getCount(); i++) {
			// Passing null as convertView makes the adapter build a fresh row, so each row is
			// measured on its own.
			View mView = mAdapter.getView(i, null, listView);

			mView.measure(
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			totalHeight += mView.getMeasuredHeight();
			Log.w("HEIGHT" + i, String.valueOf(totalHeight));

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (mAdapter.getCount() - 1));
		listView.setLayoutParams(params);

		listView.requestLayout();


	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();

			return true;
		default:
			return super.onOptionsItemSelected(item);

		}

	}

}
