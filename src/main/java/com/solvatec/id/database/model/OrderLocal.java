/*
 * Defines the local order table and the object that carries one of its rows. The constants give
 * the table name, every column name and the CREATE TABLE statement that DatabaseOrderHelper runs.
 * The same constants serve as ContentValues keys on insert and as the projection on lookup. An
 * OrderLocal is built from a cursor row through its long positional constructor and then exposes
 * each column through a getter and a setter. The grand total and both shipping prices are ints;
 * every other value, coordinates and dates included, is kept as a String.
 */
package com.solvatec.id.database.model;

public class OrderLocal {
  /**
   * A separate table from the cart one; onUpgrade drops only this table.
   */
  public static final String TABLE_NAME = "SOLVATEC_Order";

  // Labels Table Columns names

  public static final String COLUMN_ORDER_ID = "order_id";
  /**
   * Stored as INTEGER and read back by getORDER with getInt.
   */
  public static final String COLUMN_ORDER_GRANDTOTAL = "order_grand_total";
  public static final String COLUMN_ORDER_SHIPPING_METHOD = "order_ship_method";
  public static final String COLUMN_ORDER_SHIPPING_PICKUP_DATE = "order_ship_pickup_date";
  public static final String COLUMN_ORDER_SHIPPING_AGENCY_ID = "order_ship_agency_id";
  public static final String COLUMN_ORDER_SHIPPING_DOS_ID = "order_ship_dos_id";
  public static final String COLUMN_ORDER_SHIPPING_DOS_IDDB = "order_ship_dos_iddb";
  public static final String COLUMN_ORDER_SHIPPING_DOS_ADDRESS = "order_ship_dos_address";
  /**
   * LANG and LAT are TEXT columns, so coordinates are stored and returned as strings and need
   * parsing before any arithmetic.
   */
  public static final String COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LANG = "order_ship_dos_address_lang";
  public static final String COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LAT = "order_ship_dos_address_lat";
  public static final String COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_ID = "order_ship_dos_address_city_id";
  public static final String COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_NAME = "order_ship_dos_address_city_name";
  public static final String COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_ID = "order_ship_dos_address_reg_id";
  public static final String COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_NAME = "order_ship_dos_address_reg_name";
  /**
   * Like the admin price below, an INTEGER column read back with getInt.
   */
  public static final String COLUMN_ORDER_SHIPPING_PRICE = "order_ship_price";
  public static final String COLUMN_ORDER_SHIPPING_PRICE_ADM = "order_ship_price_adm";

  public static final String COLUMN_ORDER_SHIPPING_PAYMENT_TRA_STATUS = "order_ship_payment_tra_status";
  public static final String COLUMN_ORDER_SHIPPING_PAYMENT_TRA_DATETIME = "order_ship_payment_tra_datetime";
  public static final String COLUMN_ORDER_SHIPPING_PAYMENT_TRA_TYPE = "order_ship_payment_tra_type";
  public static final String COLUMN_ORDER_SHIPPING_PAYMENT_TRA_VENDOR = "order_ship_payment_tra_vendor";
  public static final String COLUMN_ORDER_SHIPPING_PAYMENT_TRA_CODE = "order_ship_payment_tra_code";

  /**
   * Shares the column name "timestamp" with the cart table, which causes no clash because each
   * lives in its own table. The CURRENT_TIMESTAMP default is written by SQLite as UTC text in the
   * form YYYY-MM-DD HH:MM:SS.
   */
  public static final String COLUMN_ORDER_SHIPPING_CREATE_TIMESTAMP = "timestamp";


  // Table create statement
  public static final String CREATE_TABLE =
      "CREATE TABLE " + TABLE_NAME + "(" +
          COLUMN_ORDER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +

          COLUMN_ORDER_GRANDTOTAL + " INTEGER, " +
          COLUMN_ORDER_SHIPPING_METHOD + " TEXT," +
          COLUMN_ORDER_SHIPPING_AGENCY_ID + " TEXT, " +
          COLUMN_ORDER_SHIPPING_DOS_ID + " TEXT," +
          COLUMN_ORDER_SHIPPING_DOS_IDDB + " TEXT," +
          COLUMN_ORDER_SHIPPING_DOS_ADDRESS + " TEXT," +
          COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LANG + " TEXT," +
          COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LAT + " TEXT," +
          COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_ID + " TEXT," +
          COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_NAME + " TEXT," +
          COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_ID + " TEXT," +
          COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_NAME + " TEXT," +
          COLUMN_ORDER_SHIPPING_PICKUP_DATE + " TEXT, " +
          COLUMN_ORDER_SHIPPING_PRICE + " INTEGER, " +
          COLUMN_ORDER_SHIPPING_PRICE_ADM + " INTEGER, " +

