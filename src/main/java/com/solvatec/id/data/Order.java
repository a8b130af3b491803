/*
 * Holds one shipping order as a mutable, serializable record: identifiers, pickup address and
 * coordinates, city and region, pickup date and time, whole-number shipping and admin prices,
 * payment status fields, a timestamp and an agency. The full constructor fills every field except
 * the grand total and the agency, which arrive only through their setters. Every field is an int
 * or a String, so default Java serialization covers the whole object.
 */
package com.solvatec.id.data;

import java.io.Serializable;

public class Order implements Serializable {

    /**
     * Stays 0 when the no-arg constructor is used, until setOID is called.
     */
    private int oid;

    private String oShipMethod;
    private String oShipDosID;
    private String oShipDosIDDB;
    private String oShipAdd;
    private String oShipAddLang;
    private String oShipAddLat;

    private String oShipCityID;
    private String oShipCityName;
    private String oShipRegionID;
    private String oShipRegionName;
    private String oShipPickDate;
    private String oShipPickTime;

    /**
     * Prices are plain ints with no fractional part and no range check; negative values are kept
     * as given.
     */
    private int oShipPrice;
    private int oShipPriceAdm;

    /**
     * Not computed from the two prices: building with oShipPrice 15000 and oShipPriceAdm 2000
     * still gives getGRANDTOTAL 0 until setGRANDTOTAL is called.
     */
    private int oGRANDTOTAL;

    private String oShipPayStatus;
    private String oShipPayDatetime;
    private String oShipPayType;
    private String oShipPayVendor;
    private String oShipPayCode;

    private String oShipTimestamp;

    /**
     * Only setOAgency assigns this, so it is null after either constructor.
     */
    private String oShipAgency;

    /**
     * Leaves every String null and every int 0, for callers that fill the order through setters.
     */
    public Order(){}
    /**
     * Many adjacent String parameters share one type, so two swapped arguments still compile; pass
     * them in the declared order. The pick time can be given only here, since no setter exists for
     * it.
     */
    public Order(int oid, String oShipMethod, String oShipDosID, String oShipDosIDDB, String oShipAdd, String oShipAddLang, String oShipAddLat, String oShipCityID, String oShipCityName, String oShipRegionID, String oShipRegionName, String oShipPickDate, String oShipPickTime, int oShipPrice, int oShipPriceAdm, String oShipPayStatus, String oShipPayDatetime, String oShipPayType, String oShipPayVendor, String oShipPayCode, String oShipTimestamp) {
        this.oid = oid;
        this.oShipMethod = oShipMethod;
        this.oShipDosID = oShipDosID;
        this.oShipDosIDDB = oShipDosIDDB;
        this.oShipAdd = oShipAdd;
        this.oShipAddLang = oShipAddLang;
        this.oShipAddLat = oShipAddLat;
        this.oShipCityID = oShipCityID;
        this.oShipCityName = oShipCityName;
        this.oShipRegionID = oShipRegionID;
        this.oShipRegionName = oShipRegionName;
        this.oShipPickDate = oShipPickDate;
        this.oShipPickTime = oShipPickTime;
        this.oShipPrice = oShipPrice;
        this.oShipPriceAdm = oShipPriceAdm;
        this.oShipPayStatus = oShipPayStatus;
        this.oShipPayDatetime = oShipPayDatetime;
        this.oShipPayType = oShipPayType;
        this.oShipPayVendor = oShipPayVendor;
        this.oShipPayCode = oShipPayCode;
        this.oShipTimestamp = oShipTimestamp;
    }

    public int getOId(){ return this.oid;}
    public String getODOSId(){ return this.oShipDosID;}
    public String getODOSIdDB(){ return this.oShipDosIDDB;}
    public String getOShipMethod(){ return this.oShipMethod;}
    public String getOShipAdd(){ return this.oShipAdd;}
    /**
     * Coordinates are kept as the strings supplied, with no parsing or format check.
     */
    public String getOShipAddLang(){ return this.oShipAddLang;}
    public String getOShipAddLat(){ return this.oShipAddLat;}
    public String getOShipCityID(){ return this.oShipCityID;}
    public String getOShipCityName(){ return this.oShipCityName;}
    public String getOShipRegID(){ return this.oShipRegionID;}
    public String getOShipRegName(){ return this.oShipRegionName;}
    public String getOShipPickDate(){ return this.oShipPickDate;}
    public String getOShipPickTime(){ return this.oShipPickTime;}

    public int getGRANDTOTAL(){ return this.oGRANDTOTAL;}
    public int getoShipPrice(){ return this.oShipPrice;}
    public int getoShipPriceAdm(){ return this.oShipPriceAdm;}
    public String getoShipPayStatus(){ return this.oShipPayStatus;}
    public String getoShipPayDatetime(){ return this.oShipPayDatetime;}
    public String getoShipPayType(){ return this.oShipPayType;}
    public String getoShipPayVendor(){ return this.oShipPayVendor;}
    public String getoShipPayCode(){ return this.oShipPayCode;}
    /**
     * Returns the timestamp stored by the constructor or setTimestamp.
     */
    public String getTime(){ return this.oShipTimestamp;}
    public String getAgency(){ return this.oShipAgency;}

    public void setOID(int id){ this.oid = id;}
    public void setOAgency(String oAgency){ this.oShipAgency = oAgency;}
    public void setODOSId(String oDOSId){ this.oShipDosID = oDOSId;}
    public void setODOSIdDB(String oDOSIdDB){ this.oShipDosIDDB = oDOSIdDB;}
    public void setOShipAdd(String oAdress){ this.oShipAdd = oAdress;}
    public void setOShipAddLang(String oLang){ this.oShipAddLang = oLang;}
    public void setOShipAddLat(String oLAt){ this.oShipAddLat = oLAt;}
    public void setOShipCityID(String oCityID){ this.oShipCityID = oCityID;}
    public void setOShipCityName(String oCityName){ this.oShipCityName = oCityName;}
    public void setOShipRegID(String oRegID){ this.oShipRegionID = oRegID;}
    public void setOShipRegName(String oRegName){ this.oShipRegionName = oRegName;}
    public void setOShipMethod(String oShipMethod){ this.oShipMethod = oShipMethod;}
    public void setOShipPickDate(String oPickDate){ this.oShipPickDate = oPickDate;}
    public void setOShipPrice(int oShipPrice){ this.oShipPrice = oShipPrice;}
    public void setOShipPriceAdm(int oShipPriceAdm){ this.oShipPriceAdm = oShipPriceAdm;}
    public void setGRANDTOTAL(int oGRANDTOTAL){ this.oGRANDTOTAL = oGRANDTOTAL;}
    public void setoShipPayStatus(String oShipPayStatus){ this.oShipPayStatus = oShipPayStatus;}
    public void setoShipPayDatetime(String oShipPayDatetime){ this.oShipPayDatetime = oShipPayDatetime;}
    public void setoShipPayType(String oShipPayType){ this.oShipPayType = oShipPayType;}
    public void setoShipPayVendor(String oShipPayVendor){ this.oShipPayVendor = oShipPayVendor;}
    public void setoShipPayCode(String oShipPayCode){ this.oShipPayCode = oShipPayCode;}
    public void setTimestamp(String oTimeStamp){ this.oShipTimestamp = oTimeStamp;}

}
