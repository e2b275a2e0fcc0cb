/*
 * Holds one member's horoscope values as public fields, all strings except the Integer UserRefId
 * that ties the record to a User.
 */
package com.prirono.adimatching.api;

public class astrology {

    public Integer UserRefId;
    public String Months;
    public String Years;
    public String Days;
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
    /**
     * Dosham has no same-named field in User, while the other horoscope fields mirror User's
     * names.
     */
    public String Dosham;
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
    public String Dasa;
    public String Balance;
    public String Padam;
    public String SubCaste;
    public String Caste;
    public String Gothram;
}
