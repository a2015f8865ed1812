/*
 * Holds the fields of one birthday wish as plain strings; BirthDay fills each field from the JSON
 * key of the same name, and BirthdayAdapter reads them for each row and for the detail screen's
 * extras.
 */
package torronor.saurashtrakadvapatel.BirthDay;

public class BirthdayPojo {

    /**
     * Values are kept exactly as the server sent them; nothing is parsed or checked here.
     */
    String BDWishID,Name, Photo, Detail1, Detail2, Detail3, Status;

    public String getBDWishID() {
        return BDWishID;
    }

    public void setBDWishID(String BDWishID) {
        this.BDWishID = BDWishID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getDetail1() {
        return Detail1;
    }

    public void setDetail1(String detail1) {
        Detail1 = detail1;
    }

    public String getDetail2() {
        return Detail2;
    }

    public void setDetail2(String detail2) {
        Detail2 = detail2;
    }

    public String getDetail3() {
        return Detail3;
    }

    public void setDetail3(String detail3) {
        Detail3 = detail3;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
