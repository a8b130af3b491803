/*
 * Stores checkout orders in a local SQLite database named cart_db and reads them back.
 * SQLiteOpenHelper opens the database lazily, creates the single order table from
 * OrderLocal.CREATE_TABLE, and rebuilds it whenever the version number changes. insertORDER copies
 * an Order into one new row and returns its generated id. getORDER turns one row back into an
 * OrderLocal by that id, and deleteALLOrder empties the table. Every column name and the schema
 * come from OrderLocal's constants, so the two classes must change together.
 */
package com.solvatec.id.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvatec.id.data.Order;
import com.solvatec.id.database.model.OrderLocal;

/**
 * Keeps no state of its own beyond what SQLiteOpenHelper holds; each method obtains the database
 * through getWritableDatabase or getReadableDatabase on every call.
 */
public class DatabaseOrderHelper extends SQLiteOpenHelper {

  // Database Version
  private static final int DATABASE_VERSION = 5;

  // Database Name
  private static final String DATABASE_NAME = "cart_db";

  /**
   * No file is touched here; onCreate or onUpgrade run on the first getReadableDatabase or
   * getWritableDatabase call.
   */
  public DatabaseOrderHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * Runs only when the cart_db file does not exist yet, so an edit to CREATE_TABLE reaches
   * existing installs only through onUpgrade after a version bump.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {

    // create orders table
    db.execSQL(OrderLocal.CREATE_TABLE);
  }

  /**
   * Any version difference drops the order table with all its rows and recreates it empty, with no
   * data carried over. For example, an install at version 4 opened with version 5 loses every
   * stored order.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // on upgrade drop older tables
    db.execSQL("DROP TABLE IF EXISTS " + OrderLocal.TABLE_NAME);

    // create new tables
    onCreate(db);
  }

  /**
   * Creating a ORDER
   */
  public long insertORDER(Order order) {
    // Returns the new order_id, because an INTEGER PRIMARY KEY column is the rowid that insert
    // reports. It returns -1 when the insert fails, since insert signals errors by return value
    // rather than by exception. The connection is closed again before returning.
    SQLiteDatabase db = this.getWritableDatabase();

    // Keys are OrderLocal column names. order_id and timestamp are never put, so SQLite fills them
    // with the AUTOINCREMENT key and the CURRENT_TIMESTAMP default; any other column left out is
    // stored as NULL.
    ContentValues values = new ContentValues();
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_METHOD, order.getOShipMethod());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_PICKUP_DATE, order.getOShipPickDate());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_AGENCY_ID, order.getAgency());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ID, order.getODOSId());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS, order.getOShipAdd());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LANG, order.getOShipAddLang());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LAT, order.getOShipAddLat());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_ID, order.getOShipCityID());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_NAME, order.getOShipCityName());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_ID, order.getOShipRegID());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_NAME, order.getOShipRegName());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_PRICE, order.getoShipPrice());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_PRICE_ADM, order.getoShipPriceAdm());
    values.put(OrderLocal.COLUMN_ORDER_GRANDTOTAL, order.getGRANDTOTAL());

    // Payment transaction values go into the same row as the shipping data; there is no separate
    // payment table.
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_CODE, order.getoShipPayCode());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_DATETIME, order.getoShipPayDatetime());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_STATUS, order.getoShipPayStatus());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_TYPE, order.getoShipPayType());
    values.put(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_VENDOR, order.getoShipPayVendor());


    // insert row
    long id = db.insert(OrderLocal.TABLE_NAME, null, values);

    // close db connection
    db.close();

    // return order id
    return id;
  }


  /**
   * Looks up a single row by primary key. The id is bound as a "?" argument rather than
   * concatenated into the SQL. Each value is read through getColumnIndex by name, so the
   * projection order does not matter. The constructor arguments, however, must follow OrderLocal's
   * parameter order exactly. Returns null when no row has this id.
   */
  public OrderLocal getORDER(long id) {
    // Only the cursor is closed below, on both the empty and the found path.
    SQLiteDatabase db = this.getReadableDatabase();

    // Because order_id is the primary key, the selection matches at most one row; for id 7 the
    // argument string is "7". The four trailing nulls mean no grouping, having, ordering or limit.
    Cursor cursor = db.query(OrderLocal.TABLE_NAME,
        new String[]{OrderLocal.COLUMN_ORDER_ID,
            OrderLocal.COLUMN_ORDER_GRANDTOTAL,
            OrderLocal.COLUMN_ORDER_SHIPPING_METHOD,
            OrderLocal.COLUMN_ORDER_SHIPPING_AGENCY_ID,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ID,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_IDDB,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LANG,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LAT,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_ID,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_NAME,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_ID,
            OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_NAME,
            OrderLocal.COLUMN_ORDER_SHIPPING_PICKUP_DATE,
            OrderLocal.COLUMN_ORDER_SHIPPING_PRICE,
            OrderLocal.COLUMN_ORDER_SHIPPING_PRICE_ADM,
            OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_STATUS,
            OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_DATETIME,
            OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_TYPE,
            OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_VENDOR,
            OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_CODE,
            OrderLocal.COLUMN_ORDER_SHIPPING_CREATE_TIMESTAMP
        }, OrderLocal.COLUMN_ORDER_ID + "=?",
        new String[]{String.valueOf(id)}, null, null, null, null);

    // The cursor is closed before the early return so it is not left open when the result is
    // empty.
    if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }

    // prepare order object
    OrderLocal oDetail = new OrderLocal(
        cursor.getInt(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_ID)),
        cursor.getInt(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_GRANDTOTAL)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_METHOD)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_AGENCY_ID)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ID)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_IDDB)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LANG)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_LAT)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_ID)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_CITY_NAME)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_ID)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_DOS_ADDRESS_REG_NAME)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_PICKUP_DATE)),
        cursor.getInt(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_PRICE)),
        cursor.getInt(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_PRICE_ADM)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_STATUS)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_DATETIME)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_TYPE)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_VENDOR)),
        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_PAYMENT_TRA_CODE)),

        cursor.getString(cursor.getColumnIndex(OrderLocal.COLUMN_ORDER_SHIPPING_CREATE_TIMESTAMP))
    );

    // close the cursor
    cursor.close();

    // The returned object is detached from the database, so changing its fields writes nothing
    // back.
    return oDetail;
  }


  /**
   * Removes every row but keeps the table. Because order_id is AUTOINCREMENT, ids are not reused:
   * after rows 1 to 3 are deleted, the next insert still gets 4.
   */
  public void deleteALLOrder() {
    SQLiteDatabase db = this.getWritableDatabase();
    db.execSQL("delete from " + OrderLocal.TABLE_NAME);
  }

}
