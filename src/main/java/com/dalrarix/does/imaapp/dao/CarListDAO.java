/*
 * Plain holder for one row of the car list. VendorListActivity.listAdapter fills it field by field
 * from the JSON reply and passes it to CarListAdapter. Every value, including the car, driver and
 * owner numbers, stays a string exactly as received, with no checks or conversion.
 */
package com.dalrarix.does.imaapp.dao;

/**
 * Holds one car with its driver and owner, all as plain strings.
 */
public class CarListDAO {

    /**
     * Package-private fields with no defaults, so any value never set reads as null. listAdapter
     * sets all seven for each car, from carname, carno, carcolor, drivername, driverno, ownername
     * and ownerno.
     */
    String carName, carNumber, carColor, driverName, driverNumber, ownerName, ownerNumber;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerNumber() {
        return ownerNumber;
    }

    public void setOwnerNumber(String ownerNumber) {
        this.ownerNumber = ownerNumber;
    }
}
