/*
 * Loads the signed-in user's transactions from the server and lists them. onCreate sets up the
 * action bar, util, the preferences and the list view, then calls getdata. getdata shows a
 * progress dialog and requests the data with the stored username. The success callback copies four
 * fields from each JSON object into a Transactioninfo and attaches a TranAdapter, and the failure
 * callback shows an alert.
 */
package com.talvebex.railways.Common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvebex.railways.R;
import com.talvebex.railways.adapters.TranAdapter;
import com.talvebex.railways.beans.Transactioninfo;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TransactionsDetailsActivity extends ActionBarActivity 
{

	Context mcontext;
	ListView transaction_LV;
	Utils util;
	SharedPreferences sharedpreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));

		setContentView(R.layout.activity_transaction);
		util = new Utils();
		
		sharedpreferences = getSharedPreferences(Globalconstants.LoginData, MODE_PRIVATE);
		mcontext = this;
		transaction_LV = (ListView) findViewById(R.id.transaction_LV);
		
		// getdata needs util, sharedpreferences, mcontext and transaction_LV already assigned, so
		// it is called last.
		getdata();

	}

	private void getdata()
	{
		// The list is created before the request and filled later inside the callback, which
		// captures it.
		ArrayList<Transactioninfo>transactionlist=new ArrayList<Transactioninfo>();
		util.showProgressDialog(mcontext);
				util.getBaseClassService("", null).gettrdata(sharedpreferences.getString(Globalconstants.username, null), new retrofit.Callback<JsonArray>()
				{
					@Override
					public void success(JsonArray array, Response response)
					{
						// The dialog is dismissed first, so it also closes when the array is
						// empty.
						util.dismissDialog();
						// An empty array sets no adapter, so the list view stays blank and no
						// message appears.
						if(array.size()>0)
						{
							for(int i=0;i<array.size();i++)
							{
								Transactioninfo trinfo=new Transactioninfo();
								JsonObject transactionobj=array.get(i).getAsJsonObject();
								// Each field has its own try block, so a missing or non-string
								// value leaves only that field unset and the row is still added.
								// For example, an object with no amount still shows its date and
								// type.
								try
								{
									trinfo.setAmount(transactionobj.get(Globalconstants.amount).getAsString());

								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								try
								{
									trinfo.setDEBITCREDIT(transactionobj.get(Globalconstants.DEBITCREDIT).getAsString());
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								try
								{
									trinfo.setTransactiondate(transactionobj.get(Globalconstants.Transactiondate).getAsString());
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								try
								{
									trinfo.setTransactiontype(transactionobj.get(Globalconstants.transactiontype).getAsString());
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}

								transactionlist.add(trinfo);
							}
							setAdapter(transactionlist);

						}

					}

					private void setAdapter(ArrayList<Transactioninfo> transactionlist)
					{
						// TranAdapter inflates each row from inflater_transactiondetails.
						TranAdapter adapter=new TranAdapter(mcontext,R.layout.inflater_transactiondetails, transactionlist);
						transaction_LV.setAdapter(adapter);
					}
					@Override
					public void failure(RetrofitError error)
					{
						util.dismissDialog();
						// Unlike the empty-array case, a failed request shows a message asking the
						// user to try again.
						util.singelButtonAlertDialog(mcontext, getResources().getString(R.string.app_name), "Something went wrong.Please try again.");
					}
					
				});
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
