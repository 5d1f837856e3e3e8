/*
 * Shows the employee's PF account summary from one remote call, with three buttons that open the
 * transactions, apply-PF and nomination screens. onActivityCreated binds the views and listeners,
 * then getPFdetails requests data for the stored username. The callback takes the first object of
 * the returned array and fills each field in its own try block. The PF number comes from
 * SharedPreferences, where BasicInfoFragment stores it, not from this response.
 */
package com.talvebex.railways.Fragements;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvebex.railways.Common.ApplyPfActivity;
import com.talvebex.railways.Common.NominationActivity;
import com.talvebex.railways.Common.TransactionsDetailsActivity;
import com.talvebex.railways.R;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PfBalanceDetailsFragment extends Fragment {
    TextView PfNo_TV, AccountingUnit_TV, PfStatus_TV, YearOpeningBalance_TV, PfBalance_TV, Amt_TV;
    Button TransactionBtn, ApplyPfBtn, NominationBtn;
    Utils util;
    SharedPreferences sharedpreferences;
    public PfBalanceDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_pfbalancedetails, container, false);
       util = new Utils();
        sharedpreferences= getActivity().getSharedPreferences(Globalconstants.LoginData, Context.MODE_PRIVATE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeViews();
    }

    private void initializeViews() {
        TransactionBtn = (Button) getView().findViewById(R.id.previousTransactions_BT);
        ApplyPfBtn = (Button) getView().findViewById(R.id.applyPf_BT);
        NominationBtn = (Button) getView().findViewById(R.id.nominations_BT);
        PfNo_TV = (TextView) getView().findViewById(R.id.pfNo_TV);
        AccountingUnit_TV = (TextView) getView().findViewById(R.id.accountingUnit_TV);
        PfStatus_TV = (TextView) getView().findViewById(R.id.pfStatus_TV);
        YearOpeningBalance_TV = (TextView) getView().findViewById(R.id.yearOpeningBalance_TV);
        PfBalance_TV = (TextView) getView().findViewById(R.id.pfBalance_TV);
        Amt_TV = (TextView) getView().findViewById(R.id.amt_TV);
        // TransactionBtn starts its activity from the fragment, while the other two start theirs
        // from the host activity; each intent carries no extras.
        TransactionBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TransactionsDetailsActivity.class);
                startActivity(i);
            }
        });

        ApplyPfBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ApplyPfActivity.class);
                getActivity().startActivity(i);
            }
        });

        NominationBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(getActivity(), NominationActivity.class);
                getActivity().startActivity(i);
            }
        });
        // The fetch starts after all views are bound, since the callback writes to them.
        getPFdetails();
    }
    private void getPFdetails() {
        util.showProgressDialog(getActivity());
        Callback<JsonArray> callback=new Callback<JsonArray>() {
            @Override
            public void success(JsonArray jsonarray, Response response) {
                JsonObject obj=null;
                try
                {
                    // If the array is empty or its first element is not an object, obj stays null
                    // and an alert appears, but the method carries on. The PF number is still
                    // filled from preferences, and every later obj access throws and is caught,
                    // leaving those fields unset.
                    obj=jsonarray.get(0).getAsJsonObject();
                }catch (Exception e)
                {
                    e.printStackTrace();
                    util.singelButtonAlertDialog(getActivity(),getResources()
                            .getString(R.string.app_name),"Something went wrong.Please try again.");
                }
                // Falls back to a dash placeholder when BasicInfoFragment has not cached a PF
                // number in this login store.
                PfNo_TV.setText(sharedpreferences.getString(Globalconstants.PFNUMBER,"-----"));
                try
                {
                    AccountingUnit_TV.setText(obj.get(Globalconstants.ACCOUNTUNIT).getAsString());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    // STATUS is a code: "l" in either case shows Open, and any other value,
                    // including an empty string, shows Close. A missing STATUS key throws and
                    // leaves the field unset.
                    if (obj.get(Globalconstants.STATUS).getAsString().equalsIgnoreCase("l"))
                    {
                        PfStatus_TV.setText("Open");
                    }else
                    {
                        PfStatus_TV.setText("Close");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    YearOpeningBalance_TV.setText(obj.get(Globalconstants.YEAROB).getAsString());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    PfBalance_TV.setText(obj.get(Globalconstants.PFBALANCE).getAsString());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    // The amount is the year opening balance minus the current PF balance, both
                    // parsed as int. An opening of 50000 and a balance of 42000 give 8000; a
                    // balance above the opening gives a negative number. A value with a decimal
                    // point, or one outside int range, fails to parse and leaves this field unset.
                    int amt=Integer.parseInt(obj.get(Globalconstants.YEAROB).getAsString())-Integer.parseInt(obj.get(Globalconstants.PFBALANCE).getAsString());
                    Amt_TV.setText(""+amt);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                // This runs on every success path, including the alert path, because none of the
                // catches above returns early.
                util.dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the dialog is closed; the fields keep their previous or layout
                // text.
                util.dismissDialog();
            }
        };
        // The username defaults to null when not stored and is passed unchanged.
        util.getBaseClassService("", null).getPFdetailsInfo(sharedpreferences.getString(Globalconstants.username, null),callback);
    }
}
