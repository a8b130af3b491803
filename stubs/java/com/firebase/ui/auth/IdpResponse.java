// Stand-in for FirebaseUI Auth's IdpResponse: what the stand-in sign-in screen returned.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    public static final String EXTRA_ERROR_CODE = "error_code";
    private final int errorCode;

    private IdpResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Null when the screen was backed out of. */
    public static IdpResponse fromResultIntent(Intent data) {
        return data == null ? null : new IdpResponse(data.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR));
    }

    public int getErrorCode() {
        return errorCode;
    }
}
