/*
 * Holds one member profile as public fields, mostly strings, covering personal, family, job,
 * address, preference and horoscope values, plus three lists of child records. The astrology,
 * relationship and image lists repeat some of the flat fields for the same UserRefId, and nothing
 * here keeps the two copies in step. Only the three lists and Name have getter/setter pairs; every
 * other field is read and written directly.
 */
package com.prirono.adimatching.api;

import java.sql.Timestamp;
import java.util.List;

public class User {
    /**
     * There are two separate identifiers; the child record types in this package link back through
     * UserRefId, not Id.
     */
    public Integer Id;
    public Integer UserRefId;
    public String Name;
    /**
     * DOB is a Timestamp, while Age, Heigth and Weigth are free strings that must be parsed before
     * any arithmetic.
     */
    public Timestamp DOB;
    public String Gender;
    public String Email;
    public String State;
    public String ContactNumber;
    public String TimeOfBirth;
    public String PlaceOfBirth;
    public String MaritalStatus;
    public String Details;
    public String ImageUrl;
    public String BloodGroup;
    public String MotherTongue;
    public String Qualification;
    public String SubCaste;
    public String Caste;
    public String Balance;
    public String Heigth;
    public String Weigth;
    public String Age;
    public String Disablity;
    public String Nativity;
    public String OtherDetails;
    public String Job;
    public String Income;
    public String Comments2;
    public String Diet;
    /**
     * Integer rather than int, so it can be null when unset; the same holds for Active,
     * MaritalStatus3, Months, Years and Days.
     */
    public Integer ImgActive;
    public String CreatedBy;
    public Timestamp CreatedDate;
    public String ModifiedBy;
    public Timestamp ModifiedDate;
    public String FatherName;
    public String FatherJob;
    public String FatherAlive;
    public String MotherName;
    public String MotherJob;
    public String MotherAlive;
    public String ElderBrother;
    public String YoungerBrother;
    public String ElderSister;
    public String YoungerSister;
    public String A1;
    public String A2;
    public String A3;
    public String A4;
    public String A5;
    public String A6;
    public String A7;
    public String A8;
    public String A9;
    public String A10;
    public String A11;
    public String A12;
    public String Star;
    public String Laknam;
    public String RaasiMoonSign;
    public String R1;
    public String R2;
    public String R3;
    public String R4;
    public String R5;
    public String R6;
    public String R7;
    public String R8;
    public String R9;
    public String R10;
    public String R11;
    public String R12;
    public Integer Active;
    public Integer MaritalStatus3;
    public String Specialization;
    public String paymentId;
    public String PermanentAddress;
    public String Dasa;
    /**
     * Months, Years and Days are Integer here but String in astrology, so copying between the two
     * needs conversion.
     */
    public Integer Months;
    public Integer Years;
    public String Job2;
    public String Income2;
    public String Qualification2;
    public String PlaceOfJob;
    public String PresentAddress;
    public String ContactPerson;
    public String Password;
    public String UserId;
    public String Complexion;
    public String HoroRequired2;
    public String Diet2;
    public String Padam;
    public Integer Days;
    public String Gothram;
    public String MaritalStatus2;
    public String JobPre2;
    public String PreAge2;
    public String Caste2;
    public String SubCaste2;
    /**
     * All three lists are null on a fresh User, so callers must check before iterating.
     */
    public List<astrology> astrologyDetails;
    public List<relationship> relationDetails;
    public List<image> imageDetails;
    public String status;


    /**
     * Returns the stored list reference itself, so changes made through it show up in this User.
     */
    public List<astrology> getAstrologyDetails() {
        return astrologyDetails;
    }

    public void setAstrologyDetails(List<astrology> astrologyDetails) {
        this.astrologyDetails = astrologyDetails;
    }

    public  List<relationship> getRelationDetails() {
        return relationDetails;
    }

    public void setRelationDetails(List<relationship> relationDetails) {
        this.relationDetails = relationDetails;
    }

    public  List<image> getImageDetails() {
        return imageDetails;
    }

    public void setImageDetails(List<image> imageDetails) {
        this.imageDetails = imageDetails;
    }

    /**
     * Name is the only scalar field with accessors; they write and read the same public field.
     */
    public void setName(String name){this.Name=name;}
    public String getName(){return this.Name;}
}
