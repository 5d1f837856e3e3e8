/*
 * Holds one transaction entry as four strings. They can be read and written either directly, since
 * the fields are public, or through the accessors, and the amount and date stay unparsed text.
 */
package com.talvebex.railways.beans;

public class Transactioninfo
{

    public String Transactiondate;
    public String transactiontype;
    public String amount;
    public String DEBITCREDIT;

    public String getTransactiondate() {
        return Transactiondate;
    }

    public void setTransactiondate(String transactiondate) {
        // The parameter differs from the field only in case, so this bare assignment still targets
        // the field.
        Transactiondate = transactiondate;
    }

    public String getTransactiontype() {
        return transactiontype;
    }

    public void setTransactiontype(String transactiontype) {
        this.transactiontype = transactiontype;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDEBITCREDIT() {
        return DEBITCREDIT;
    }

    public void setDEBITCREDIT(String DEBITCREDIT) {
        this.DEBITCREDIT = DEBITCREDIT;
    }
}