          COLUMN_ORDER_SHIPPING_PAYMENT_TRA_STATUS + " TEXT, " +
          COLUMN_ORDER_SHIPPING_PAYMENT_TRA_DATETIME + " TEXT, " +
          COLUMN_ORDER_SHIPPING_PAYMENT_TRA_TYPE + " TEXT, " +
          COLUMN_ORDER_SHIPPING_PAYMENT_TRA_VENDOR + " TEXT, " +
          COLUMN_ORDER_SHIPPING_PAYMENT_TRA_CODE + " TEXT, " +

          COLUMN_ORDER_SHIPPING_CREATE_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP" +
          ")";

  //instance vars
  private int oid;
  /**
   * Fields follow the same order as the CREATE TABLE columns and the constructor parameters, which
   * keeps the three lists easy to compare when a column is added.
   */
  private int oGrandTotal;
  private String oShipMethod;
  /**
   * Filled from order_ship_agency_id; the field and its accessors say "AgencyKey" where the column
   * says agency id.
   */
  private String oShipAgencyKey;
  private String oShipDosID;
  private String oShipDosIDDB;
  private String oShipAdd;
  private String oShipAddLang;
  private String oShipAddLat;
  private String oShipCityID;
  private String oShipCityName;
  private String oShipRegionID;
  private String oShipRegionName;
  /**
   * Held as plain text; neither the column nor this class enforces a date format.
   */
  private String oShipPickDate;
  private int oShipPrice;
  private int oShipPriceAdm;

  /**
   * The payment transaction values are all Strings, the datetime included.
   */
  private String oShipPayStatus;
  private String oShipPayDatetime;
  private String oShipPayType;
  private String oShipPayVendor;
  private String oShipPayCode;

  private String oShipTimestamp;

  /**
   * Leaves the ints at 0 and the Strings at null until setters fill them.
   */
  public OrderLocal() {
  }


  /**
   * Positional order: row id, grand total, ship method, agency key, DOS id, DOS IDDB, address,
   * LANG, LAT, city id, city name, region id, region name, pickup date, ship price, admin price,
   * pay status, pay datetime, pay type, pay vendor, pay code, timestamp. The first argument,
   * pOrderID, is stored in oid, which getORDER fills from order_id. Many neighbouring parameters
   * are Strings, so swapping two of them compiles without error and corrupts the row silently.
   */
  public OrderLocal(int pOrderID, int pGrandTotal,
                    String poshipMethod,
                    String pshipAgencyKey,
                    String pshipAgencyDOSID, String pshipAgencyDOSIDDB, String poShipAdd,
                    String poShipAddLang, String poShipAddLat,
                    String poShipCityID, String poShipCityName,
                    String poShipRegID, String poShipRegName,
                    String poShipPickDate,
                    int poShipPrice, int poShipPriceAdm,
                    String ppayStatus, String ppayDatetime, String ppayType, String ppayVendor, String ppayCode,
                    String pTimestamp) {

    // Each parameter maps to one field in the same order. Adding a column therefore means adding a
    // parameter, a field, an assignment and a matching getInt or getString call in getORDER, all
    // at the same position.
    this.oid = pOrderID;
    this.oGrandTotal = pGrandTotal;
    this.oShipMethod = poshipMethod;
    this.oShipAgencyKey = pshipAgencyKey;
    this.oShipDosID = pshipAgencyDOSID;
    this.oShipDosIDDB = pshipAgencyDOSIDDB;
    this.oShipAdd = poShipAdd;
    this.oShipAddLang = poShipAddLang;
    this.oShipAddLat = poShipAddLat;
    this.oShipCityID = poShipCityID;
    this.oShipCityName = poShipCityName;
    this.oShipRegionID = poShipRegID;
    this.oShipRegionName = poShipRegName;
    this.oShipPickDate = poShipPickDate;

    // Besides the id and the grand total, these two prices are the only int parameters.
    this.oShipPrice = poShipPrice;
    this.oShipPriceAdm = poShipPriceAdm;
    this.oShipPayStatus = ppayStatus;
    this.oShipPayDatetime = ppayDatetime;
    this.oShipPayType = ppayType;
    this.oShipPayVendor = ppayVendor;
    this.oShipPayCode = ppayCode;

    this.oShipTimestamp = pTimestamp;
  }

