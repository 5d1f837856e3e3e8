/*
 * Holds one nominee record, with name, relationship, age and share percentage all kept as strings,
 * so no numeric parsing or range check happens here. The fields are package-private, so other
 * packages reach them only through the accessors.
 */
package com.talvebex.railways.beans;

public class Nominationinfo
{
    String NOMINEENAME;
    String RELATIONSHIP;
    String AGE;
    String PERCENTAGE;

    public String getNOMINEENAME() {
        return NOMINEENAME;
    }

    public void setNOMINEENAME(String NOMINEENAME) {
        this.NOMINEENAME = NOMINEENAME;
    }

    public String getRELATIONSHIP() {
        return RELATIONSHIP;
    }

    public void setRELATIONSHIP(String RELATIONSHIP) {
        this.RELATIONSHIP = RELATIONSHIP;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getPERCENTAGE() {
        return PERCENTAGE;
    }

    public void setPERCENTAGE(String PERCENTAGE) {
        this.PERCENTAGE = PERCENTAGE;
    }
}
