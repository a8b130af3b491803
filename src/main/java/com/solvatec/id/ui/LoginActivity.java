/*
 * Signs the user in and then sends them on to the next screen. Email and password go through
 * Firebase sign-in, then a freshly fetched ID token is passed to the backend login call. The
 * Google and Facebook buttons launch the FirebaseUI sign-in screen, and the result comes back in
 * onActivityResult. That result registers the uid with the backend and, if the account has no
 * phone number, asks for one through a dialog. onCreate must run initToolbar first, because it
 * builds the shared loading dialog that every handler shows and dismisses. The "to_payment" extra
 * read in onCreate then picks the destination in updateUI and updateUICancel.
 */
package com.solvatec.id.ui;

import android.app.Dialog;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.service.ApiServices;
import com.solvatec.id.service.ApiUtils;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.util.ui.SupportVectorDrawablesButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps the auth handle, the loading and phone dialogs and the entered values in fields so the
 * nested async callbacks can still reach them after the click method has returned.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = LoginActivity.class.getName();

    /**
     * Reassigned from FirebaseAuth.getInstance() in several handlers; each assignment yields the
     * same shared instance that onCreate stored.
     */
    FirebaseAuth auth;

    boolean onLogin = false;
    /**
     * myLoading is created once in initToolbar and is not cancelable, so each async outcome below
     * dismisses it itself; phoneNumberDialog is rebuilt on every updateUIPhone call.
     */
    Dialog phoneNumberDialog, myLoading;
    Button btnPhoneNo, btnPhoneYes;
    EditText etNotelp;

    /**
     * Passed by both social buttons and matched in onActivityResult, so only the FirebaseUI
     * sign-in result runs the social flow.
     */
    private static final int RC_SIGN_IN = 123;

    @BindView(R.id.google_button) SupportVectorDrawablesButton googleButton;
    @BindView(R.id.facebook_button) SupportVectorDrawablesButton facebookButton;
    @BindView(R.id.et_email) EditText etEmail;
    @BindView(R.id.et_password) EditText etPassword;

    static final String EMAIL_PATTERN = "^[a-zA-Z0-9#_~!$&'()*+,;=:.\"(),:;<>@\\[\\]\\\\]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*$";

    /**
     * Compiled once per activity instance; validateEmail reuses it for each check.
     */
    private Pattern pattern = Pattern.compile(EMAIL_PATTERN);

    /**
     * message holds the "to_payment" extra and is null when the launching Intent had none, which
     * sends updateUI to the profile screen.
     */
    String email, password, message;

    private Matcher matcher;

    private ApiServices mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initToolbar();
        auth = FirebaseAuth.getInstance();
        // Read only here, so destination routing depends on the Intent that started this instance.
        message = getIntent().getStringExtra("to_payment");
    }

    /**
     * Validates the fields, then chains Firebase email sign-in, a forced ID-token refresh and the
     * backend login call, opening the next screen only when the backend answers 201.
     */
    @OnClick(R.id.btn_login)
    public void doLogin() {
        email = etEmail.getText().toString();
        password = etPassword.getText().toString();
        // Hide keyboard
        hideKeyboard();
        // Only the first failing field gets an error, so a bad email hides any password problem
        // until the email is corrected.
        if (!validateEmail(email))
            etEmail.setError("Not a valid email address!");
        else if (!validatePassword(password))
            etPassword.setError("Not a valid password (must contains at least 5 characters!");
        else {
            // Shown before the async chain; each failure branch further down dismisses it.
            myLoading.show();
            etEmail.setError(null);
            etPassword.setError(null);
            // Passing the activity to addOnCompleteListener scopes the listener to this activity's
            // lifecycle.
            auth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(LoginActivity.this,
                            new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    if (task.isSuccessful()) {
                                        // The account object is built from the signed-in auth
                                        // state; the token set on it below is what getAcctoken
                                        // hands to the login call.
                                        final AccUser Account = new AccUser(auth);

                                        mAPIService = ApiUtils.getAPIService();

                                        // getIdToken(true) forces a refresh instead of returning a
                                        // cached token.
                                        Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                            @Override
                                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                                if (task.isSuccessful()){
                                                    String idtoken = task.getResult().getToken();
                                                    Account.setToken(idtoken);

                                                    mAPIService = ApiUtils.getAPIService();

                                                    mAPIService.login(Account.getAcctoken()).enqueue(new retrofit2.Callback<ResponseBody>() {
                                                        @Override
                                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                            // Only status 201 counts as success; any other code,
                                                            // 200 included, falls to the default branch and
                                                            // shows the invalid-credentials toast.
                                                            switch (response.code()){
                                                                case 201:
                                                                    myLoading.dismiss();
                                                                    updateUI();
                                                                    break;
                                                                default:
                                                                    myLoading.dismiss();
                                                                    Toast.makeText(LoginActivity.this, "Invalid Username and Password", Toast.LENGTH_LONG).show();
                                                                    Log.i("Running Log UID : ", "Not Created, different status code");
                                                                    break;
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                            myLoading.dismiss();
                                                            Log.i("Running Log UID : ", "Failed : " + t.getMessage());
                                                            Toast.makeText(LoginActivity.this, "Cannot Login at this time, pleae try again.", Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                }else{
                                                    // The token refresh failed even though sign-in
                                                    // succeeded, so the user stays signed in to Firebase
                                                    // but no screen change happens.
                                                    myLoading.dismiss();
                                                    Toast.makeText(LoginActivity.this, "You don't have permission for this action", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                                    } else {
                                        // Firebase rejected the credentials or could not be
                                        // reached; the fields keep their text so the user can
                                        // retry.
                                        myLoading.dismiss();
                                        Log.i("Running Log Login : ", "Error logging in");
                                        Toast.makeText(LoginActivity.this, "Invalid Username and Password", Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            });
        }
    }

    /**
     * Shows the loading dialog, then opens the FirebaseUI sign-in screen with Google as the only
     * provider and Smart Lock off; the outcome comes back to onActivityResult under RC_SIGN_IN.
     */
    @OnClick(R.id.google_button)
    public void doLoginGoogle() {
        myLoading.show();
        // Choose authentication providers
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build()
        );
        // Create and launch sign-in intent
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setIsSmartLockEnabled(false)
                        .setAvailableProviders(providers)
                        .build(),
                RC_SIGN_IN);
    }

    /**
     * Same flow as the Google button, but with Facebook as the only provider.
     */
    @OnClick(R.id.facebook_button)
    public void doLoginFacebook() {
        myLoading.show();
        // Choose authentication providers
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.FacebookBuilder().build()
        );
        // Create and launch sign-in intent
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setIsSmartLockEnabled(false)
                        .setAvailableProviders(providers)
                        .build(),
                RC_SIGN_IN);
    }

    /**
     * Handles the FirebaseUI result: on success it registers the uid with the backend, and on
     * failure it picks a message from the error code; the loading dialog is dismissed in each
     * branch.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);
            if (resultCode == RESULT_OK) {
                auth = FirebaseAuth.getInstance();
                // After RESULT_OK the code assumes a current user exists and reads its uid
                // directly.
                FirebaseUser user = auth.getCurrentUser();

                mAPIService = ApiUtils.getAPIService();

                // The backend call gets "socialmedia" as the login method plus the Firebase uid as
                // its two form values.
                HashMap<String, String> params = new HashMap<>();
                params.put("login_method", "socialmedia");
                params.put("user_uid", user.getUid());
                mAPIService.register_socmed(params).enqueue(new retrofit2.Callback<ResponseBody>(){
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // On 201 a missing phone number opens the phone dialog; otherwise the user
                        // goes straight to the next screen.
                        if (response.code() == 201){
                            myLoading.dismiss();
                            auth = FirebaseAuth.getInstance();
                            if (auth.getCurrentUser().getPhoneNumber() == null ){
                                updateUIPhone();
                            }else{
                                updateUI();
                            }
                        }else{
                            myLoading.dismiss();
                            // Signs out so the next attempt starts without a Firebase session,
                            // then finishes and relaunches this activity; the relaunch Intent
                            // carries no "to_payment" extra, so message is null in the new
                            // instance.
                            auth.signOut();
                            Toast.makeText(LoginActivity.this, "Cannot Sign In account at this time", Toast.LENGTH_LONG).show();
                            Log.e(TAG, response.raw().toString());
                            finish();
                            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        myLoading.dismiss();
                        // Same sign-out and relaunch as a non-201 reply, triggered here by a
                        // transport failure.
                        auth.signOut();
                        Toast.makeText(getApplicationContext(), "Failed Sign In at this time", Toast.LENGTH_LONG).show();
                        Log.e(TAG, "Failed : " + t.getMessage());
                        finish();
                        Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                // Sign in failed
                if (response == null) {
                    myLoading.dismiss();
                    // User pressed back button
                    Toast.makeText(this,R.string.login_failed,Toast.LENGTH_LONG).show();
                    return;
                }
                // Each recognised error code shows its own string resource and returns early.
                if (response.getErrorCode() == ErrorCodes.NO_NETWORK) {
                    myLoading.dismiss();
                    Toast.makeText(this,R.string.no_connectivity,Toast.LENGTH_LONG).show();
                    return;
                }
                if (response.getErrorCode() == ErrorCodes.UNKNOWN_ERROR) {
                    myLoading.dismiss();
                    Toast.makeText(this, R.string.login_unknown_Error,Toast.LENGTH_LONG).show();
                    return;
                }
                // Any other error code only closes the loading dialog and shows no message.
                myLoading.dismiss();
            }
        }
    }

    /**
     * finish() does not stop this method, so the next activity is still started after it. "toCart"
     * and "yes_please" open the cart, "shipping" opens shipping method, any other non-null value
     * opens nothing, and null opens the profile.
     */
    private void updateUI() {
        finish();
        Toast.makeText(LoginActivity.this, "Welcome!", Toast.LENGTH_LONG).show();
        if (message != null) {
            switch (message) {
                case "toCart":
                    Intent intent = new Intent(LoginActivity.this, CartActivity.class);
                    startActivity(intent);
                    break;
                case "shipping":
                    intent = new Intent(LoginActivity.this, ShippingMethodActivity.class);
                    startActivity(intent);
                    break;
                case "yes_please":
                    Intent i = new Intent(LoginActivity.this, CartActivity.class);
                    startActivity(i);
                    break;
            }
        } else {
            finish();
            Intent intent = new Intent(LoginActivity.this, ProfileActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Used for back press, the toolbar back button and the phone dialog's No button. It routes
     * like updateUI, except that "toCart" leads to the menu, null leads to the dashboard, and no
     * welcome toast is shown.
     */
    private void updateUICancel() {
        finish();
        if (message != null) {
            switch (message) {
                case "toCart":
                    Intent intent = new Intent(LoginActivity.this, MenuActivity.class);
                    startActivity(intent);
                    break;
                case "shipping":
                    intent = new Intent(LoginActivity.this, ShippingMethodActivity.class);
                    startActivity(intent);
                    break;
                case "yes_please":
                    Intent i = new Intent(LoginActivity.this, CartActivity.class);
                    startActivity(i);
                    break;
            }
        } else {
            finish();
            Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Asks a socially signed-in user for a phone number. No signs out and leaves; Yes sends a
     * fresh token plus the number to profile_update and continues to updateUI on success.
     */
    private void updateUIPhone() {
        onLogin = true;
        phoneNumberDialog = new Dialog(this);
        phoneNumberDialog.setContentView(R.layout.pop_phone_number);
        // Back closes only the dialog, with no sign-out, and leaves the user signed in on this
        // screen; touching outside does nothing.
        phoneNumberDialog.setCancelable(true);
        phoneNumberDialog.setCanceledOnTouchOutside(false);
        phoneNumberDialog.show();

        btnPhoneNo = phoneNumberDialog.findViewById(R.id.btnPhoneNo);
        btnPhoneYes = phoneNumberDialog.findViewById(R.id.btnPhoneYes);
        etNotelp = phoneNumberDialog.findViewById(R.id.et_notelp);

        btnPhoneNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumberDialog.dismiss();
                auth = FirebaseAuth.getInstance();
                auth.signOut();
                updateUICancel();
            }
        });

        btnPhoneYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String phoneNumber = etNotelp.getText().toString();

                // The only check is that the field is not empty; the number's format is not
                // validated here.
                if (phoneNumber.isEmpty()) {
                    etNotelp.setError("Phone Number Cannot be Empty");

                } else {
                    etNotelp.setError(null);
                    // The dialog is hidden during the request and shown again at the error branch
                    // below; it is the same instance, so the typed number is still there.
                    phoneNumberDialog.dismiss();
                    myLoading.show();

                    // This local auth shadows the field of the same name.
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    FirebaseUser user = auth.getCurrentUser();

                    if (user != null) {
                        Toast.makeText(LoginActivity.this, "Please wait, your account is being setup", Toast.LENGTH_SHORT).show();
                        user.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            @Override
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    final String token = task.getResult().getToken();
                                    final HashMap<String, String> params = new HashMap<>();
                                    params.put("token", token);
                                    params.put("customer_phone", phoneNumber);

                                    mAPIService = ApiUtils.getAPIService();
                                    mAPIService.profile_update(params).enqueue(new retrofit2.Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            // Any 2xx reply counts as success; every non-2xx reply
                                            // is reported as a duplicate phone number, whatever
                                            // the real cause.
                                            if (response.isSuccessful()) {
                                                myLoading.dismiss();
                                                updateUI();
                                            } else {
                                                myLoading.dismiss();
                                                phoneNumberDialog.show();
                                                etNotelp.setError("The user with the provided phone number already exists");
                                                Toast.makeText(LoginActivity.this, "The user with the provided phone number already exists", Toast.LENGTH_LONG).show();
                                            }
                                            // Logs the raw response on both the success and the
                                            // error path.
                                            Log.e(TAG, response.raw().toString());
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            myLoading.dismiss();
                                            t.printStackTrace();
                                            Toast.makeText(LoginActivity.this, "Cannot Setup Account at this time", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    myLoading.dismiss();
                                    Toast.makeText(LoginActivity.this, "You dont have permission for this action.", Toast.LENGTH_LONG).show();

                                }
                            }
                        });

                    } else {
                        // With no current user, only the loading dialog closes; the phone dialog
                        // is already dismissed, so the user is left on the login form.
                        myLoading.dismiss();
                    }
                }

            }
        });
    }

    /**
     * When getIntent returns an Intent, its "to_payment" value (possibly null) is forwarded to
     * registration and this screen finishes; otherwise registration opens on top of this screen.
     */
    @OnClick(R.id.tv_register)
    public void navToRegister() {
        Intent i = new Intent(LoginActivity.this, RegisterActivity.class);
        Intent intent = getIntent();
        if (intent != null) {
            String msg = intent.getStringExtra("to_payment");
            i.putExtra("to_payment", msg);
            finish();
            startActivity(i);
        } else {
            startActivity(i);
        }
    }


    @OnClick(R.id.tv_forgot_password)
    public void navToForgotPassword() {
        finish();
        Intent i = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
        startActivity(i);
    }


    /**
     * Uses the currently focused view's window token and does nothing when no view has focus.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean validateEmail(String email) {
        // matches() requires the whole string to fit the pattern, not just a substring; the
        // matcher is kept in a field between calls.
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public boolean validatePassword(String password) {
        // The length must be strictly greater than 5: "12345" fails and "123456" passes.
        return password.length() > 5;
    }

    /**
     * Besides the toolbar, this sets the app fonts and creates myLoading. onCreate calls it before
     * any click can arrive, so every handler finds the dialog ready.
     */
    private void initToolbar() {
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");

        myLoading = new Dialog(this);
        myLoading.setContentView(R.layout.pop_loading);
        myLoading.setCancelable(false);
        myLoading.setCanceledOnTouchOutside(false);
        // The transparent window background leaves only the loading layout itself visible.
        myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_popup_toolbar);
        getSupportActionBar().setElevation(3);
        RelativeLayout rlBack = findViewById(R.id.rl_back);
        rlBack.setVisibility(View.VISIBLE);
        // The custom toolbar's back area behaves exactly like the system back button.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUICancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        updateUICancel();
    }
}
