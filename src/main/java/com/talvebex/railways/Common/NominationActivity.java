/*
 * Fetches the signed-in user's nominee list from the server and shows it in a list view. onCreate
 * sets up the action bar, loads the login preferences and then calls initializeViews, which shows
 * a progress dialog and starts the request keyed by the stored username. The asynchronous success
 * callback turns each JSON object into a Nominationinfo, replacing relationship codes with labels,
 * then dismisses the dialog and attaches a NominationsAdapter. The failure callback only dismisses
 * the dialog.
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
import com.talvebex.railways.adapters.NominationsAdapter;
import com.talvebex.railways.beans.Nominationinfo;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NominationActivity extends ActionBarActivity 
{
	 Context mcontext;
	SharedPreferences sharedpreferences;
	ListView nomination_LV;
	Utils util;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));


		setContentView(R.layout.activity_nomination);
		mcontext=this;
		
		util=new Utils();
		// util and these preferences must be set before initializeViews runs, because it shows the
		// dialog through util and the request reads the username from here.
		sharedpreferences=getSharedPreferences(Globalconstants.LoginData, MODE_PRIVATE);
		initializeViews();
	}

	private void initializeViews()
	{
		nomination_LV=(ListView)findViewById(R.id.nomination_LV);
		util.showProgressDialog(mcontext);
		getNominationdata();
		
	}

	private void getNominationdata() 
	{
		// The username defaults to null when nothing is stored under the key. The result arrives
		// later in one of the callback methods, so the progress dialog stays up until one of them
		// runs.
		util.getBaseClassService("", null).getnomination(sharedpreferences.getString(Globalconstants.username, null), new retrofit.Callback<JsonArray>()
				{

					@Override
					public void success(JsonArray jsonarray, Response response)
					{
						// A fresh list is built for each response, and an empty array still
						// produces an adapter that shows no rows.
						ArrayList<Nominationinfo> nominationlist=new ArrayList<Nominationinfo>();
						for(int i=0;i<jsonarray.size();i++)
						{
							JsonObject obj=jsonarray.get(i).getAsJsonObject();
							Nominationinfo nominfo=new Nominationinfo();
							nominfo.setAGE(obj.get(Globalconstants.AGE).getAsString());
							nominfo.setNOMINEENAME(obj.get(Globalconstants.NOMINEENAME).getAsString());
							// The percentage is stored ready for display with a " %" suffix, so
							// "50" becomes "50 %".
							nominfo.setPERCENTAGE(obj.get(Globalconstants.PERCENTAGE).getAsString()+ " %");
							// Map the relationship code to its label; unknown codes are kept as they are
							String nom=obj.get(Globalconstants.RELATIONSHIP).getAsString();
							
							// Codes 1 to 9 match with or without a leading zero, so "3" and "03"
							// both give "Sister". Codes 10 to 12 match only as written.
							if(nom.equalsIgnoreCase("1")||nom.equalsIgnoreCase("01"))
							{
								 nom="Father";
							}
							else if(nom.equalsIgnoreCase("2")||nom.equalsIgnoreCase("02"))
							{
								nom="Brother";
							}
							else if(nom.equalsIgnoreCase("3")||nom.equalsIgnoreCase("03"))
							{
								nom="Sister";
							}
							else if(nom.equalsIgnoreCase("4")||nom.equalsIgnoreCase("04"))
							{
								nom="Mother";
							}
							else if(nom.equalsIgnoreCase("5")||nom.equalsIgnoreCase("05"))
							{
								nom="Son ";
							}
							else if(nom.equalsIgnoreCase("6")||nom.equalsIgnoreCase("06"))
							{
								nom="Daughter";
							}
							else if(nom.equalsIgnoreCase("7")||nom.equalsIgnoreCase("07"))
							{
								nom="wife";
							}
							else if(nom.equalsIgnoreCase("8")||nom.equalsIgnoreCase("08"))
							{
								nom="Husband";
							}
							else if(nom.equalsIgnoreCase("9")||nom.equalsIgnoreCase("09"))
							{
								nom="Nephew";
							}
							else if(nom.equalsIgnoreCase("10"))
							{
								nom="Neice";
							}
							else if(nom.equalsIgnoreCase("11"))
							{
								nom="Grand Son";
							}
							else if(nom.equalsIgnoreCase("12"))
							{
								nom="Grand Daughter";
							}
							nominfo.setRELATIONSHIP(nom);
							nominationlist.add(nominfo);
						}
						// The dialog is dismissed only after every element has been converted, so
						// it stays up for the whole parse.
						util.dismissDialog();
						setAdapter(nominationlist);
					}

					private void setAdapter(ArrayList<Nominationinfo> nominationlist) 
					{
						// The adapter gets the list as built and inflates inflater_nomination for
						// each row.
						NominationsAdapter adapter=new NominationsAdapter(mcontext, R.layout.inflater_nomination, nominationlist);
						nomination_LV.setAdapter(adapter);
						
					}

					@Override
					public void failure(RetrofitError error)
					{
						// On failure the user sees no message, and the list view keeps the adapter
						// it already had, which on first load is none.
						util.dismissDialog();
						
					}
		
		});
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // The Up arrow enabled in onCreate just finishes this screen, returning to the one
	        // that started it.
	        case android.R.id.home:
	            finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
}
