/*
 * Fetches one record for the user whose name is stored in the login preferences and copies eleven
 * of its fields into text labels. onCreateView inflates the layout and creates the helper and
 * preferences. onActivityCreated then binds the labels and starts the request, so both exist
 * before the callback writes to them. The service replies with a JSON array, and only its first
 * object is read. Each field is copied in its own try block, so one bad field leaves only its own
 * label unchanged.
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
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvebex.railways.R;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PfLoanDetailsFragment extends Fragment {
    /**
     * These labels are bound in initializeViews and filled only from the success callback. Until
     * then they show whatever text the layout gives them.
     */
    TextView PfNo_TV, AccountingUnit_TV, BillUnit_TV, Co6Number_TV, Co6Date_TV, BankCode_TV, Co7Number_TV, ChequeNo_TV,
            ChequeDate_TV, AppliedAmt_TV, SanctinAmt_TV;
    Utils util;
    /**
     * Opened in onCreateView and read only for the username that the request is keyed on.
     */
    SharedPreferences sharedpreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_pfloandetails, container, false);
        util = new Utils();
        // The preferences are created here, before onActivityCreated, because getPFLoanDetails
        // reads them as soon as the labels are bound.
        sharedpreferences =
                getActivity().getSharedPreferences(Globalconstants.LoginData, Context.MODE_PRIVATE);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has returned, so getView() is non-null for every lookup in
        // initializeViews.
        initializeViews();
    }

    private void initializeViews() {
        PfNo_TV = (TextView) getView().findViewById(R.id.pfNo_TV);
        AccountingUnit_TV = (TextView) getView().findViewById(R.id.accountingUnit_TV);
        BillUnit_TV = (TextView) getView().findViewById(R.id.billUnit_TV);
        Co6Number_TV = (TextView) getView().findViewById(R.id.co6Number_TV);
        Co6Date_TV = (TextView) getView().findViewById(R.id.co6Date_TV);
        BankCode_TV = (TextView) getView().findViewById(R.id.bankCode_TV);
        Co7Number_TV = (TextView) getView().findViewById(R.id.co7Number_TV);
        ChequeNo_TV = (TextView) getView().findViewById(R.id.chequeNo_TV);
        ChequeDate_TV = (TextView) getView().findViewById(R.id.chequeDate_TV);
        AppliedAmt_TV = (TextView) getView().findViewById(R.id.appliedAmt_TV);
        SanctinAmt_TV = (TextView) getView().findViewById(R.id.sanctinAmt_TV);
        // The request starts only after all eleven labels are bound, because the callback writes
        // to them without null checks.
        getPFLoanDetails();
    }

    private void getPFLoanDetails() {
        util.showProgressDialog(getActivity());
        // getString with a null default means that an absent username is passed to the service as
        // null.
        util.getBaseClassService("", null).getPFLoanInfo(sharedpreferences.getString(Globalconstants.username, null), new Callback<JsonArray>() {
            @Override
            public void success(JsonArray jsonarray, Response response) {
                boolean status = false;
                JsonObject obj = null;
                try {
                    // An empty array throws IndexOutOfBoundsException and a null reply throws
                    // NullPointerException. Both land in the catch, which logs the error, shows
                    // the alert and skips every label.
                    obj = jsonarray.get(0).getAsJsonObject();
                    status = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    status = false;
                    util.singelButtonAlertDialog(getActivity(), getResources().getString(R.string.app_name), "Something went wrong.Please try again.");
                }
                if (status) {
                    // JsonObject.get returns null for an absent key, and getAsString throws on a
                    // JSON null value. Either way that one field is logged and skipped while the
                    // remaining fields still fill.
                    try {
                        PfNo_TV.setText(obj.get(Globalconstants.PFNUMBER).getAsString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AccountingUnit_TV.setText(obj.get(Globalconstants.ACCOUNTUNIT).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        BillUnit_TV.setText(obj.get(Globalconstants.BILLUNIT).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Co6Number_TV.setText(obj.get(Globalconstants.CO6NUMBER).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Co6Date_TV.setText(obj.get(Globalconstants.CO6STATUSDATE).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // This reads the same BANKNEFT key that the salary screen shows in its IFS
                        // code label.
                        BankCode_TV.setText(obj.get(Globalconstants.BANKNEFT).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Co7Number_TV.setText(obj.get(Globalconstants.CO7NUMBER).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ChequeNo_TV.setText(obj.get(Globalconstants.CHEQUENUMBER).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ChequeDate_TV.setText(obj.get(Globalconstants.CHEQUEDATE).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppliedAmt_TV.setText(obj.get(Globalconstants.BILLAMOUNT).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        SanctinAmt_TV.setText(obj.get(Globalconstants.SANCTIONAMOUNT).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Reached on every success path, including the empty-reply path, so dismissDialog
                // is called even when the error alert is shown.
                util.dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only dismissDialog is called. No message is shown, and the labels
                // keep their layout text.
                util.dismissDialog();
            }
        });

    }

}
