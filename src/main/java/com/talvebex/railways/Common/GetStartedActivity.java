/*
 * Landing screen. Its button leads to SigninActivity, a second action opens a web page in a
 * browser, and onResume skips straight to HomeActivity once the login flag is set.
 */
package com.talvebex.railways.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.talvebex.railways.R;
import com.talvebex.railways.Slidemenu.HomeActivity;
import com.talvebex.railways.services.Globalconstants;

public class GetStartedActivity extends Activity
{
	SharedPreferences sharedpreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getstarted);
		sharedpreferences=getSharedPreferences(Globalconstants.LoginData,Context.MODE_PRIVATE);
	}

	public void Action_Getstarted(View v)
	{
		Intent i=new Intent(this,SigninActivity.class);
		startActivity(i);
		finish();
	}

	public void Action_TalveBex(View v)
	{
		Intent viewIntent =new Intent("android.intent.action.VIEW", Uri.parse("http://www.appstudio.example/"));
		startActivity(viewIntent);
	}


	@Override
	protected void onResume() 
	{
		super.onResume();
		// RegPwd sets loginstatus after registration succeeds, so a returning user skips this
		// screen; finish removes it from the back stack.
		if (sharedpreferences.getBoolean(Globalconstants.loginstatus, false)) 
		{
			Intent i = new Intent(this, HomeActivity.class);
			startActivity(i);
			finish();
		}	

	}
}
