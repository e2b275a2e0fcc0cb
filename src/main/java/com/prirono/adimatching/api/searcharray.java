/*
 * Search filter values, all strings, so the age bounds FromAge and ToAge arrive as text and must
 * be parsed before any numeric comparison.
 */
package com.prirono.adimatching.api;

public class searcharray {

    public String Gender;
    public String FromAge;
    public String ToAge;
    public String MaritalStatus;
    public String MotherTongue;
    public String Profession;
    public String Diet;
    public String Nativity;
    public String Education;
    public String Income;
    public String Caste;
    public String SubCaste;
    public String All;


}
