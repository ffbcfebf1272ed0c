/*
 * One speaker row from the default "speakerlist" reply, built by VendorListActivity.listAdapter
 * and passed to SpeakerListAdapter.
 */
package com.dalrarix.does.imaapp.dao;

/**
 * Holds one speaker of the speaker list. A missing value comes in as the text "null".
 */
public class SpeakerListDAO {

    /**
     * Filled from speakerid, speakername, mediapath, speakerorgname and speakercontactno. image
     * holds the media path as text, not image data.
     */
    String speakerId, name, image, orgName, speakerNum;

    public String getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSpeakerNum() {
        return speakerNum;
    }

    public void setSpeakerNum(String speakerNum) {
        this.speakerNum = speakerNum;
    }
}
