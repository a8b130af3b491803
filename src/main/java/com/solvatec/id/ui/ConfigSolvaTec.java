/*
 * Holds shared constants: the agency ID sent with cart inserts, the volume divisor, and database
 * version.
 */
package com.solvatec.id.ui;

public class ConfigSolvaTec {
    public static final String AGENCY_ID = "YOUR_AGENCY_ID";
    public static final int CBS_CALC = 1000000; //1 meter kubik = 1000000 centimeter kubik

    public static final int DB_LOCAL_VERSION = 5;
}
