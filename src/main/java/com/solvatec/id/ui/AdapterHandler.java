package com.solvatec.id.ui;

import com.solvatec.id.data.Order;

/**
 * Callback base for the adapters. Every method has an empty body, so a subclass overrides only the
 * events it handles.
 */
public abstract class AdapterHandler {

    public void updateText(String s,int i){};
    public void deleteCart(String s){};
    public void updateCart(int i,String s,double var){};
    public void updateCartView(int i,long lg,int s,double dbl){};
    public void deleteCartView(String i,long lg,int s){};
    public void updateCartGranTotal(){};
    public void insertCart(String s,int i,int i2,int i3,int i4,String sn,double a,double b,String se){};
    public void insertOrderAddress(int pos){};
    public void insertOrderAddressPOS(int pos){};
    public void insertOrderAddress(Order order){};

}
