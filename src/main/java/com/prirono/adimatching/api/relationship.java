/*
 * Sibling fields and MaritalStatus3 for one member, keyed by UserRefId and mirroring same-named
 * User fields.
 */
package com.prirono.adimatching.api;

public class relationship {


    public Integer UserRefId;
    public String ElderBrother;
    public String YoungerBrother;
    public String ElderSister;
    public String YoungerSister;
    public Integer MaritalStatus3;

}
