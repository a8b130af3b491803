/*
 * Keeps a shopping cart in a local SQLite database named cart_db. SQLiteOpenHelper opens the file
 * on the first getReadableDatabase or getWritableDatabase call and runs onCreate or onUpgrade at
 * that point, so the tables exist before any query below runs. Rows are added with insertCART and
 * read back either as CartLocal objects or as OrderResponse.Product entries. Rows are also summed
 * for volume and price, updated for quantity and volume, and deleted by local id, by product_db_id
 * or all at once. Each query method works on SOLVATEC_Cart.
 */
package com.solvatec.id.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvatec.id.data.response.OrderResponse;
import com.solvatec.id.database.model.CartLocal;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Raising this number makes the next open call onUpgrade, which here wipes and recreates both
     * tables.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "cart_db";

    /**
     * No database is opened here. The file is opened lazily by the first get*Database call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // product_id is the local autoincrement key used by getCART, updateCART and
        // deleteOneProducts. product_db_id is a separate text id matched by getCARTbyDBID,
        // getInTheCart and deleteCARTbyDBID, and it has no UNIQUE constraint, so the same value
        // can appear in several rows. qty is declared TEXT, so integer quantities are stored as
        // text and SQLite converts them back when they are multiplied or read with getInt.
        // timestamp is filled by CURRENT_TIMESTAMP at insert time, to the second.
        db.execSQL("CREATE TABLE SOLVATEC_Cart(product_id INTEGER PRIMARY KEY AUTOINCREMENT,product_db_id TEXT,name TEXT,price INTEGER,price_diskon INTEGER,price_diskon_persen INTEGER,qty TEXT,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP,product_products_agency_id TEXT,product_volume REAL,product_volume_calc REAL)");
        db.execSQL("CREATE TABLE SOLVATEC_Order(order_id INTEGER PRIMARY KEY AUTOINCREMENT,order_grand_total INTEGER, order_ship_method TEXT,order_ship_agency_id TEXT, order_ship_dos_id TEXT,order_ship_dos_iddb TEXT,order_ship_dos_address TEXT,order_ship_dos_address_lang TEXT,order_ship_dos_address_lat TEXT,order_ship_dos_address_city_id TEXT,order_ship_dos_address_city_name TEXT,order_ship_dos_address_reg_id TEXT,order_ship_dos_address_reg_name TEXT,order_ship_pickup_date TEXT, order_ship_price INTEGER, order_ship_price_adm INTEGER, order_ship_payment_tra_status TEXT, order_ship_payment_tra_datetime TEXT, order_ship_payment_tra_type TEXT, order_ship_payment_tra_vendor TEXT, order_ship_payment_tra_code TEXT, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS SOLVATEC_Cart");
        // oldVersion and newVersion are not consulted. Every upgrade drops both tables before
        // recreating them, so all cart and order rows stored on the device are lost.
        db.execSQL("DROP TABLE IF EXISTS SOLVATEC_Order");
        // Create tables again
        onCreate(db);
    }


    /**
     * Adds a new row on every call, even when product_db_id is already stored, so getInTheCart is
     * how to tell beforehand whether it is present. Returns the new product_id, or -1 when
     * SQLiteDatabase.insert reports a failure.
     */
    public long insertCART(String name,int price,int priceDiskon,int promoPersen,int qty,String product_db_id,
                           double product_volume,double product_volume_calc,String productsAgencyId) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // promoPersen goes into price_diskon_persen. timestamp is not put, so the column default
        // records the insert time, which later sets the order in getAllCART.
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("price", price);
        values.put("price_diskon", priceDiskon);
        values.put("price_diskon_persen", promoPersen);
        values.put("qty", qty);
        values.put("product_db_id", product_db_id);
        values.put("product_volume", product_volume);
        values.put("product_volume_calc", product_volume_calc);
        values.put("product_products_agency_id", productsAgencyId);

        // insert row
        long id = db.insert("SOLVATEC_Cart", null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return id;
    }


    /**
     * The row must exist: the cursor is read without checking whether moveToFirst found anything.
     */
    public CartLocal getCART(long id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("SOLVATEC_Cart",
                new String[]{"product_id",
                        "product_db_id",
                        "name",
                        "product_volume",
                        "product_volume_calc",
                        "product_products_agency_id",
                        "price",
                        "price_diskon",
                        "price_diskon_persen",
                        "qty",
                        "timestamp"},
                "product_id=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        CartLocal cartItem = new CartLocal(
                cursor.getInt(cursor.getColumnIndex("product_id")),
                cursor.getInt(cursor.getColumnIndex("price")),
                cursor.getInt(cursor.getColumnIndex("price_diskon")),
                cursor.getInt(cursor.getColumnIndex("price_diskon_persen")),
                cursor.getInt(cursor.getColumnIndex("qty")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("timestamp")),
                cursor.getDouble(cursor.getColumnIndex("product_volume")),
                cursor.getDouble(cursor.getColumnIndex("product_volume_calc")),
                cursor.getString(cursor.getColumnIndex("product_products_agency_id")));
        // The constructor call above takes no product_db_id, so that value is copied in separately
        // with setIdDB.
        cartItem.setIdDB(cursor.getString(cursor.getColumnIndex("product_db_id")));

        // close the cursor
        cursor.close();

        return cartItem;
    }

    /**
     * Looks up by product_db_id instead of the local key. A row with that id must exist, because
     * reading a cursor whose moveToFirst found nothing throws. If several rows share the id, the
     * first one the query returns is used, and with no ORDER BY the query does not fix which one
     * that is.
     */
    public CartLocal getCARTbyDBID(String id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("SOLVATEC_Cart",
                new String[]{"product_id",
                        "name",
                        "product_volume",
                        "product_volume_calc",
                        "product_products_agency_id",
                        "price",
                        "price_diskon",
                        "price_diskon_persen",
                        "qty",
                        "timestamp"},
                "product_db_id=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        CartLocal cartItem = new CartLocal(
                cursor.getInt(cursor.getColumnIndex("product_id")),
                cursor.getInt(cursor.getColumnIndex("price")),
                cursor.getInt(cursor.getColumnIndex("price_diskon")),
                cursor.getInt(cursor.getColumnIndex("price_diskon_persen")),
                cursor.getInt(cursor.getColumnIndex("qty")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("timestamp")),
                cursor.getDouble(cursor.getColumnIndex("product_volume")),
                cursor.getDouble(cursor.getColumnIndex("product_volume_calc")),
                cursor.getString(cursor.getColumnIndex("product_products_agency_id")));

        // close the cursor
        cursor.close();

        return cartItem;
    }

    /**
     * Returns true when at least one row has this product_db_id. The projected columns are never
     * read and only the row count matters, so two rows with id "A12" give a count of 2 and return
     * true.
     */
    public boolean getInTheCart(String id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("SOLVATEC_Cart",
                new String[]{"product_id",
                        "name",
                        "product_volume",
                        "product_volume_calc",
                        "product_products_agency_id",
                        "price",
                        "price_diskon",
                        "price_diskon_persen",
                        "qty",
                        "timestamp"},
                "product_db_id=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        int iCount = cursor.getCount();
        cursor.close();
        return iCount > 0;
    }


    public double getCartALLVOLUME() {
        double totalVOLUME = 0;
        // Sums product_volume_calc, not product_volume, so the value updateCART last stored is
        // what counts. For example, rows holding 1.5 and 2.25 give 3.75.
        String selectQuery = "SELECT  SUM(( product_volume_calc)) FROM SOLVATEC_Cart";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // SUM always returns exactly one row, so this branch runs even on an empty cart, where the
        // summed value is SQL NULL.
        if (cursor.moveToFirst()) {
            totalVOLUME = cursor.getDouble(0);
        }

        cursor.close();
        // return total volume
        return totalVOLUME;
    }


    /**
     * Builds one CartLocal per row, oldest first by timestamp. Because CURRENT_TIMESTAMP has
     * one-second resolution, items added within the same second tie, and the query does not fix
     * their relative order.
     */
    public List<CartLocal> getAllCART() {
        List<CartLocal> cartList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM SOLVATEC_Cart ORDER BY timestamp ASC";

        SQLiteDatabase db = this.getWritableDatabase();


        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CartLocal cartItem = new CartLocal();
                cartItem.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                cartItem.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
                cartItem.setPriceDiskon(cursor.getInt(cursor.getColumnIndex("price_diskon")));
                cartItem.setPriceDiskonPercent(cursor.getInt(cursor.getColumnIndex("price_diskon_persen")));
                cartItem.setQty(cursor.getInt(cursor.getColumnIndex("qty")));
                cartItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                cartItem.setIdDB(cursor.getString(cursor.getColumnIndex("product_db_id")));
                cartItem.setVolumeReal(cursor.getDouble(cursor.getColumnIndex("product_volume")));
                cartItem.setVolumeCalc(cursor.getDouble(cursor.getColumnIndex("product_volume_calc")));
                cartItem.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                cartItem.setAgencyID(cursor.getString(cursor.getColumnIndex("product_products_agency_id")));

                cartList.add(cartItem);
            } while (cursor.moveToNext());
        }

        // close the cursor and the db connection
        cursor.close();
        // The database is closed once the list is built. A later call reopens it through
        // getReadableDatabase or getWritableDatabase.
        db.close();

        // return cart list
        return cartList;
    }



    /**
     * Maps the same rows, in the same timestamp order, into OrderResponse.Product entries. Only
     * id, name, the three price fields and qty are copied, so volume, agency id, product_db_id and
     * timestamp are not carried over.
     */
    public List<OrderResponse.Product> getAllCART_RES() {
        List<OrderResponse.Product> productList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM SOLVATEC_Cart ORDER BY timestamp ASC";

        SQLiteDatabase db = this.getWritableDatabase();


        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OrderResponse.Product product = new OrderResponse.Product();
                // productId gets the local autoincrement product_id turned into a string, for
                // example 7 becomes "7", and not product_db_id.
                product.setProductId(String.valueOf(cursor.getInt(cursor.getColumnIndex("product_id"))));
                product.setName(cursor.getString(cursor.getColumnIndex("name")));
                product.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
                product.setPriceDiskon(cursor.getInt(cursor.getColumnIndex("price_diskon")));
                product.setPriceDiskonPersen(cursor.getInt(cursor.getColumnIndex("price_diskon_persen")));
                product.setQty(cursor.getInt(cursor.getColumnIndex("qty")));

                productList.add(product);
            } while (cursor.moveToNext());
        }

        // close the cursor and the db connection
        cursor.close();
        db.close();

        // return product list
        return productList;
    }



    public int getCARTCount() {
        // Counts rows by fetching all of them and reading getCount, so the work grows with the
        // number of cart rows.
        String countQuery = "SELECT  * FROM SOLVATEC_Cart";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    public int getCartGRANDTOTAL() {
        int pTotal = 0;
        // Multiplies price_diskon by qty for each row and sums the results, so the plain price
        // column plays no part. For example, rows (10000, "2") and (5000, "1") give 20000 + 5000 =
        // 25000, with qty's text converted to a number for the multiplication. On an empty cart
        // SUM returns a single NULL row.
        String selectQuery = "SELECT  SUM(( price_diskon * qty)) FROM SOLVATEC_Cart";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            pTotal = cursor.getInt(0);
        }
        cursor.close();
        // return grand total
        return pTotal;
    }


    /**
     * Writes only qty and product_volume_calc for the row whose product_id equals
     * cartItem.getId(); name, prices and product_db_id stay as stored. Returns the number of rows
     * changed: 1 on a match and 0 when no row has that id, because product_id is the primary key.
     */
    public int updateCART(CartLocal cartItem) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("qty", cartItem.getQty());
        values.put("product_volume_calc", cartItem.getVolumeCalc());

        // updating row
        return db.update("SOLVATEC_Cart", values, "product_id = ?",
                new String[]{String.valueOf(cartItem.getId())});
    }

    /**
     * Removes every row with this product_db_id, duplicates included, and returns true if at least
     * one was removed. An id that is not stored gives false, not an error.
     */
    public boolean deleteCARTbyDBID(String idDB) {
        SQLiteDatabase db = this.getWritableDatabase();

        // delete rows by product db id
        int alDel = db.delete("SOLVATEC_Cart", "product_db_id = ?",
                new String[]{String.valueOf(idDB)});

        return alDel > 0;
    }
    /**
     * Deletes by the local primary key, so at most one row is removed. Returns false when no row
     * has that id.
     */
    public boolean deleteOneProducts(long id) {
        SQLiteDatabase db = this.getWritableDatabase();

        int alDel = db.delete("SOLVATEC_Cart", "product_id = ?",
                new String[]{String.valueOf(id)});

        return alDel > 0;
    }


    /**
     * Empties SOLVATEC_Cart but keeps the table and leaves SOLVATEC_Order alone. Because
     * product_id uses AUTOINCREMENT, SQLite does not reuse old ids afterwards, so new rows
     * continue from the last number issued.
     */
    public void deleteALLCart(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from SOLVATEC_Cart");
    }


}
