/*
 * The Partner page: ten User fields whose names end in 2, each shown and saved by SectionActivity
 * under the label at the same index.
 */
package com.prirono.adimatching;

/**
 * Partner preferences.
 */
public class PartnerActivity extends SectionActivity {

    public PartnerActivity() {
        super("Partner", new String[]{"Qualification2", "Job2", "JobPre2", "Income2", "Diet2", "MaritalStatus2", "PreAge2", "Caste2", "SubCaste2", "HoroRequired2"},
                new String[]{"Qualification", "Job", "Job preference", "Income", "Diet", "Marital status", "Age", "Caste", "Sub-caste", "Horoscope required"});
    }
}
