/*
 * Mutable holder for one speaker calendar entry: an id, a name, the speech date and time, an
 * arrival time and an action value. All are kept as plain strings with no parsing or validation.
 * The fields are package-private, so classes in this package can read and write them directly
 * without the accessors.
 */
package com.dalrarix.does.imaapp.dao;

public class CalendarSpeakerDAO {

    String speakerId;
    String speakerName;
    String speachDate;
    String speachTime;
    String arrivalTime;
    String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public String getSpeachDate() {
        return speachDate;
    }

    public void setSpeachDate(String speachDate) {
        this.speachDate = speachDate;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getSpeachTime() {
        return speachTime;
    }

    public void setSpeachTime(String speachTime) {
        this.speachTime = speachTime;
    }
}
