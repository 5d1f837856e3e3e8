/*
 * Declares the server calls as a Retrofit interface, where each method maps to a GET on
 * getdata.jsp with a fixed r selector and its Query arguments are appended after that selector.
 * Every method returns void and takes a Callback last, so calls run asynchronously. The JsonArray
 * result or the failure reaches the callback rather than the caller.
 */
package com.talvebex.railways.services;

import com.google.gson.JsonArray;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ServiceHelper
{
    /**
     * The vid value is fixed in the path, so this call takes no arguments besides the callback.
     */
    @GET("/get_VBrandDetails.php?vid=1050007301")
    void result(Callback<JsonArray> callback);

    //registration and signIn
    @GET("/getdata.jsp?r=reg")
    void Reg(@Query("Empno") String Empno, @Query("np") String np, Callback<JsonArray> cb);

    @GET("/getdata.jsp?r=lq2")
    void Signin(@Query("Empno") String Empno, @Query("Joiningdate") String JoiningDate, @Query("Paybillid") String Paybillid, Callback<JsonArray> cb);

    //getting basicinfo
    @GET("/getdata.jsp?r=bd")
    void getBasicInfo(@Query("Empno") String Empno, Callback<JsonArray> cb);

    //getting salary info
    @GET("/getdata.jsp?r=sd2")
    void getSalaryDetails(@Query("Empno") String Empno, @Query("Paybillid") String Paybill, Callback<JsonArray> cb);

    //getting Nomination Details
    @GET("/getdata.jsp?r=nd")
    void getnomination(@Query("Empno") String Empno, Callback<JsonArray> cb);

    //getting PFDetails Info
    @GET("/getdata.jsp?r=pb")
    void getPFdetailsInfo(@Query("Empno") String EMPNO, Callback<JsonArray> cb);

    //getting PF Loan Info
    @GET("/getdata.jsp?r=pl")
    void getPFLoanInfo(@Query("Empno") String EMPNO, Callback<JsonArray> cb);

    //getting Transaction Details
    @GET("/getdata.jsp?r=td")
    void gettrdata(@Query("Empno") String EMPNO, Callback<JsonArray> cb);

    /**
     * Takes a Payperiod alongside Empno, as getSalaryDetails2 and getotdata do, whereas
     * getSalaryDetails keys on Paybillid instead.
     */
    @GET("/getdata.jsp?r=ta")
    void gettadata(@Query("Empno") String EMPNO,@Query("Payperiod") String Payperiod, Callback<JsonArray> cb);

    //salary details by pay period
    @GET("/getdata.jsp?r=sd")
    void getSalaryDetails2(@Query("Empno") String Empno, @Query("Payperiod") String Payperiod, Callback<JsonArray> cb);

    @GET("/getdata.jsp?r=ot")
    void getotdata(@Query("Empno") String Empno, @Query("Payperiod") String PayPeriod, Callback<JsonArray> cb);



}
