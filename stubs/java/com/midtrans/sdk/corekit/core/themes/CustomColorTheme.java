// Stand-in for the Midtrans SDK (corekit): the payment screens' colours (the stand-in draws no screens).
package com.midtrans.sdk.corekit.core.themes;

public class CustomColorTheme {
    public CustomColorTheme(String primary, String primaryDark, String secondary) {
    }
}
