/*
 * Hosts the sliding-menu screen: it shows one content fragment in content_frame and swaps it when
 * the menu reports a choice through the Listener callback getResponse. The menu passes a label and
 * a toggle flag. The label picks which fragment replaces the current one, or, for "Settings",
 * starts SettingsActivity instead. The header icon toggles the menu, and the static act and
 * HeaderText fields give other code this instance and its title view once onCreate has run.
 */
package com.talvebex.railways.Slidemenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvebex.railways.Common.SettingsActivity;
import com.talvebex.railways.Fragements.BasicInfoFragment;
import com.talvebex.railways.Fragements.OtDetailsFragment;
import com.talvebex.railways.Fragements.PfBalanceDetailsFragment;
import com.talvebex.railways.Fragements.PfLoanDetailsFragment;
import com.talvebex.railways.Fragements.SalaryDetailsFragment;
import com.talvebex.railways.Fragements.TaDetailsFragment;
import com.talvebex.railways.R;

public class HomeActivity extends BaseActivity implements Listener, View.OnClickListener {
    ImageView iv_action_left_icon;
    /**
     * Static, so it points at the title view of the most recently created instance; it is assigned
     * in onCreate.
     */
    public static TextView HeaderText;
    public static Activity act;

    public HomeActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call sits
        // between super.onCreate and the layout call.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        act=this;
        // The first screen is the same fragment that the "Bio Data" menu entry shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new BasicInfoFragment()).commit();
        setSlidingActionBarEnabled(true);

        iv_action_left_icon = (ImageView) findViewById(R.id.iv_action_left_icon);
        iv_action_left_icon.setOnClickListener(this);
        HeaderText = (TextView) findViewById(R.id.tv_action_left_label);
        HeaderText.setText("DARPAN");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_left_icon:
                toggle();
                break;
        }
    }

    @Override
    public void getResponse(String Fragmentcategory, int togglestatus) {
        HeaderText.setText("DARPAN");
        // Only the value 1 calls toggle(); any other value leaves the menu as it is.
        if (togglestatus == 1) {
            toggle();
        }

        // Labels are compared ignoring case and must match the menu labels built in
        // SlidingListFragment, so "salary details" still selects SalaryDetailsFragment.
        if (Fragmentcategory.equalsIgnoreCase("Settings")) {
            Intent i = new Intent(act, SettingsActivity.class);
            startActivity(i);
        } else {

            // The current fragment is removed before any label is matched, so a label that matches
            // none of the branches below leaves content_frame empty.
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.content_frame)).commit();
            if (Fragmentcategory.equalsIgnoreCase("Bio Data")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new BasicInfoFragment()).commit();
            } else if (Fragmentcategory.equalsIgnoreCase("Salary Details")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SalaryDetailsFragment()).commit();
            } else if (Fragmentcategory.equalsIgnoreCase("PF Balanced Details")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new PfBalanceDetailsFragment()).commit();
            } else if (Fragmentcategory.equalsIgnoreCase("PF Loan Details")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new PfLoanDetailsFragment()).commit();
            } else if (Fragmentcategory.equalsIgnoreCase("OT Details")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new OtDetailsFragment()).commit();
            } else if (Fragmentcategory.equalsIgnoreCase("TA Details")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new TaDetailsFragment()).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
