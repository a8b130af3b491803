// Stand-in for Firebase Auth's FirebaseUser: an account of the shop stub server as it was at its last sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private String uid, providerId, email, displayName, phoneNumber, refreshToken;

    FirebaseUser(JsonObject account) {
        update(account);
    }

    private void update(JsonObject account) {
        uid = text(account, "uid");
        providerId = text(account, "provider");
        email = text(account, "email");
        displayName = text(account, "name");
        phoneNumber = text(account, "phone");
        refreshToken = text(account, "refresh_token");
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** "password", "google.com" or "facebook.com". */
    public List<String> getProviders() {
        return Collections.singletonList(providerId);
    }

    /** A new ID token from the server on every call. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.post("auth/token", "refresh_token", refreshToken).continueWith(FirebaseAuth.DIRECT,
                task -> new GetTokenResult(task.getResult().get("token").getAsString()));
    }

    /** Checks the email and password against the server and takes up the account's current data. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        return FirebaseAuth.post("auth/signin", "email", credential.email, "password", credential.password)
                .continueWith(FirebaseAuth.DIRECT, task -> {
                    if (!uid.equals(text(task.getResult(), "uid"))) throw new Exception("The credential is another user's");
                    update(task.getResult());
                    return null;
                });
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
