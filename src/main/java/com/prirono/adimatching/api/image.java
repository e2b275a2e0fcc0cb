/*
 * One image record for a member: the link, an activity flag and the owning UserRefId.
 */
package com.prirono.adimatching.api;

public class image {

    public Integer Id;
    public Integer UserRefId;
    public String ImageUrl;
    public Integer ImgActive;

}
