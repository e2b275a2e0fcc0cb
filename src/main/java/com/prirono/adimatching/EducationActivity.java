/*
 * The Education page: SectionActivity edits these five User fields, and its save refuses an empty
 * Job.
 */
package com.prirono.adimatching;

/**
 * Education and job details.
 */
public class EducationActivity extends SectionActivity {

    public EducationActivity() {
        super("Education", new String[]{"Qualification", "Specialization", "Job", "Income", "PlaceOfJob"},
                new String[]{"Qualification", "Specialization", "Job", "Income", "Place of job"});
    }
}
