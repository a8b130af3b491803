/*
 * Callback base that adapters keep in a public field to report row actions to their owner; every
 * method is an empty no-op, so a subclass overrides only the events it handles.
 */
package com.solvatec.id.ui;

import com.solvatec.id.data.Order;

public abstract class AdapterHandler {

    public void updateText(String formattedTotal,int total){};
    public void deleteCart(String productKey){};
    public void updateCart(int qty,String productKey,double volumeCalc){};
    public void updateCartView(int qty,long id,int position,double volumeCalc){};
    public void deleteCartView(String productKey,long id,int position){};
    public void updateCartGranTotal(){};
    public void insertCart(String name,int price,int priceDiscount,int discountPercent,int qty,String productKey,double productVolume,double volumeCalc,String agencyId){};
    public void insertOrderAddress(int pos){};
    public void insertOrderAddressPOS(int pos){};
    /**
     * Overload that takes a whole Order instead of a position.
     */
    public void insertOrderAddress(Order order){};

}
