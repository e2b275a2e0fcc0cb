/*
 * A subscription row for a user and a package, with start and end times, a payment mode, and boxed
 * numeric fields that may each be null.
 */
package com.prirono.adimatching.api;

import java.sql.Timestamp;

public class SubscribeMaster {
    public Integer id ;
    public Integer user_refid ;
    public Integer package_refid ;
    public Timestamp startdate ;
    public Timestamp enddate ;
    public Timestamp created_date;
    public String created_by ;
    public Integer active;
    public String payment_mode ;
    public Float weight;
    public Integer days;
    public Integer pickup_count;
}
