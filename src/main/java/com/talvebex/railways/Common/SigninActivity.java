/*
 * Sign-in screen that checks connectivity, then sends the user ID, the password and a pay bill
 * period to the server and chooses the next screen from the result code it returns. DoLogin works
 * out the period, shows a progress dialog and makes the asynchronous call. The success callback
 * stores the username and profile fields in the login preferences, then opens either RegPwd or
 * HomeActivity. The help and forgot-password actions finish this activity as they leave it.
 */
package com.talvebex.railways.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvebex.railways.R;
import com.talvebex.railways.RegPwd;
import com.talvebex.railways.Slidemenu.HomeActivity;
import com.talvebex.railways.services.ConnectionDetector;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;

import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SigninActivity extends Activity {
	SharedPreferences sharedpreferences;
	EditText Userid_ET, Password_ET;
	TextView need, TalveBex;
	Utils util;
	Context mcontext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);
		util = new Utils();
		mcontext = this;
		sharedpreferences=getSharedPreferences(Globalconstants.LoginData, MODE_PRIVATE);
		initializeViews();
	}

	private void initializeViews()
	{
		Userid_ET = (EditText) findViewById(R.id.userid_ET);
		Password_ET = (EditText) findViewById(R.id.pwd_ET);
		need = (TextView) findViewById(R.id.privacy_TV);
		TalveBex = (TextView) findViewById(R.id.TalveBex_TV);

	}
	
	/**
	 * The Action_ methods are public and take a View, which is the signature a layout needs to
	 * name a method as its click handler.
	 */
	public void Action_NeedHelp(View v)
	{
		Intent i = new Intent(SigninActivity.this, NeedHelp.class);
		startActivity(i);
		// finish takes sign-in off the back stack, so a screen opened here must start it again
		// itself, as forgotPwd does.
		finish();
	}
	
	public void Action_TalveBex(View v)
	{
		Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.app-vendor.example/"));
		startActivity(viewIntent);
	}
	
	public void Action_ForgotPwd(View v)
	{
		Intent i = new Intent(SigninActivity.this, forgotPwd.class);
		startActivity(i);
		finish();
	}
	
	public void Action_Signin(View v)
	{
		String username = Userid_ET.getText().toString();
		String password = Password_ET.getText().toString();
		ConnectionDetector con = new ConnectionDetector(mcontext);
		if (con.isConnectingToInternet())
		{
			// If either field is empty, the tap does nothing and shows no message.
			if (username.length() > 0 && password.length() > 0)
			{
				DoLogin(username, password);

			}

		}
		else
		{
			util.singelButtonAlertDialog(mcontext, getResources().getString(R.string.app_name), "Please check your network connection.");
		}

	}

	private void DoLogin(final String username, final String password)
	{
		util.showProgressDialog(mcontext);
		Calendar calendar = Calendar.getInstance();
		String paybilldate;
		// Calendar.MONTH is zero-based, so this builds the previous month's period as yyyyMM
		int month = calendar.get(Calendar.MONTH);
		// For a March login MONTH is 2, which gives the year followed by "02". For November it is
		// 10, which gives the year followed by "10".
		if (month < 10)
		{
			paybilldate = calendar.get(Calendar.YEAR) + "0" + month;
		}
		else
		{
			paybilldate = calendar.get(Calendar.YEAR) + "" + month;
		}
		// In January MONTH is 0, which would give the year followed by "00", so the value is
		// replaced with the previous year followed by "12".
		if (month == Calendar.JANUARY)
		{
			paybilldate = (calendar.get(Calendar.YEAR) - 1) + "" + 12;
		}
		util.getBaseClassService("", null).Signin(username, password, paybilldate, new Callback<JsonArray>()
		{
			@Override
			public void success(JsonArray jsonarray, Response response)
			{
				util.dismissDialog();
				try
				{
					// An empty array or a missing field throws here or on a later line and goes to
					// the catch before commit runs, so nothing is written to preferences.
					JsonObject obj = jsonarray.get(0).getAsJsonObject();
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString(Globalconstants.username, username);
					editor.remove(Globalconstants.password);
					editor.putString(Globalconstants.EMPNAME, obj.get(Globalconstants.EMPNAME).getAsString());
					editor.putString(Globalconstants.DESIGSHORTDESC, obj.get(Globalconstants.DESIGNATION).getAsString());
					String result = obj.get(Globalconstants.result).getAsString();
					// Result "1" sends the user to RegPwd. Result "2" also sets the login status
					// to true before opening HomeActivity. Any other value still saves the
					// username and profile fields but leaves the user on this screen.
					if (result.equals("1"))
					{
						Intent i = new Intent(SigninActivity.this, RegPwd.class);
						startActivity(i);
						finish();
					}
					else if (result.equals("2"))
					{
						editor.putBoolean(Globalconstants.loginstatus, true);
						Intent i = new Intent(SigninActivity.this, HomeActivity.class);
						startActivity(i);
						finish();
					}

					// A single commit writes the changes for whichever branch ran, including the
					// case where neither branch matched.
					editor.commit();
				}
				catch (Exception e)
				{
					util.singelButtonAlertDialog(mcontext, getResources().getString(R.string.app_name),"Something went wrong.Please try again.");
				}

			}

			@Override
			public void failure(RetrofitError error)
			{
				util.dismissDialog();
				util.singelButtonAlertDialog(mcontext, getResources().getString(R.string.app_name),"Something went wrong.Please try again.");
			}
		});
	}
}
