// Stand-in for the Midtrans SDK (corekit): objects kept as JSON in the SharedPreferences of the context given to
// SdkUIFlowBuilder.setContext. Before the first buildSDK there is no context: nothing is read or kept.
package com.midtrans.sdk.corekit.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class LocalDataHandler {
    private static SharedPreferences prefs() {
        Context context = MidtransSDK.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("midtrans.local", Context.MODE_PRIVATE);
    }

    public static void saveObject(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, new Gson().toJson(value)).apply();
        }
    }

    public static <T> T readObject(String key, Class<T> type) {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
