/*
 * Result of an upload: a success flag and a file name.
 */
package com.prirono.adimatching.api;

public class Imageupload {
    public boolean uploaded;
    public String filename;

}
