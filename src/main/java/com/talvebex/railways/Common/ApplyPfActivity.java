/*
 * Collects an email address, an amount and a reason picked from a radio group, checks them, and on
 * success passes all three to ApplyPfLetterActivity as intent extras. Each check appends its own
 * error line to the shared validationMsg buffer, so a single toast can report every failing field
 * at once. The buffer is reset after it is shown.
 */
package com.talvebex.railways.Common;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.talvebex.railways.R;

public class ApplyPfActivity extends ActionBarActivity {

	private	EditText 		email,
	amt;

	private RadioGroup		applypf;
	private RadioButton applypfreason;
	/**
	 * Gathers error lines from getRadioData, isValidEmail and isEmpty during one button press. It
	 * starts with a header line so the toast reads as a list.
	 */
	StringBuffer	 			validationMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
		setContentView(R.layout.activity_applypf);

		email = (EditText) findViewById(R.id.mailid_ET);
		amt = (EditText) findViewById(R.id.amount_ET);


		validationMsg = new StringBuffer(" Message : \n");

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

	public void Action_ApplyPfLetter(View v){
		String mailid = email.getText().toString();
		String amount = amt.getText().toString();
		// The radio group is read first, so its error line, if any, comes before the email and
		// amount lines in the toast.
		String radioData = getRadioData();
		Boolean emailstatus ,amtstatus;
		try {
			emailstatus = isValidEmail(mailid);
		} 

		catch (Exception e) {			
			e.printStackTrace();
			toastMsg("mailid should not be empty \n");
			return ;
		}
		// isEmpty trims the text, so an amount of only spaces counts as empty; any other text is
		// passed on as typed.
		amtstatus = isEmpty(amt);
		if(!emailstatus || amtstatus || radioData == null){
			toastMsg(validationMsg.toString());
			// The buffer is reset only here. On the success path no check appended anything, so it
			// still holds just the header.
			validationMsg = new StringBuffer(" Message : \n");
		} else 
		{
			Intent i = new Intent(this,ApplyPfLetterActivity.class);
			// These keys must match the ones ApplyPfLetterActivity reads with getStringExtra.
			i.putExtra("KEY_mailid",mailid);
			i.putExtra("KEY_radioData",radioData);
			i.putExtra("KEY_amount",amount);
			startActivity(i);
		}
	}

	public  boolean isValidEmail(CharSequence target) {
		boolean msg = false;
		if (target == null)	{
			validationMsg.append("mailid should not be empty \n");
			msg = false;
		}
		else {
			msg =  Patterns.EMAIL_ADDRESS.matcher(target).matches();
			if(!msg)
				validationMsg.append("enter the valid mail id \n");
		}
		return msg;
	}

	private boolean isEmpty(EditText myeditText) {

		boolean  l_bReturnStatus = myeditText.getText().toString().trim().length() == 0;
		if (l_bReturnStatus)
			validationMsg.append("Amount should not be empty \n");
		return l_bReturnStatus;
	}
	
	public String getRadioData(){
		applypf = (RadioGroup) findViewById(R.id.applypfreason_RG);
		int selectedId;
		String radioData;
		selectedId = applypf.getCheckedRadioButtonId();
		// RadioGroup returns -1 when no button is checked. The caller treats the null result as a
		// failed check.
		if (selectedId == -1){
			validationMsg.append("Please select reason to apply pf \n");
			radioData = null;
		}
		else {
			applypfreason = (RadioButton) findViewById(selectedId);
			radioData = applypfreason.getText().toString();
		}
		return radioData;
	}

	public void toastMsg(String msg){

		Toast.makeText(getApplicationContext(),msg,  Toast.LENGTH_SHORT).show();
	}

}
