/*
 * Builds an editable withdrawal letter from the email, reason and amount passed by
 * ApplyPfActivity, plus the employee number and name stored at login, then sends it through the
 * user's mail app. The amount string is parsed as an int and spelled out by NumberToWords for the
 * letter text. Apply only goes ahead once the agree checkbox is ticked. The mail body is read from
 * the edit field at that moment, so any changes the user makes to the letter are what gets sent.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvebex.railways.R;
import com.talvebex.railways.services.Globalconstants;

public class ApplyPfLetterActivity extends ActionBarActivity {

	String mailid,
	radioData,
	amount,
	userid,
	amountInWord,
	subject,
	body;
	SharedPreferences sharedpreferences;

	Button cancelBtn, applyBtn;
	CheckBox agreeCb;
	TextView  lettermailid;
	EditText letter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
		setContentView(R.layout.activity_applypfletter);

		sharedpreferences = getSharedPreferences(Globalconstants.LoginData,MODE_PRIVATE);
		cancelBtn = (Button) findViewById(R.id.cancel_BT);
		applyBtn = (Button) findViewById(R.id.apply_BT);
		agreeCb = (CheckBox) findViewById(R.id.agree_CB);
		lettermailid = (TextView) findViewById(R.id.lettermailid_TV);
		letter = (EditText) findViewById(R.id.letter_ET);
		Intent intent = getIntent();
		if (intent != null){
			mailid = intent.getStringExtra("KEY_mailid");
			radioData = intent.getStringExtra("KEY_radioData");
			amount = intent.getStringExtra("KEY_amount");
			lettermailid.setText(mailid);
		}
		// Both values come from the LoginData preferences. If a key is absent, Java string
		// concatenation puts the text "null" into the letter.
		userid = sharedpreferences.getString(Globalconstants.username, null);
		String name=sharedpreferences.getString(Globalconstants.EMPNAME, null);
		// Example: "2500" parses to 2500, which NumberToWords.convert turns into the words placed
		// in brackets after the figure.
		int amt = Integer.parseInt(amount);
		amountInWord = NumberToWords.convert(amt);
		String letterContent = 
				"To, \n" +
						"General Manager, \n" +
						"south Centeral Railway,\n" +
						"Secunderabad-500014,\n" +
						"Telangana,India.\n" +
						"\n" +
						"Sir,\n" +
						"\n" +
						"I , " + name +" (Emp No #" + userid + ")want to withdraw an amount of Rs "+ amount +" ( "+ amountInWord +" only) from my respective account on "+ radioData +" grounds.\n"+
						"\n" +
						"Kindly approve the application. \n";
		letter.setText(letterContent);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		applyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (agreeCb.isChecked()){
					// The subject carries the employee number, e.g. " Apply PF #12345" for userid
					// 12345.
					subject =  " Apply PF #" +userid;		 
					body = letter.getText().toString();
					// ACTION_SENDTO with a mailto URI limits the chooser to email apps and
					// addresses the mail to the id entered on the previous screen.
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
							"mailto",mailid, null));
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
					startActivity(Intent.createChooser(emailIntent, "Send email..."));
					// The letter screen closes as soon as the chooser is launched, whether or not
					// the mail is actually sent.
					finish();
				}else {
					Toast.makeText(getApplicationContext(), "Accept Terms and Condition", Toast.LENGTH_SHORT).show();

				}
			}
		});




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
