/*
 * Gathers the server base address and the key strings used when reading fields by name, grouped by
 * login, employee profile, pay, provident fund, bill, transaction and nomination data. Each key's
 * value spells its own name exactly, case included, so a lookup matches only a field named
 * identically. All members are static, so any class can read them without an instance.
 */
package com.talvebex.railways.services;

public class Globalconstants {
    /**
     * Base address for requests. Every ServiceHelper path starts with a slash, so this value ends
     * without one and no doubled separator appears.
     */
    public static String url="http://203.0.113.10:8084/websc";

    public static String result="result";
    public static String LoginData="LoginData";
    public static String loginstatus="loginstatus";
    public static String username="username";
    public static String password="password";

    /**
     * Employee profile, posting and bank account keys.
     */
    public static String AADHARNO="AADHARNO";
    public static String PANNUMBER="PANNUMBER";
    public static String EMPNAME="EMPNAME";
    public static String FATHERNAME="FATHERNAME";
    public static String SEX="SEX";
    public static String BIRTHDATE="BIRTHDATE";
    public static String STATIONCODE="STATIONCODE";
    public static String EMPNO="EMPNO";
    public static String RLYJOINDATE="RLYJOINDATE";
    public static String SERVICESTATUS="SERVICESTATUS";
    public static String BILLUNIT="BILLUNIT";
    public static String PAYRATE="PAYRATE";
    public static String SCALECODE="SCALECODE";
    public static String PFNUMBER="PFNUMBER";
    public static String BANKCODE="BANKCODE";
    public static String BANKNAME="BANKNAME";
    public static String ACCOUNTNO="ACCOUNTNO";
    public static String BLAP="BLAP";
    public static String BLHAP="BLHAP";
    public static String BANKADDRESS1="BANKADDRESS1";
    public static String IFSC="IFSC";
    public static String DEPTDESC="DEPTDESC";
    public static String DESIGSHORTDESC="DESIGSHORTDESC";
    public static String DESIGNATION="DESIGNATION";
    public static String PAYMODE="PAYMODE";

    /**
     * Monthly pay summary keys covering net and gross amounts, leave and paid days, and the bill
     * date.
     */
    public static String NETPAY="NETPAY";
    public static String GROSSAMT="GROSSAMT";
    public static String LEAVEDAYS="LEAVEDAYS";
    public static String PAYDAYS="PAYDAYS";
    public static String PAYBILLDATE="PAYBILLDATE";


    //PF keys
    public static String BRANCH="BRANCH";
    public static String STATUS="STATUS";
    public static String YEAROB="YEAROB";
    public static String PFBALANCE="PFBALANCE";
    public static String EMPCODE="EMPCODE";

    /**
     * Pay bill keys, running from billed and sanctioned amounts through to cheque number and date.
     */
    public static String BILLAMOUNT="BILLAMOUNT";
    public static String SANCTIONAMOUNT="SANCTIONAMOUNT";
    public static String BANKNEFT="BANKNEFT";
    public static String ACCOUNTUNIT="ACCOUNTUNIT";
    public static String PAYBILLID="PAYBILLID";
    public static String CO6NUMBER="CO6NUMBER";
    public static String CO6STATUSDATE="CO6STATUSDATE";
    public static String CO7NUMBER="CO7NUMBER";
    public static String CHEQUENUMBER="CHEQUENUMBER";
    public static String CHEQUEDATE="CHEQUEDATE";

    //transaction Details
    public static String Transactiondate="Transactiondate";
    public static String transactiontype="transactiontype";
    public static String amount="amount";
    public static String DEBITCREDIT="DEBITCREDIT";

    //nomination Details
    public static String NOMINEENAME="NOMINEENAME";
    public static String RELATIONSHIP="RELATIONSHIP";
    public static String AGE="AGE";
    public static String PERCENTAGE="PERCENTAGE";

    public static String dd="";




}
