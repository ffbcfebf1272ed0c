/*
 * Plain string holder for one hotel entry: an id, a name, an address, the total rooms, a room
 * number and a contact number. Even counts such as total rooms are kept as text, so any arithmetic
 * or sorting needs explicit parsing.
 */
package com.dalrarix.does.imaapp.dao;

public class HotelListDAO {

    /**
     * Package-private, so code in this package can set these without the setters.
     */
    String hotelId, hotelName, hotelAddress, totalRooms, roomNumber;
    String contactNum;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getTotalRooms() {
        return totalRooms;
    }

    public void setTotalRooms(String totalRooms) {
        this.totalRooms = totalRooms;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }
}
