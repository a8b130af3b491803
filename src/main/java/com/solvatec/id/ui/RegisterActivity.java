/*
 * Validates the name, phone, email and password in that order and posts them to register_new. On
 * HTTP 201 it signs the same email and password into Firebase, then routes onward according to the
 * "to_payment" extra. A non-cancelable loading dialog covers the screen from the request until the
 * sign-in result or an error arrives. Every other status is reported as an existing phone or
 * email. Back reopens LoginActivity with the same extra, so the flow resumes where it began.
 */
package com.solvatec.id.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solvatec.id.R;
import com.solvatec.id.service.ApiServices;
import com.solvatec.id.service.ApiUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Creates an account through wcustomer, signs it in, then goes where LoginActivity would for the
 * same "to_payment" extra.
 */
public class RegisterActivity extends AppCompatActivity {
    private static final String TAG = RegisterActivity.class.getName();

    FirebaseAuth auth;
    Dialog myLoading;
    EditText etName, etPhone, etEmail, etPassword;
    /**
     * The "to_payment" extra, which may be null; updateUI branches on it and onBackPressed hands
     * it back to LoginActivity.
     */
    String message;

    private ApiServices mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static Typeface defaults are swapped before setContentView so the views inflated
        // here already use the asset fonts; the swap affects the whole process, not just this
        // screen.
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_register);

        myLoading = new Dialog(this);
        myLoading.setContentView(R.layout.pop_loading);
        // It cannot be dismissed by the user while a request is pending, so every callback path
        // below has to dismiss it.
        myLoading.setCancelable(false);
        myLoading.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the pop_loading layout visible.
        myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_popup_toolbar);
        getSupportActionBar().setElevation(3);
        RelativeLayout rlBack = findViewById(R.id.rl_back);
        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRegister();
            }
        });

        auth = FirebaseAuth.getInstance();
        message = getIntent().getStringExtra("to_payment");
    }

    /**
     * One field is marked at a time, as LoginActivity does.
     */
    private void doRegister() {
        final String name = etName.getText().toString();
        final String phone = etPhone.getText().toString();
        final String email = etEmail.getText().toString();
        final String password = etPassword.getText().toString();

        // Checks stop at the first failure, e.g. an empty name plus a bad email marks only the
        // name. Name and phone only need to be non-empty, and the email must fully match
        // LoginActivity.EMAIL_PATTERN. The password needs six or more characters, because a length
        // of 5 still fails the <= 5 test.
        if (name.isEmpty())
            etName.setError("Name Cannot be Empty");
        else if (phone.isEmpty())
            etPhone.setError("Phone Number Cannot be Empty");
        else if (!Pattern.compile(LoginActivity.EMAIL_PATTERN).matcher(email).matches())
            etEmail.setError("Not a valid email address!");
        else if (password.length() <= 5)
            etPassword.setError("Not a valid password (must contains at least 5 characters!");
        else {
            // Shown only after validation passes; from here every outcome ends in a dismiss.
            myLoading.show();
            // The keys are the parameter names register_new sends to the server.
            HashMap<String, String> params = new HashMap<>();
            params.put("customer_name", name);
            params.put("customer_phone", phone);
            params.put("customer_email", email);
            params.put("customer_password", password);

            mAPIService = ApiUtils.getAPIService();
            mAPIService.register_new(params).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only 201 counts as created; any other status, including other 2xx codes,
                    // falls to the else branch.
                    if (response.code() == 201) {
                        // The account now exists on the server, but the app's session comes from
                        // Firebase, so the same credentials are signed in; the dialog stays up
                        // until this completes.
                        auth.signInWithEmailAndPassword(email, password)
                                .addOnCompleteListener(RegisterActivity.this, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        myLoading.dismiss();
                                        if (task.isSuccessful()) {
                                            updateUI();
                                        } else {
                                            // Registration already succeeded at this point; only
                                            // the sign-in failed, and the user stays on this
                                            // screen.
                                            Toast.makeText(RegisterActivity.this, "Cannot Sign In account at this time", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    } else {
                        myLoading.dismiss();
                        // Logs the raw HTTP response line, with status and URL, before the message
                        // below.
                        Log.e(TAG, response.raw().toString());
                        // Shown for every non-201 status, whatever the server's actual reason was.
                        Toast.makeText(RegisterActivity.this, "The user with the provided phone number or email address already exists", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    myLoading.dismiss();
                    // Retrofit calls this only for transport or conversion errors; HTTP error
                    // statuses arrive in onResponse.
                    Log.e(TAG, "Failed : " + t.getMessage());
                    Toast.makeText(RegisterActivity.this, "Cannot Register at this time, please try again.", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * LoginActivity's updateUI: "toCart" and "yes_please" open the cart, "shipping" the shipping
     * method, another value nothing, and none the profile.
     */
    private void updateUI() {
        // finish() runs first, so this screen leaves the back stack whichever target opens, e.g.
        // "shipping" starts ShippingMethodActivity and Back from there will not return here.
        finish();
        Toast.makeText(RegisterActivity.this, "Welcome!", Toast.LENGTH_LONG).show();
        // The default target, used when no extra was passed.
        Intent intent = new Intent(RegisterActivity.this, ProfileActivity.class);
        if (message != null) {
            switch (message) {
                case "toCart":
                case "yes_please":
                    intent = new Intent(RegisterActivity.this, CartActivity.class);
                    break;
                case "shipping":
                    intent = new Intent(RegisterActivity.this, ShippingMethodActivity.class);
                    break;
                default:
                    // Returns before startActivity, so an unrecognised value only closes this
                    // screen after the toast.
                    return;
            }
        }
        startActivity(intent);
    }

    /**
     * LoginActivity closed itself when it opened this screen, so Back opens it again with the
     * same "to_payment".
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        // Forwards the extra unchanged, null included, so a later sign-in or a fresh registration
        // resumes the same flow.
        intent.putExtra("to_payment", message);
        startActivity(intent);
    }
}
