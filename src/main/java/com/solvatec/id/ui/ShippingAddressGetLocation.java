/*
 * An empty class that declares no fields or methods and does nothing.
 */
package com.solvatec.id.ui;

public class ShippingAddressGetLocation
{
}
