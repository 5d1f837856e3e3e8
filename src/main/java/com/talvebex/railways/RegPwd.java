/*
 * Lets the user set a password, registers it with the server, and logs the user in. The username
 * stored at login is sent with the password. A reply whose first object has result "2" marks the
 * user as logged in, drops the stored password and opens HomeActivity. Every other reply, parse
 * error or network failure shows the same retry alert and leaves the user on this screen.
 */
package com.talvebex.railways;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvebex.railways.Common.SigninActivity;
import com.talvebex.railways.Slidemenu.HomeActivity;
import com.talvebex.railways.services.ConnectionDetector;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegPwd extends ActionBarActivity {

	EditText 	newPwd_ET,rePwd_ET;
	SharedPreferences sharedpreferences;
	TextView error_msg;
	Context mcontext;
	Utils util;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
		setContentView(R.layout.activity_reg_pwd);
		util = new Utils();
		mcontext=this;
		sharedpreferences = getSharedPreferences(Globalconstants.LoginData,Context.MODE_PRIVATE);
		initializeViews();

	}

	private void initializeViews() {

		newPwd_ET=(EditText) findViewById(R.id.newPwd_ET);
		rePwd_ET=(EditText) findViewById(R.id.rePwd_ET);

	}
	public void Action_Signin(View v){

		String newPwd =newPwd_ET.getText().toString();
		String rePwd=rePwd_ET.getText().toString();


		ConnectionDetector cd= new ConnectionDetector(mcontext);
		// Connectivity is checked before anything else, so an offline user sees the network alert
		// even when the fields are invalid.
		if (cd.isConnectingToInternet()) 

		{
			// Accepts 4 to 8 characters inclusive: "abc" (3) fails, "abcd" (4) and "abcdefgh" (8)
			// pass, and "abcdefghi" (9) fails. Length is checked before equality, so the length
			// message wins when both checks fail.
			if (newPwd.length()>3 && rePwd.length()>3 && newPwd.length()<9 && rePwd.length()<9)
			{
				if(newPwd.equals(rePwd))
				{
					DoReg(newPwd);

				}
				else
				{
					Toast.makeText(getApplicationContext(),"The two password doesn't match", Toast.LENGTH_LONG).show();

				}

			}	
			else
			{
				Toast.makeText(getApplicationContext(),"Password length should be between 4 to 8 characters.", Toast.LENGTH_LONG).show();

				
			}
			
		}
		else
			util.singelButtonAlertDialog(mcontext, getResources().getString(R.string.app_name), "Please check your network connection.");
	}


	private void DoReg(final String password) 
	{
		// The dialog is dismissed first thing in both callbacks, so it never stays up after the
		// request ends.
		util.showProgressDialog(mcontext);
		util.getBaseClassService("", null).Reg(sharedpreferences.getString(Globalconstants.username, null),password, new Callback<JsonArray>(){

			@Override
			public void success(JsonArray jsonarray, Response response) 
			{
				util.dismissDialog();
				try 
				{
					// An empty array makes get(0) throw, and the catch below turns that into the
					// generic alert.
					JsonObject obj=jsonarray.get(0).getAsJsonObject();
					String result=obj.get(Globalconstants.result).getAsString();
					if(result.equals("2"))
					{
						SharedPreferences.Editor editor=sharedpreferences.edit();
						editor.putBoolean(Globalconstants.loginstatus, true);
						// loginstatus is the flag GetStartedActivity checks on resume to jump
						// straight to HomeActivity on later launches.
						editor.remove(Globalconstants.password);
						editor.commit();
						Intent i=new Intent(RegPwd.this,HomeActivity.class);
						startActivity(i);
						finish();
					}
					else
					{
						util.singelButtonAlertDialog(mcontext, getResources().getString(R.string.app_name), "Something went wrong.Please try again.");
					}

				}
				catch (Exception e)
				{
					util.singelButtonAlertDialog(mcontext, getResources().getString(R.string.app_name), "Something went wrong.Please try again.");
				}
			}

			@Override
			public void failure(RetrofitError error) 
			{
				util.dismissDialog();
				util.singelButtonAlertDialog(mcontext, getResources().getString(R.string.app_name), "Something went wrong.Please try again.");
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button

		switch (item.getItemId()) {
		case android.R.id.home:
		{
			// Up returns to sign-in through a new SigninActivity rather than the previous screen.
			Intent i= new Intent(this,SigninActivity.class);
			startActivity(i);
			finish();
			return true;
		}

		default:
			return super.onOptionsItemSelected(item);

		}

	}


}
