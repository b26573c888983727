/*
 * Member profile record with public fields. Its string and Boolean getters replace a null field
 * with a default on first read and store that default back, so a later direct read of the field
 * sees it too.
 */
package com.telmero.feng.dataStructures;

public class Profile  {

    /**
     * The int fields default to 0 when never set, and their getters apply no fallback.
     */
    public int  MemberID,CollegeAdmissionType,CityID;
    public String FirstName,LastName,DateofBirth,MobileNumber,MemberTypeID,ImageName,Message;
    public Boolean Gender,IsTutor;

    public int getCollegeAdmissionType() {
        return CollegeAdmissionType;
    }

    /**
     * A null IsTutor becomes false and is written back into the field.
     */
    public Boolean getIsTutor() {
        if (IsTutor==null)
            IsTutor=false;
        return IsTutor;
    }

    public String getDateofBirth() {
        if (DateofBirth==null)
            DateofBirth="";
        return DateofBirth;
    }

    public String getFirstName() {
        if (FirstName==null)
            FirstName="";
        return FirstName;
    }

    public String getLastName() {
        if (LastName==null)
            LastName="";
        return LastName;
    }

    /**
     * Unlike the other string getters, a null ImageName becomes the text "-1", not an empty
     * string, so a missing image is reported as "-1".
     */
    public String getImageName() {
        if (ImageName==null)
            ImageName="-1";
        return ImageName;
    }

    public String getMobileNumber() {
        if (MobileNumber==null)
            MobileNumber="";
        return MobileNumber;
    }

    public String getMemberTypeID() {
        if (MemberTypeID==null)
            MemberTypeID="";
        return MemberTypeID;
    }

    public String getMessage() {
        if (Message==null)
            Message="";
        return Message;
    }

    public int getCityID() {
        return CityID;
    }
}
