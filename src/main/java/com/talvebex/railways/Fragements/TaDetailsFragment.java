/*
 * Lists period and amount pairs for the logged-in user for one year. It loads the current year
 * first and loads again when the user picks a date. onCreateView creates the helper and
 * preferences, and onActivityCreated then binds the list and year field and sends the first
 * request. Each successful reply becomes two parallel string lists, which a new DetailAdapter
 * places in the ListView. Only the year of a picked date is used.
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

public class TaDetailsFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    ListView otPayPeriod_LV;
    Utils util;
    SharedPreferences sharedpreferences;
    /**
     * Its text is set only in onDateSet, so at start-up it shows the layout's text even though the
     * current year has been loaded.
     */
    TextView year_ET;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_tadetails, container, false);
        util = new Utils();
        sharedpreferences =
                getActivity().getSharedPreferences(Globalconstants.LoginData, Context.MODE_PRIVATE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeViews();
    }

    private void initializeViews() {
        otPayPeriod_LV = (ListView) getView().findViewById(R.id.otPayPeriod_LV);
        year_ET = (TextView) getView().findViewById(R.id.year_ET);
        year_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCalendar();
            }
        });

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The request is sent before any date is picked, using the device's current year.
        getdata(year);
    }

    private void ShowCalendar() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setCancelable(true);
        // Dates after today cannot be chosen, so no year later than the current one can reach
        // onDateSet.
        dpd.setMaxDate(now);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    private void getdata(int year) {
        util.showProgressDialog(getActivity());
        // The year is sent as its decimal string, and an absent username is sent as null.
        util.getBaseClassService("", null).gettadata(sharedpreferences.getString(Globalconstants.username, null), "" + year, new Callback<JsonArray>() {
            @Override
            public void success(JsonArray array, Response response) {
                // The lists are built fresh for each reply. An empty array gives two empty lists,
                // which empties the ListView.
                ArrayList<String> periodlist = new ArrayList<>();
                ArrayList<String> amountlist = new ArrayList<>();
                // A row without PAYPERIOD or AMT is skipped, so the two lists stay in step.
                for (int i = 0; i < array.size(); i++) {
                    try {
                        // These keys are literal strings here rather than Globalconstants fields.
                        // A row that is not a JSON object also throws and is skipped.
                        String period = array.get(i).getAsJsonObject().get("PAYPERIOD").getAsString();
                        String amount = array.get(i).getAsJsonObject().get("AMT").getAsString();
                        periodlist.add(period);
                        amountlist.add(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // dismissDialog is called before the adapter is built. This screen shows no alert
                // for any reply.
                util.dismissDialog();
                setAdapter(periodlist, amountlist);
            }

            // A private helper of the anonymous callback. Each call creates a new adapter that
            // replaces the previous one.
            private void setAdapter(ArrayList<String> periodlist, ArrayList<String> amountlist) {
                DetailAdapter adapter = new DetailAdapter(getActivity(), R.layout.inflater_detail, periodlist, amountlist);
                otPayPeriod_LV.setAdapter(adapter);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the ListView keeps its previous adapter and rows, while onDateSet may
                // already have put the new year in the field.
                util.dismissDialog();
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Month and day are ignored. The field text is updated right after the request is sent,
        // and the request returns later through its callback.
        getdata(year);
        year_ET.setText("" + year);
    }

}
