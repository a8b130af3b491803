// Stand-in for FirebaseUI Auth's ErrorCodes.
package com.firebase.ui.auth;

public class ErrorCodes {
    public static final int UNKNOWN_ERROR = 0;
    public static final int NO_NETWORK = 1;
    public static final int PROVIDER_ERROR = 4;
}
