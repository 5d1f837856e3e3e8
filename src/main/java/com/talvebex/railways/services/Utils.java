/*
 * Builds the Retrofit ServiceHelper and shows the progress and alert dialogs around its calls. The
 * progress dialog is held in a field so that a later dismissDialog can close it.
 */
package com.talvebex.railways.services;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class Utils {
    ProgressDialog progressDialog;

    /**
     * The payroll service at Globalconstants.url followed by path. Retrofit posts the callbacks
     * on the main thread. interceptor, when given, adds to every request.
     */
    public ServiceHelper getBaseClassService(String path, RequestInterceptor interceptor) {
        // Globalconstants.url is read on each call, so a change to it affects only services built
        // afterwards.
        RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(Globalconstants.url + path);
        if (interceptor != null) {
            builder.setRequestInterceptor(interceptor);
        }
        return builder.build().create(ServiceHelper.class);
    }

    public void showProgressDialog(Context context) {
        progressDialog = ProgressDialog.show(context, null, "Please wait...", true);
    }

    public void dismissDialog() {
        // Does nothing before any showProgressDialog, or once the dialog has gone; only the latest
        // dialog shown is reachable here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void singelButtonAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
