package com.talvebex.railways.beans;

public class Transactioninfo
{

    public static String Transactiondate;
    public static String transactiontype;
    public static String amount;
    public static String DEBITCREDIT;

    public static String getTransactiondate() {
        return Transactiondate;
    }

    public static void setTransactiondate(String transactiondate) {
        Transactiondate = transactiondate;
    }

    public static String getTransactiontype() {
        return transactiontype;
    }

    public static void setTransactiontype(String transactiontype) {
        Transactioninfo.transactiontype = transactiontype;
    }

    public static String getAmount() {
        return amount;
    }

    public static void setAmount(String amount) {
        Transactioninfo.amount = amount;
    }

    public static String getDEBITCREDIT() {
        return DEBITCREDIT;
    }

    public static void setDEBITCREDIT(String DEBITCREDIT) {
        Transactioninfo.DEBITCREDIT = DEBITCREDIT;
    }
}
