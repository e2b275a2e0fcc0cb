/*
 * The Physical page: six User fields, named as they appear in User (Heigth, Weigth, Disablity),
 * edited through SectionActivity.
 */
package com.prirono.adimatching;

/**
 * Physical details.
 */
public class PhysicalActivity extends SectionActivity {

    public PhysicalActivity() {
        super("Physical", new String[]{"Heigth", "Weigth", "Complexion", "BloodGroup", "Disablity", "Diet"},
                new String[]{"Height", "Weight", "Complexion", "Blood group", "Disability", "Diet"});
    }
}
