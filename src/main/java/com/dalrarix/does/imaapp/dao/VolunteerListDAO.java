/*
 * Holds one volunteer row parsed from the "volunteerlist" reply and passed to
 * VolunteerListAdapter, with every value kept as a string.
 */
package com.dalrarix.does.imaapp.dao;

/**
 * Holds a volunteer's name, email and number as plain strings.
 */
public class VolunteerListDAO {

    /**
     * listAdapter fills these from volname, volemail and volmob1; any field never set reads as
     * null.
     */
    String volunteerName, volunteerEmail, volunteerNumber;

    public String getVolunteerName() {
        return volunteerName;
    }

    public void setVolunteerName(String volunteerName) {
        this.volunteerName = volunteerName;
    }

    public String getVolunteerEmail() {
        return volunteerEmail;
    }

    public void setVolunteerEmail(String volunteerEmail) {
        this.volunteerEmail = volunteerEmail;
    }

    public String getVolunteerNumber() {
        return volunteerNumber;
    }

    public void setVolunteerNumber(String volunteerNumber) {
        this.volunteerNumber = volunteerNumber;
    }
}
