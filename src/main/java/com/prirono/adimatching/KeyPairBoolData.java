package com.prirono.adimatching;

/**
 * One spinner item: a key, its name and whether it is selected.
 */
public class KeyPairBoolData {
    public long id;
    public String name;
    public boolean isSelected;
}
