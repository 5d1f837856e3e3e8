/*
 * Settings screen that opens the HR contact form, an external information page and the feedback
 * form, and also signs the user out. Sign-out erases every value in the login preferences file and
 * starts SigninActivity in a new, cleared task.
 */
package com.talvebex.railways.Common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvebex.railways.R;
import com.talvebex.railways.services.Globalconstants;

public class SettingsActivity extends ActionBarActivity {
	
	SharedPreferences.Editor editor;
	SharedPreferences sharedpreferences;
	Button signoutBtn;
	TextView contactHr;
	TextView aboutIndianRailways;
	TextView feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));

		setContentView(R.layout.activity_settings);
		
		sharedpreferences=getSharedPreferences(Globalconstants.LoginData, MODE_PRIVATE);
		// One editor is created here and reused later by the sign-out handler.
		editor = sharedpreferences.edit();

		signoutBtn = (Button) findViewById(R.id.signout_BT);
		contactHr = (TextView) findViewById(R.id.contacthr_TV);
		aboutIndianRailways = (TextView) findViewById(R.id.aboutIndianRailways_TV);
		feedback = (TextView) findViewById(R.id.feedback_TV);
		
		contactHr.setOnClickListener(new View.OnClickListener() {

			
			
			
			@Override
			public void onClick(View v) {
				 // Opens activity_contactHR, which builds an email from fields the user types in.
				 Intent j = new Intent(getApplicationContext(),
	                        activity_contactHR.class);						
				startActivity(j);

			}
		});
		
		
		aboutIndianRailways.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An implicit VIEW intent lets a browser on the device show the page, and this
				// screen stays on the back stack.
				Intent viewIntent = 
					     new Intent("android.intent.action.VIEW", 
					          Uri.parse("http://www.transport-portal.example//"));
					     startActivity(viewIntent);
				
			}
		});
		
		
		feedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent j = new Intent(getApplicationContext(),
						feedback.class);						
		startActivity(j);
				
			}
		});
		
		
		signoutBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// clear removes every key in LoginData, including the username, profile fields and
				// login status that SigninActivity stored. commit writes the change synchronously
				// before the next screen starts.
				editor.clear();
				editor.commit();

				Intent intent = new Intent(getApplicationContext(),SigninActivity.class);
				// NEW_TASK with CLEAR_TASK replaces the whole task with SigninActivity, and
				// finishAffinity also closes the activities below this one, so Back cannot return
				// to signed-in screens.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finishAffinity();
				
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
