/*
 * Plain string holder for a coordinator's name, email and number, stored as given; the
 * package-visible fields can also be set without the setters.
 */
package com.dalrarix.does.imaapp.dao;

public class CordiListDAO {

    String cordiName, cordiEmail, cordiNumber;

    public String getCordiName() {
        return cordiName;
    }

    public void setCordiName(String cordiName) {
        this.cordiName = cordiName;
    }

    public String getCordiEmail() {
        return cordiEmail;
    }

    public void setCordiEmail(String cordiEmail) {
        this.cordiEmail = cordiEmail;
    }

    public String getCordiNumber() {
        return cordiNumber;
    }

    public void setCordiNumber(String cordiNumber) {
        this.cordiNumber = cordiNumber;
    }
}
