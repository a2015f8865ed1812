/*
 * Plain holder for one besna record as nine strings. Besnu fills it from the JSON keys BesnaID,
 * Title, Name, Photo, Address, Detail1, Detail2, Detail3 and Status. BesnuAdapter reads it when
 * binding rows and building the detail intent. The setters do no checks, and any field not set
 * stays null.
 */
package torronor.saurashtrakadvapatel.Besnu;

public class BesnuPojo {
    String BesnaID, BesnaTitle, BesnaName, Photo, Address, Detail1, Detail2, Detail3, Status;

    public String getBesnaID() {
        return BesnaID;
    }

    public void setBesnaID(String besnaID) {
        BesnaID = besnaID;
    }

    public String getBesnaTitle() {
        return BesnaTitle;
    }

    public void setBesnaTitle(String besnaTitle) {
        BesnaTitle = besnaTitle;
    }

    public String getBesnaName() {
        return BesnaName;
    }

    public void setBesnaName(String besnaName) {
        BesnaName = besnaName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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
