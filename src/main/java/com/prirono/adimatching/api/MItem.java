/*
 * Holds an int icon id and text, both set by the constructor; Acit is not set there, so it starts
 * at 0.
 */
package com.prirono.adimatching.api;

public class MItem {

    public  int Acit;
    public int Icon;
    public String Text;

    public MItem(int Icon,String Text){
        this.Icon=Icon;
        this.Text=Text;
    }

}
