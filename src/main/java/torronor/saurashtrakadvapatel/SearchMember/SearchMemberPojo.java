/*
 * Plain holder for one member row of a search result, with a String getter and setter pair per
 * field. SearchMemberDisplay fills it from one JSON object, using one setter per key.
 * SearchMemberDisplayAdapter reads it when binding a row and when building the member-details
 * Intent. No field is checked or converted, so each value is exactly the text getString returned.
 */
package torronor.saurashtrakadvapatel.SearchMember;

public class SearchMemberPojo {
    /**
     * Values as read from the JSON keys of the same name; a JSON null arrives as the text "null".
     * The fields are package-private, so other classes in this package could also read them
     * directly.
     */
    String MemberID, FamilyID, FirstName, LastName, SurName, Relation, Gender, Birthdate, Education, BusinessDetails, MaritalStatus, MaternalSurname, BloodGroup, Mobile, EmailID, Photo;
    /**
     * G_ fields hold the Gujarati text read from G_ keys; fields without a G_ twin, such as
     * Gender, Birthdate and BloodGroup, serve both languages.
     */
    String G_FirstName, G_LastName, G_SurName, G_Relation, G_Education, G_BusinessDetails, G_MaritalStatus, G_MaternalSurname;

    /**
     * Passed as the "MemberID" extra when a row is tapped, then used by MemberDetails to request
     * the full record.
     */
    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getFamilyID() {
        return FamilyID;
    }

    public void setFamilyID(String familyID) {
        FamilyID = familyID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    /**
     * Last part of the displayed name, after FirstName and LastName, each separated by one space.
     */
    public String getSurName() {
        return SurName;
    }

    public void setSurName(String surName) {
        SurName = surName;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String relation) {
        Relation = relation;
    }

    /**
     * Shown as is in both languages.
     */
    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBirthdate() {
        return Birthdate;
    }

    public void setBirthdate(String birthdate) {
        Birthdate = birthdate;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getBusinessDetails() {
        return BusinessDetails;
    }

    public void setBusinessDetails(String businessDetails) {
        BusinessDetails = businessDetails;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getMaternalSurname() {
        return MaternalSurname;
    }

    public void setMaternalSurname(String maternalSurname) {
        MaternalSurname = maternalSurname;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    /**
     * Read instead of getFirstName when the language setting is "gu".
     */
    public String getG_FirstName() {
        return G_FirstName;
    }

    public void setG_FirstName(String g_FirstName) {
        G_FirstName = g_FirstName;
    }

    public String getG_LastName() {
        return G_LastName;
    }

    public void setG_LastName(String g_LastName) {
        G_LastName = g_LastName;
    }

    public String getG_SurName() {
        return G_SurName;
    }

    public void setG_SurName(String g_SurName) {
        G_SurName = g_SurName;
    }

    public String getG_Relation() {
        return G_Relation;
    }

    public void setG_Relation(String g_Relation) {
        G_Relation = g_Relation;
    }

    /**
     * Gujarati counterpart, read instead of getEducation for "gu".
     */
    public String getG_Education() {
        return G_Education;
    }

    public void setG_Education(String g_Education) {
        G_Education = g_Education;
    }

    public String getG_BusinessDetails() {
        return G_BusinessDetails;
    }

    public void setG_BusinessDetails(String g_BusinessDetails) {
        G_BusinessDetails = g_BusinessDetails;
    }

    public String getG_MaritalStatus() {
        return G_MaritalStatus;
    }

    public void setG_MaritalStatus(String g_MaritalStatus) {
        G_MaritalStatus = g_MaritalStatus;
    }

    public String getG_MaternalSurname() {
        return G_MaternalSurname;
    }

    public void setG_MaternalSurname(String g_MaternalSurname) {
        G_MaternalSurname = g_MaternalSurname;
    }

    /**
     * Holds the photo value as returned, which may be the text "null".
     */
    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
