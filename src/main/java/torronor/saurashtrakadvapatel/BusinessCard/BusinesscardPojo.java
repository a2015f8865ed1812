/*
 * Holds one business card as read from the API: its id string and the file name of its image.
 */
package torronor.saurashtrakadvapatel.BusinessCard;

public class BusinesscardPojo {
    String BCID;
    String BCImage;

    public String getBCID() {
        return BCID;
    }

    public void setBCID(String BCID) {
        this.BCID = BCID;
    }

    public String getBCImage() {
        return BCImage;
    }

    public void setBCImage(String BCImage) {
        this.BCImage = BCImage;
    }
}
