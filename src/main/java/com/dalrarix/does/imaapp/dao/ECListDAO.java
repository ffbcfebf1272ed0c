/*
 * Holds one EC member row, filled by VendorListActivity.listAdapter from the ecmname, ecmemail and
 * ecmmob1 keys and passed to ECListAdapter.
 */
package com.dalrarix.does.imaapp.dao;

/**
 * Holds an EC member's name, email and number as plain strings.
 */
public class ECListDAO {

    /**
     * Unset fields read as null, and the number stays text as received.
     */
    String ecName, ecEmail, ecNumber;

    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public String getEcEmail() {
        return ecEmail;
    }

    public void setEcEmail(String ecEmail) {
        this.ecEmail = ecEmail;
    }

    public String getEcNumber() {
        return ecNumber;
    }

    public void setEcNumber(String ecNumber) {
        this.ecNumber = ecNumber;
    }
}
