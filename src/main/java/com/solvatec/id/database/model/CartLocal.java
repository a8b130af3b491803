/*
 * Describes a local shopping-cart table together with an in-memory object for one of its rows. The
 * static constants give the table name, the column names and the CREATE TABLE statement. The
 * instance fields, constructor and accessors hold one cart line with its price, discount,
 * quantity, volume and agency values. Nothing here reads or writes the database itself; the SQL
 * runs only where another class executes CREATE_TABLE.
 */
package com.solvatec.id.database.model;

public class CartLocal {

  /**
   * Name used in CREATE_TABLE and by any query against the cart rows.
   */
  public static final String TABLE_NAME = "SOLVATEC_Cart";

  // Labels Table Columns names
  public static final String COLUMN_PRODUCTS_ID = "product_id";
  /**
   * Text id kept apart from product_id, which is the local AUTOINCREMENT key.
   */
  public static final String COLUMN_PRODUCTS_ID_DB = "product_db_id";
  public static final String COLUMN_PRODUCTS_NAME = "name";
  public static final String COLUMN_PRODUCTS_PRICE = "price";
  public static final String COLUMN_PRODUCTS_PRICE_DISKON = "price_diskon";
  public static final String COLUMN_PRODUCTS_PRICE_DISKON_PERSEN = "price_diskon_persen";
  public static final String COLUMN_PRODUCTS_QTY = "qty";
  public static final String COLUMN_AGENCY_ID = "product_products_agency_id";
  public static final String COLUMN_VOLUME_CALC = "product_volume_calc";
  public static final String COLUMN_VOLUME = "product_volume";

  /**
   * SQLite fills this with CURRENT_TIMESTAMP when an insert leaves it out.
   */
  public static final String COLUMN_CREATE_TIMESTAMP = "timestamp";


  // Table create statement
  public static final String CREATE_TABLE =
      "CREATE TABLE " + TABLE_NAME + "("
          + COLUMN_PRODUCTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
          + COLUMN_PRODUCTS_ID_DB + " TEXT,"
          + COLUMN_PRODUCTS_NAME + " TEXT,"
          + COLUMN_PRODUCTS_PRICE + " INTEGER,"
          + COLUMN_PRODUCTS_PRICE_DISKON + " INTEGER,"
          + COLUMN_PRODUCTS_PRICE_DISKON_PERSEN + " INTEGER,"
          + COLUMN_PRODUCTS_QTY + " TEXT,"
          + COLUMN_CREATE_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
          + COLUMN_AGENCY_ID + " TEXT,"
          + COLUMN_VOLUME + " REAL,"
          + COLUMN_VOLUME_CALC + " REAL"
          + ")";

  //instance vars
  private int pid;
  /**
   * Not a constructor parameter; it stays null until setIdDB is called.
   */
  private String piddb;
  private String pname;
  private int pprice;
  private int pricediskon;
  private int pricediskonpersen;
  private int pqty;
  private String ptimestamp;
  private String agencyID;
  /**
   * Both volumes are doubles to match the REAL columns product_volume and product_volume_calc.
   */
  private double volumeReal;
  private double volumeCalc;

  public CartLocal() {
  }

  /**
   * Parameters come in a different order from the fields and the columns: id and the four ints
   * first, then name and timestamp, then real volume, calculated volume and agency. With five ints
   * and two doubles side by side, a swapped argument still compiles.
   */
  public CartLocal(int pid,
                   int pprice,
                   int pricediskon, int pricediskonpersen, int pqty,
                   String pname,
                   String ptimestamp, double volReal, double volCalc, String agencyID) {
    this.pid = pid;
    this.pname = pname;
    this.pprice = pprice;
    this.pricediskon = pricediskon;
    this.pricediskonpersen = pricediskonpersen;
    this.pqty = pqty;
    this.ptimestamp = ptimestamp;
    this.volumeReal = volReal;
    this.volumeCalc = volCalc;
    this.agencyID = agencyID;
  }

  public int getId() {
    return pid;
  }

  public String getIdDB() {
    return piddb;
  }

  public String getName() {
    return pname;
  }

  public int getPrice() {
    return pprice;
  }

  public int getPriceDiskon() {
    return pricediskon;
  }

  public int getPriceDiskonPersen() {
    return pricediskonpersen;
  }

  public int getQty() {
    return pqty;
  }

  public String getTime() {
    return ptimestamp;
  }

  public void setName(String pn) {
    this.pname = pn;

  }

  public void setQty(int n) {
    this.pqty = n;
  }

  public void setPrice(int n) {
    this.pprice = n;
  }

  public void setPriceDiskon(int n) {
    this.pricediskon = n;
  }

  public void setPriceDiskonPercent(int n) {
    this.pricediskonpersen = n;
  }


  public void setId(int n) {
    this.pid = n;
  }

  public void setIdDB(String n) {
    this.piddb = n;
  }


  public void setTimestamp(String n) {
    this.ptimestamp = n;
  }

  public double getVolumeReal() {
    return volumeReal;
  }

  public void setVolumeReal(double volumeReal) {
    this.volumeReal = volumeReal;
  }

  public double getVolumeCalc() {
    return volumeCalc;
  }

  public void setVolumeCalc(double volumeCalc) {
    this.volumeCalc = volumeCalc;
  }

  public String getAgencyID() {
    return agencyID;
  }

  public void setAgencyID(String agencyID) {
    this.agencyID = agencyID;
  }
}
