/*
 * One shortlist row linking two user ids, with timestamps and an Integer active flag.
 */
package com.prirono.adimatching.api;

import java.sql.Timestamp;

public class Shortlist {
    public Integer Id;
    public Integer Shortuserid;
    public Integer Userrefid;
    public Timestamp Created_date;
    public Timestamp Modified_date;
    public Integer Active;
}
