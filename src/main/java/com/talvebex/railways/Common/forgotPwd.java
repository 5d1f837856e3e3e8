/*
 * Password-help email form reached from SigninActivity. The typed recipient, subject and body are
 * passed to an email app through a mailto SENDTO intent and a chooser. SigninActivity finishes
 * itself when it opens this screen, so Up here starts a new SigninActivity instead of just
 * finishing.
 */
package com.talvebex.railways.Common;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvebex.railways.R;

public class forgotPwd extends AppCompatActivity {

    Button sendTo;
    EditText mailTo;
    EditText mailSubject;
    EditText mailText;

    String to;
    String subject;
    String body;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
        setContentView(R.layout.activity_forgotpwd);

        sendTo = (Button) findViewById(R.id.send_BT);
        mailTo = (EditText) findViewById(R.id.mailTo_ET);
        mailSubject = (EditText) findViewById(R.id.mailSubject_ET);
        mailText = (EditText) findViewById(R.id.mailText_ET);

        sendTo.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {

                // Each tap reads all three fields again, so the user can correct them and send
                // again without leaving the screen.
                to = mailTo.getText().toString();
                subject = mailSubject.getText().toString();
                body = mailText.getText().toString();


                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",to, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                // Starting the chooser does not finish this screen.
                startActivity(Intent.createChooser(emailIntent, "Send email..."));

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Without this explicit start, finishing would leave no sign-in screen underneath,
                // because SigninActivity called finish when it opened this one. The new sign-in
                // screen is pushed first, then this screen finishes.
                Intent i = new Intent(forgotPwd.this, SigninActivity.class);
                startActivity(i);
                finish();
                return true;
            default:
                // Items other than Up go to the superclass handler.
                return super.onOptionsItemSelected(item);
        }
    }

}
