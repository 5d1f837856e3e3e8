/*
 * Fills an employee profile screen from one remote call and caches a few returned values in the
 * login SharedPreferences. onCreateView inflates the layout and opens the preferences.
 * onActivityCreated runs once the view exists; it binds the TextViews and starts the request keyed
 * by the stored username. The callback reads only the first object of the returned array and
 * writes each field in its own try block, so one missing or malformed key leaves only that field
 * unset. The progress dialog opened before the request is dismissed on both success and failure.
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
import com.talvebex.railways.Slidemenu.HomeActivity;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BasicInfoFragment extends Fragment {
    /**
     * Helper for the progress dialog, the alert dialog and the service object; it is created in
     * onCreateView, so it is set by the time the request runs.
     */
    Utils util;
    TextView Gender_TV, Aadhar_TV, PanNo_TV, Fathername_TV, DOB_TV, Stationcode_TV, Employeeno_TV, Designation_TV,
            Joindate_TV, Department_TV, Servicestatus_TV, Billunit_TV, Payrate_TV, Scalecode_TV, PFno_TV, Bankdetails_TV,
            Bankactno_TV, Ifscode_TV;
    /**
     * Login store named by Globalconstants.LoginData; it supplies the username for the request and
     * receives the values cached in the callback.
     */
    SharedPreferences sharedpreferences;

    public BasicInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragement_basicinfo, container, false);
        util = new Utils();
        sharedpreferences = getActivity().getSharedPreferences(Globalconstants.LoginData, Context.MODE_PRIVATE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here rather than in onCreateView because getView() only returns the
        // inflated layout after onCreateView has returned.
        initializeViews();
    }

    private void initializeViews() {
        Gender_TV = (TextView) getView().findViewById(R.id.gender_TV);
        Aadhar_TV = (TextView) getView().findViewById(R.id.aadharNo_TV);
        PanNo_TV = (TextView) getView().findViewById(R.id.panNo_TV);
        Fathername_TV = (TextView) getView().findViewById(R.id.fname_TV);
        DOB_TV = (TextView) getView().findViewById(R.id.birthday);
        Stationcode_TV = (TextView) getView().findViewById(R.id.stationcode_TV);
        Employeeno_TV = (TextView) getView().findViewById(R.id.eno_TV);
        Designation_TV = (TextView) getView().findViewById(R.id.designation_TV);
        Joindate_TV = (TextView) getView().findViewById(R.id.joindate_TV);
        Department_TV = (TextView) getView().findViewById(R.id.dept_TV);
        Servicestatus_TV = (TextView) getView().findViewById(R.id.serviceStatus_TV);
        Billunit_TV = (TextView) getView().findViewById(R.id.billUnit_TV);
        Payrate_TV = (TextView) getView().findViewById(R.id.payRate_TV);
        Scalecode_TV = (TextView) getView().findViewById(R.id.scaleCode);
        PFno_TV = (TextView) getView().findViewById(R.id.pfNo_TV);
        Bankdetails_TV = (TextView) getView().findViewById(R.id.bankDetails_TV);
        Bankactno_TV = (TextView) getView().findViewById(R.id.bankAcountNo_TV);
        Ifscode_TV = (TextView) getView().findViewById(R.id.ifsCode_TV);
        // The request starts only after every TextView is bound, since the callback writes to them
        // directly.
        getBasicInfo();
    }

    private void getBasicInfo() {
        util.showProgressDialog(getActivity());
        Callback<JsonArray> callback = new Callback<JsonArray>() {
            @Override
            public void success(JsonArray jsonarray, Response response) {
                boolean status = false;
                JsonObject obj = null;
                try {
                    // An empty array makes get(0) throw, and a first element that is not an object
                    // makes getAsJsonObject throw; either way status stays false, an alert is
                    // shown and no field is touched.
                    obj = jsonarray.get(0).getAsJsonObject();
                    status = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    status = false;
                    util.singelButtonAlertDialog(getActivity(), getResources().getString(R.string.app_name), "Something went wrong.Please try again.");
                }
                if (status) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    try {
                        // obj.get returns null for an absent key, so getAsString throws a
                        // NullPointerException that this catch swallows; every field below follows
                        // the same pattern, each independent of the others.
                        Gender_TV.setText(obj.get(Globalconstants.SEX).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Fathername_TV.setText(obj.get(Globalconstants.FATHERNAME).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        DOB_TV.setText(obj.get(Globalconstants.BIRTHDATE).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Aadhar_TV.setText(obj.get(Globalconstants.AADHARNO).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        PanNo_TV.setText(obj.get(Globalconstants.PANNUMBER).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Stationcode_TV.setText(obj.get(Globalconstants.STATIONCODE).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Employeeno_TV.setText(obj.get(Globalconstants.EMPNO).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Designation_TV.setText(obj.get(Globalconstants.DESIGSHORTDESC).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Joindate_TV.setText(obj.get(Globalconstants.RLYJOINDATE).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Department_TV.setText(obj.get(Globalconstants.DEPTDESC).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Servicestatus_TV.setText(obj.get(Globalconstants.SERVICESTATUS).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Billunit_TV.setText(obj.get(Globalconstants.BILLUNIT).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Payrate_TV.setText(obj.get(Globalconstants.PAYRATE).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Scalecode_TV.setText(obj.get(Globalconstants.SCALECODE).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        PFno_TV.setText(obj.get(Globalconstants.PFNUMBER).getAsString());
                        // The PF number is committed right away, so it is saved even if the final
                        // block below fails. PfBalanceDetailsFragment reads it back under the same
                        // key to fill its PF number field.
                        editor.putString(Globalconstants.PFNUMBER, obj.get(Globalconstants.PFNUMBER).getAsString());
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Both the bank name and the first address line must be present, or the
                        // whole line is left unset rather than half shown; name X and address Y
                        // display as "X,Y".
                        Bankdetails_TV.setText(obj.get(Globalconstants.BANKNAME).getAsString() + "," + obj.get(Globalconstants.BANKADDRESS1).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Bankactno_TV.setText(obj.get(Globalconstants.ACCOUNTNO).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Ifscode_TV.setText(obj.get(Globalconstants.IFSC).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The header update and the cache writes share one try block. If
                        // HeaderText is null or EMPNAME is absent, the exception comes before
                        // commit, so none of this block's staged values are saved.
                        HomeActivity.HeaderText.setText(R.string.app_name);

                        editor.putBoolean(Globalconstants.loginstatus,true);
                        editor.putString(Globalconstants.EMPNAME, obj.get(Globalconstants.EMPNAME).getAsString());
                        // The value is stored under the DESIGSHORTDESC key but read from the
                        // response's DESIGNATION field, not the DESIGSHORTDESC field shown in the
                        // Designation view.
                        editor.putString(Globalconstants.DESIGSHORTDESC, obj.get(Globalconstants.DESIGNATION).getAsString());
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This also runs on the alert path, since status only gates the field writes.
                util.dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the dialog is closed; no message is shown and the fields keep
                // their layout text.
                util.dismissDialog();
            }
        };
        // The username falls back to null if it was never stored, and it is passed unchanged to
        // the service call.
        util.getBaseClassService("", null).getBasicInfo(sharedpreferences.getString(Globalconstants.username, null), callback);
    }
}