  /**
   * Returns the AUTOINCREMENT order_id when the object came from getORDER, or 0 for an object
   * built with the empty constructor and never given an id.
   */
  public int getOId() {
    return oid;
  }

  public String getAgencyKey() {
    return oShipAgencyKey;
  }

  public String getODOSId() {
    return oShipDosID;
  }

  public String getODOSIdDB() {
    return oShipDosIDDB;
  }

  public String getOShipMethod() {
    return oShipMethod;
  }

  public String getOShipAdd() {
    return oShipAdd;
  }

  public String getOShipAddLang() {
    return oShipAddLang;
  }

  public String getOShipAddLat() {
    return oShipAddLat;
  }

  public String getOShipCityID() {
    return oShipCityID;
  }

  public String getOShipCityName() {
    return oShipCityName;
  }

  public String getOShipRegID() {
    return oShipRegionID;
  }

  public String getOShipRegName() {
    return oShipRegionName;
  }

  public String getOShipPickDate() {
    return oShipPickDate;
  }

  /**
   * The lowercase getoShip getters for prices and payment values sit beside capitalised getOShip
   * getters, and the price setters use the capitalised form, such as setOShipPrice. Check the
   * exact casing of each name before calling it.
   */
  public int getoShipPrice() {
    return oShipPrice;
  }

  public int getoShipPriceAdm() {
    return oShipPriceAdm;
  }

  /**
   * The getter and setter for the grand total are named OGRANDPrice rather than after the field.
   */
  public int getOGRANDPrice() {
    return oGrandTotal;
  }

  public String getoShipPayStatus() {
    return oShipPayStatus;
  }

  public String getoShipPayDatetime() {
    return oShipPayDatetime;
  }

  public String getoShipPayType() {
    return oShipPayType;
  }

  public String getoShipPayVendor() {
    return oShipPayVendor;
  }

  public String getoShipPayCode() {
    return oShipPayCode;
  }

  /**
   * Returns the raw timestamp text, not a parsed date.
   */
  public String getTime() {
    return oShipTimestamp;
  }

  /**
   * Setters change only this object; no database write happens here.
   */
  public void setOID(int n) {
    this.oid = n;
  }

  public void setAgencyKey(String n) {
    this.oShipAgencyKey = n;
  }

  public void setODOSId(String n) {
    this.oShipDosID = n;
  }

  public void setODOSIdDB(String n) {
    this.oShipDosIDDB = n;
  }

  public void setOShipMethod(String n) {
    this.oShipMethod = n;
  }

  public void setOShipAdd(String n) {
    this.oShipAdd = n;
  }

  public void setOShipAddLang(String poShipAddLang) {
    this.oShipAddLang = poShipAddLang;
  }

  public void setOShipAddLat(String poShipAddLat) {
    this.oShipAddLat = poShipAddLat;
  }

  public void setOShipCityID(String n) {
    this.oShipCityID = n;
  }

  public void setOShipCityName(String n) {
    this.oShipCityName = n;
  }

  public void setOShipRegID(String n) {
    this.oShipRegionID = n;
  }

  public void setOShipRegName(String n) {
    this.oShipRegionName = n;
  }

  public void setOShipPickDate(String n) {
    this.oShipPickDate = n;
  }

  public void setOGRANDPrice(int n) {
    this.oGrandTotal = n;
  }

  public void setOShipPrice(int n) {
    this.oShipPrice = n;
  }

  public void setOShipPriceAdm(int n) {
    this.oShipPriceAdm = n;
  }

  public void setoShipPayStatus(String n) {
    this.oShipPayStatus = n;
  }

  public void setoShipPayDatetime(String n) {
    this.oShipPayDatetime = n;
  }

  public void setoShipPayType(String n) {
    this.oShipPayType = n;
  }

  public void setoShipPayVendor(String n) {
    this.oShipPayVendor = n;
  }

  public void setoShipPayCode(String n) {
    this.oShipPayCode = n;
  }


  /**
   * Overwriting the timestamp here leaves the database default applied on insert unchanged.
   */
  public void setTimestamp(String n) {
    this.oShipTimestamp = n;
  }
}
