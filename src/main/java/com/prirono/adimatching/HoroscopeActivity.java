package com.prirono.adimatching;

/**
 * The horoscope chart: the twelve Amsam (A) and twelve Raasi (R) boxes.
 */
public class HoroscopeActivity extends SectionActivity {

    public HoroscopeActivity() {
        super("Horo", new String[]{"A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "A11", "A12", "R1", "R2", "R3", "R4", "R5", "R6", "R7", "R8", "R9", "R10", "R11", "R12"},
                new String[]{"A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "A11", "A12", "R1", "R2", "R3", "R4", "R5", "R6", "R7", "R8", "R9", "R10", "R11", "R12"});
    }
}
