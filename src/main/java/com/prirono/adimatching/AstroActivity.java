/*
 * The Astro profile page: SectionActivity shows and saves these seven User fields, each paired by
 * index with the label at the same position.
 */
package com.prirono.adimatching;

/**
 * Astrology details.
 */
public class AstroActivity extends SectionActivity {

    public AstroActivity() {
        super("Astro", new String[]{"Star", "RaasiMoonSign", "Laknam", "Padam", "Gothram", "Dasa", "Balance"},
                new String[]{"Star", "Raasi", "Laknam", "Padam", "Gothram", "Dasa", "Balance"});
    }
}
