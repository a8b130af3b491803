// Stand-in for FirebaseUI Auth's sign-in screen: name and email of a Google or Facebook account, one button per
// provider; the account signs in through the shop stub server (no phone number until the app sets one).
// RESULT_OK when signed in; RESULT_CANCELED with an error code on failure, or with no data when backed out of.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;

public class StandInSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this), email = new EditText(this);
        name.setHint("Name");
        name.setTag("name");
        email.setHint("Email");
        email.setTag("email");
        layout.addView(name);
        layout.addView(email);
        for (final String provider : getIntent().getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS)) {
            Button button = new Button(this);
            button.setText("Sign in with " + provider);
            button.setTag(provider);
            button.setOnClickListener(v -> FirebaseAuth.getInstance()
                    .signInWithProvider(provider, email.getText().toString(), name.getText().toString())
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            setResult(RESULT_OK, new Intent());
                        } else {
                            setResult(RESULT_CANCELED, new Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE,
                                    task.getException() instanceof IOException ? ErrorCodes.NO_NETWORK : ErrorCodes.UNKNOWN_ERROR));
                        }
                        finish();
                    }));
            layout.addView(button);
        }
        setContentView(layout);
    }
}
