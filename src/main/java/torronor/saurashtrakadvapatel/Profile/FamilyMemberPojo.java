/*
 * Holds one family member's details from the family detail response, with each value kept as the
 * string Profile read. Names, relation, education, marital status and business address come in a
 * plain form and a G_ prefixed form. FamilyMemberAdapter shows the G_ set when the language
 * preference is "gu" and the plain set when it is "en". The other fields have one form, which is
 * shown under both preferences. Setters store values as given with no checks, and an unset field
 * stays null.
 */
package torronor.saurashtrakadvapatel.Profile;

public class FamilyMemberPojo
{
    /**
     * MemberID and FamilyID are never shown in a row; the adapter passes them to UpdateMember when
     * the edit button is pressed.
     */
    String MemberID, FamilyID, FirstName, LastName, Surname, G_FirstName, G_LastName, G_Surname, Gender, Relation, Mobile, MaritalStatus, EmailID, Birthdate, Education, Photo;
    /**
     * BusinessAddress and G_BusinessAddress are filled from the "BusinessDetails" and
     * "G_BusinessDetails" keys of the response, not from keys with their own names.
     */
    String BloodGroup, BusinessAddress, G_Relation, G_Education, G_MaritalStatus, G_BusinessAddress;

    public String getMemberID()
    {
        return MemberID;
    }
    public void setMemberID(String MemberID)
    {
        this.MemberID = MemberID;
    }

    public String getFamilyID()
    {
        return FamilyID;
    }

    public void setFamilyID(String FamilyID)
    {
        this.FamilyID = FamilyID;
    }

    public String getG_FirstName()
    {
        return G_FirstName;
    }
    public void setG_FirstName(String G_FirstName)
    {
        this.G_FirstName = G_FirstName;
    }

    public String getG_LastName()
    {
        return G_LastName;
    }
    public void setG_LastName(String G_LastName)
    {
        this.G_LastName = G_LastName;
    }

    public String getG_Surname()
    {
        // Both surname fields come from keys spelled "SurName" and "G_SurName" in the response.
        return G_Surname;
    }
    public void setG_Surname(String G_Surname)
    {
        this.G_Surname = G_Surname;
    }

    public String getFirstName()
    {
        return FirstName;
    }
    public void setFirstName(String FirstName)
    {
        this.FirstName = FirstName;
    }

    public String getLastName()
    {
        return LastName;
    }
    public void setLastName(String LastName)
    {
        this.LastName = LastName;
    }

    public String getSurname()
    {
        return Surname;
    }
    public void setSurname(String Surname)
    {
        this.Surname = Surname;
    }

    public String getGender()
    {
        return Gender;
    }
    public void setGender(String Gender)
    {
        this.Gender = Gender;
    }

    public String getRelation()
    {
        return Relation;
    }
    public void setRelation(String Relation)
    {
        this.Relation = Relation;
    }

    public String getMobile()
    {
        return Mobile;
    }
    public void setMobile(String Mobile)
    {
        this.Mobile = Mobile;
    }

    public String getMaritalStatus()
    {
        return MaritalStatus;
    }
    public void setMaritalStatus(String MaritalStatus)
    {
        this.MaritalStatus = MaritalStatus;
    }

    public String getEmailID()
    {
        return EmailID;
    }
    public void setEmailID(String EmailID)
    {
        this.EmailID = EmailID;
    }

    public String getBirthdate()
    {
        return Birthdate;
    }
    public void setBirthdate(String Birthdate)
    {
        this.Birthdate = Birthdate;
    }

    public String getEducation()
    {
        return Education;
    }
    public void setEducation(String Education)
    {
        this.Education = Education;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String BloodGroup) {
        this.BloodGroup = BloodGroup;
    }

    public String getBusinessAddress() {
        return BusinessAddress;
    }

    public void setBusinessAddress(String BusinessAddress) {
        this.BusinessAddress = BusinessAddress;
    }

    public String getG_Relation() {
        return G_Relation;
    }

    public void setG_Relation(String G_Relation) {
        this.G_Relation = G_Relation;
    }

    public String getG_Education() {
        return G_Education;
    }

    public void setG_Education(String G_Education) {
        this.G_Education = G_Education;
    }

    public String getG_MaritalStatus() {
        return G_MaritalStatus;
    }

    public void setG_MaritalStatus(String G_MaritalStatus) {
        this.G_MaritalStatus = G_MaritalStatus;
    }

    public String getG_BusinessAddress() {
        return G_BusinessAddress;
    }

    public void setG_BusinessAddress(String G_BusinessAddress) {
        this.G_BusinessAddress = G_BusinessAddress;
    }

    /**
     * Can hold the text "null" when the response had a JSON null; the adapter treats that text and
     * the empty string as having no photo.
     */
    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
