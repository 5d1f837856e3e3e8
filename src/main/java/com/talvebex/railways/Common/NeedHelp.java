/*
 * Shows a help page whose continue button and action bar Up both open SigninActivity and close
 * this screen, so Back from sign-in does not return here.
 */
package com.talvebex.railways.Common;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.talvebex.railways.R;

public class NeedHelp extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
		setContentView(R.layout.activity_need_help);
	}
	
	public void Action_Continue(View view){
		Intent i = new Intent(this,SigninActivity.class);
		startActivity(i);
		finish();
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button

		switch (item.getItemId()) {
		case android.R.id.home:
		{
			// Up starts SigninActivity explicitly rather than only finishing, so it reaches
			// sign-in whatever screen lies below this one.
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
