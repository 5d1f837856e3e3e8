/*
 * Lists overtime amounts per pay period for one year, starting with the current year and fetching
 * again whenever the user picks a date. initializeViews wires the year field to a date picker and
 * calls getdata. The getdata callback builds two parallel lists of period and amount strings and
 * hands them to DetailAdapter for the ListView. onDateSet uses only the chosen year, so month and
 * day are ignored.
 */
package com.talvebex.railways.Fragements;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talvebex.railways.R;
import com.talvebex.railways.adapters.DetailAdapter;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OtDetailsFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    ListView otPayPeriod_LV;
    Utils util;
    /**
     * year_ET is a TextView used as a tap target for the picker; code sets its text only after a
     * pick.
     */
    TextView year_ET,heading;
    SharedPreferences sharedpreferences;
    public OtDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_otdetails, container, false);
        util=new Utils();
        sharedpreferences= getActivity().getSharedPreferences(Globalconstants.LoginData, Context.MODE_PRIVATE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeViews();
    }

    private void initializeViews() {
        otPayPeriod_LV=(ListView)getView().findViewById(R.id.otPayPeriod_LV);
        year_ET=(TextView) getView().findViewById(R.id.year_ET);
        year_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCalendar();
            }
        });
        // The first load uses the device's current year before any date is picked.
        getdata(Calendar.getInstance().get(Calendar.YEAR));
    }

    private void ShowCalendar() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                OtDetailsFragment.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setCancelable(true);

        // Capping the picker at today keeps the selectable year at or below the current year,
        // matching the initial fetch.
        dpd.setMaxDate(now);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    private void getdata(int year) {
        util.showProgressDialog(getActivity());
        Callback<JsonArray> callback=new Callback<JsonArray>() {
            @Override
            public void success(JsonArray array, Response response) {
                ArrayList<String> periodlist=new ArrayList<String>();
                ArrayList<String> amountlist=new ArrayList<String>();
                // Both keys are read before either list grows. A row missing either key is
                // skipped, so the lists stay in step.
                for (int i=0;i<array.size();i++)
                {
                    try {
                        String period=array.get(i).getAsJsonObject().get("PAYCALPERIOD").getAsString();
                        String amount=array.get(i).getAsJsonObject().get("OTAMOUNT").getAsString();
                        periodlist.add(period);
                        amountlist.add(amount);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // The dialog is closed before the adapter is built; an empty response gives empty
                // lists and an empty list view.
                util.dismissDialog();
                setAdapter(periodlist,amountlist);
            }

            private void setAdapter(ArrayList<String> periodlist, ArrayList<String> amountlist) {
                // A new adapter replaces the previous one on every successful fetch, so rows from
                // an earlier year do not linger.
                DetailAdapter adapter=new DetailAdapter(getActivity(),R.layout.inflater_detail,periodlist,amountlist);
                otPayPeriod_LV.setAdapter(adapter);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the previous adapter stays, so the list still shows the last
                // successful year while year_ET may already display the new one.
                util.dismissDialog();
            }
        };
        // The year is sent as its decimal string, built by concatenating it with an empty string.
        util.getBaseClassService("", null).getotdata(sharedpreferences.getString(Globalconstants.username, null),year+"",callback);
    }


    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The request is asynchronous, so the label updates at once while the list refreshes only
        // when the callback arrives.
        getdata(year);
        year_ET.setText(year+"");
    }
}
