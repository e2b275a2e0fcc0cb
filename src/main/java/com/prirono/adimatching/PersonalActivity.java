/*
 * The Personal page: fifteen User fields edited through SectionActivity. The DOB label asks for
 * dd/MM/yyyy, the format SectionActivity uses to show and parse dates.
 */
package com.prirono.adimatching;

/**
 * Personal and family details.
 */
public class PersonalActivity extends SectionActivity {

    public PersonalActivity() {
        super("Personal", new String[]{"Name", "DOB", "MaritalStatus", "MotherTongue", "Caste", "SubCaste", "Nativity", "FatherName", "FatherJob", "MotherName", "MotherJob", "ElderBrother", "YoungerBrother", "ElderSister", "YoungerSister"},
                new String[]{"Name", "Date of birth (dd/MM/yyyy)", "Marital status", "Mother tongue", "Caste", "Sub-caste", "Nativity", "Father name", "Father job", "Mother name", "Mother job", "Elder brothers", "Younger brothers", "Elder sisters", "Younger sisters"});
    }
}
