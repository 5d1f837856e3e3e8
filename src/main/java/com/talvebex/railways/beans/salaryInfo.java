/*
 * Holds a pay component's short description and rate, both as unparsed strings exposed through
 * plain accessors.
 */
package com.talvebex.railways.beans;

public class salaryInfo
{
    String SHORTDESC;
    String RATE;

    public String getSHORTDESC() {
        return SHORTDESC;
    }

    public void setSHORTDESC(String SHORTDESC) {
        this.SHORTDESC = SHORTDESC;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }
}
