/*
 * Shows pay figures for one month for the logged-in user and lets them choose another month.
 * initializeViews binds the views, wires the details button and the date field, then requests the
 * month before the current one. Picking a date calls onDateSet, which builds a yyyyMM value and
 * repeats the request. getSalaryDetails steps its input back one month, stores the result in
 * selectedDate and sends it with the saved username. The first object in the reply fills the
 * labels field by field, and selectedDate is what the details button later hands to
 * DetailsActivity.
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvebex.railways.Common.DetailsActivity;
import com.talvebex.railways.R;
import com.talvebex.railways.services.Globalconstants;
import com.talvebex.railways.services.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SalaryDetailsFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    SharedPreferences sharedpreferences;
    /**
     * Set by getSalaryDetails to the previous-month yyyyMM string before each request, even if
     * that request later fails. The details button reads it.
     */
    String selectedDate;
    TextView PayDays_TV, Leaves_TV, Bankdetails_TV, Bankactno_TV, Ifscode_TV,
            GrossAmt_TV, DeductionAmt_TV, NetPayAmt_TV, PaymentMode_TV, Employeeno_TV, Designation_TV, Blap_TV, Lhap_TV;
    /**
     * Holds yyyyMM text after start-up but dd-MM-yyyy text once a date has been picked.
     */
    EditText Date_ET;
    Button detailsBtn;
    Utils util;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_salarydetails, container, false);

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The preferences and helper are created here, before initializeViews, because
        // initializeViews sends the first request immediately.
        sharedpreferences =
                getActivity().getSharedPreferences(Globalconstants.LoginData, Context.MODE_PRIVATE);
        util = new Utils();
        initializeViews();
    }

    private void initializeViews() {
        Date_ET = (EditText) getView().findViewById(R.id.date_ET);
        Employeeno_TV = (TextView) getView().findViewById(R.id.eno_TV);
        Designation_TV = (TextView) getView().findViewById(R.id.designation_TV);
        PaymentMode_TV = (TextView) getView().findViewById(R.id.paymentMode_TV);
        PayDays_TV = (TextView) getView().findViewById(R.id.payDays_TV);
        Leaves_TV = (TextView) getView().findViewById(R.id.leaves_TV);
        Bankdetails_TV = (TextView) getView().findViewById(R.id.bankDetails_TV);
        Bankactno_TV = (TextView) getView().findViewById(R.id.bankAcountNo_TV);
        Ifscode_TV = (TextView) getView().findViewById(R.id.ifsCode_TV);
        GrossAmt_TV = (TextView) getView().findViewById(R.id.grossAmt_TV);
        DeductionAmt_TV = (TextView) getView().findViewById(R.id.deductionAmt_TV);
        NetPayAmt_TV = (TextView) getView().findViewById(R.id.netPayAmt_TV);
        Blap_TV = (TextView) getView().findViewById(R.id.blap_TV);
        Lhap_TV = (TextView) getView().findViewById(R.id.lhap_TV);

        detailsBtn = (Button) getView().findViewById(R.id.details_BT);
        detailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DetailsActivity.class);
                // Passes the month that was actually requested, not the text shown in Date_ET,
                // under the extra key "pDate".
                i.putExtra("pDate", selectedDate);
                startActivity(i);
            }
        });
        Date_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCalendar();
            }
        });
        // SimpleDateFormat uses the device's default locale and time zone. For example, a current
        // month of March gives formattedDate "202403" and month "03", which getSalaryDetails turns
        // into a request for "202402".
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat m = new SimpleDateFormat("MM");
        String formattedDate = df.format(c.getTime());
        String month = m.format(c.getTime());
        getSalaryDetails(formattedDate, month);
        // The field shows the current month while the labels are filled with the previous month's
        // data.
        Date_ET.setText(formattedDate);

    }

    private void ShowCalendar() {
        Calendar now = Calendar.getInstance();
        // The picker opens on today with this fragment as its listener, so a chosen date arrives
        // in onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setCancelable(true);
        // No date after today can be picked.
        dpd.setMaxDate(now);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    private void getSalaryDetails(String pdate, String month) {
        // pdate must be a yyyyMM number or parseInt throws before the dialog or the request
        // starts. month must be the same month with a leading zero, since only "01" triggers the
        // wrap.
        int tempdate = Integer.parseInt(pdate);
        // Step back one month in yyyyMM form; January wraps to December of the previous year
        if (month.equals("01")) {
            // For example, 202401 - 89 = 202312, while in the else branch 202405 - 1 = 202404.
            tempdate = tempdate - 89;
        } else {
            tempdate = tempdate - 1;
        }
        selectedDate = "" + tempdate;
        util.showProgressDialog(getActivity());
        //showing progress dialog.
        util.getBaseClassService("", null).getSalaryDetails(sharedpreferences.getString(Globalconstants.username, null), selectedDate, new Callback<JsonArray>() {
            @Override
            public void success(JsonArray jsonarray, Response response) {
                boolean status = false;
                JsonObject obj = null;
                try {
                    // An empty or null reply ends in the catch, which shows "No Salary details
                    // exist." and leaves every label unchanged.
                    obj = jsonarray.get(0).getAsJsonObject();
                    status = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    status = false;
                    util.singelButtonAlertDialog(getActivity(), getResources().getString(R.string.app_name), "No Salary details exist.");
                }
                if (status) {
                    // Each field has its own try block. A missing key or a JSON null value makes
                    // that field throw and be skipped, while the other fields still fill.
                    try {
                        Lhap_TV.setText(obj.get(Globalconstants.BLHAP).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Blap_TV.setText(obj.get(Globalconstants.BLAP).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Employeeno_TV.setText(obj.get(Globalconstants.EMPNO).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Designation_TV.setText(obj.get(Globalconstants.DESIGNATION).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set to a fixed value for any non-empty reply, without reading the response.
                    PaymentMode_TV.setText("Bank");
                    try {
                        PayDays_TV.setText(obj.get(Globalconstants.PAYDAYS).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Leaves_TV.setText(obj.get(Globalconstants.LEAVEDAYS).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Both BANKNAME and BRANCH must be readable. The string is built in full
                        // before setText is called, so if either value throws, the label is left
                        // unchanged rather than half-filled.
                        Bankdetails_TV.setText(obj.get(Globalconstants.BANKNAME).getAsString() + "," + obj.get(Globalconstants.BRANCH).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Bankactno_TV.setText(obj.get(Globalconstants.ACCOUNTNO).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The IFS code label is filled from the BANKNEFT key.
                        Ifscode_TV.setText(obj.get(Globalconstants.BANKNEFT).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        GrossAmt_TV.setText(obj.get(Globalconstants.GROSSAMT).getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        NetPayAmt_TV.setText(obj.get(Globalconstants.NETPAY).getAsString());
                        // The deduction is gross minus net, e.g. 45000 - 38000 = 7000. A
                        // missing or non-integer amount skips the deduction, but net pay has
                        // already been set by then.
                        int deductionamt = Integer.parseInt(obj.get(Globalconstants.GROSSAMT).getAsString()) - Integer.parseInt(obj.get(Globalconstants.NETPAY).getAsString());
                        DeductionAmt_TV.setText("" + deductionamt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached after both the empty-reply branch and the filled branch.
                util.dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                util.dismissDialog();
                // Unlike the empty-reply case, a failed call shows the generic retry message.
                util.singelButtonAlertDialog(getActivity(), getResources().getString(R.string.app_name), "Something went wrong.Please try again.");
            }
        });

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        String month = "", date = "", day = "", yearMonth = "";
        // monthOfYear is zero-based, so it is shifted to the range 1..12 before padding.
        int monthNumber = monthOfYear + 1;
        // Padding keeps the month at two digits, so yearMonth stays six digits and month can match
        // "01".
        if (monthNumber < 10) {
            month = "0" + monthNumber;
        } else {
            month = "" + monthNumber;
        }
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = "" + dayOfMonth;
        }
        // For example, year 2024, monthOfYear 2 and dayOfMonth 5 give date "05-03-2024" and
        // yearMonth "202403". The day appears only in the displayed text.
        date = day + "-" + month + "-" + year;
        yearMonth = "" + year + month;
        Date_ET.setText(date);
        // The picked month is passed unchanged, so getSalaryDetails steps it back and requests
        // 202402 in the example above.
        getSalaryDetails(yearMonth, month);
    }

}
