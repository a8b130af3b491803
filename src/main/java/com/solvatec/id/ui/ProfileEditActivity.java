/*
 * Loads the signed-in user's profile from the backend into an edit form, checks the edits and
 * sends them back, then returns to the profile screen. onCreate binds the views, creates the
 * shared Account wrapper around FirebaseAuth, and then calls getMyProfile, initToolbar and
 * initEditView in that order. Loading and saving both refresh a Firebase ID token first and store
 * it in Account, and only then start a Retrofit call, so each network step runs inside the
 * previous callback. The socMedSignIn flag, set by initEditView, decides whether email and
 * password are checked, sent, and used to re-authenticate after a save. One loading dialog,
 * myLoading, is shown before each async chain and dismissed on each branch that ends it.
 */
package com.solvatec.id.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.data.response.ProfileTwoResponse;
import com.solvatec.id.service.ApiServices;
import com.solvatec.id.service.ApiUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileEditActivity extends AppCompatActivity {

    /**
     * Log tag used for the raw HTTP response line printed after a profile update.
     */
    private static final String TAG = ProfileEditActivity.class.getCanonicalName();

    @BindView(R.id.et_first_name)
    TextInputEditText etFirstName;

    @BindView(R.id.et_phone_number)
    TextInputEditText etPhoneNumber;

    @BindView(R.id.et_email)
    TextInputEditText etEmail;

    @BindView(R.id.btn_save_profile)
    Button btnSaveProfile;

    @BindView(R.id.et_password)
    TextInputEditText etPassword;

    @BindView(R.id.til_password)
    TextInputLayout tilPassword;

    @BindView(R.id.social_media_info)
    LinearLayout socialMediaInfo;

    @BindView(R.id.socialMediaIcon)
    ImageButton socialMediaIcon;

    @BindView(R.id.til_email)
    TextInputLayout tilEmail;

    /**
     * Wraps the FirebaseAuth instance and holds the ID token stored after each refresh;
     * saveProfile replaces it with a new instance at the start of every save.
     */
    AccUser Account;
    private ApiServices mAPIService;
    /**
     * Set to true by disableEmailandPw for Google or Facebook accounts and to false for other
     * providers; it stays at the Java default of false until initEditView runs.
     */
    boolean socMedSignIn;
    Dialog myDialog, myLoading;
    FirebaseAuth auth;
    FirebaseUser profile;

    TextView txtRePass;
    /**
     * Copies of the values from the last successful profile load, plus the value returned by
     * Account.getAccCredential; they are only filled in the success branch of getMyProfile.
     */
    String GETUID, GETemail, GETphoneNumber, GETfirstName;

    /**
     * Form values captured when Save is pressed; the async callbacks and reAuthSignIn read these
     * fields, so they use the text as it was at that moment, not later edits.
     */
    String firstName, email, phoneNumber, popPass;
    private Pattern pattern;
    private Matcher matcher;

    /**
     * A local part of letters, digits and listed punctuation, then @, then a domain label of
     * letters, digits or hyphens with optional dot-separated labels; for example a@b matches (no
     * dot is required), but a@b..c does not, because an empty label fails.
     */
    private static final String EMAIL_PATTERN =
            "^[a-zA-Z0-9#_~!$&'()*+,;=:.\"(),:;<>@\\[\\]\\\\]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_edit_profile);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // content and stay null before this call.
        ButterKnife.bind(this);
        myDialog = new Dialog(this);
        myLoading = new Dialog((this));
        auth = FirebaseAuth.getInstance();
        Account = new AccUser(auth);
        // Compiled once here so that validateEmail can reuse it for every save.
        pattern = Pattern.compile(EMAIL_PATTERN);

        // getMyProfile only starts the async load, so initToolbar and initEditView configure the
        // form while it is still empty.
        getMyProfile();
        initToolbar();
        initEditView();
    }

    public void initEditView() {
        // Only the first entry of the provider list picks the mode; for example, a user whose
        // first provider is facebook.com gets the Facebook icon and locked fields even if other
        // providers follow.
        profile = FirebaseAuth.getInstance().getCurrentUser();
        // Accounts signed in through a social provider cannot edit email or password here
        switch (profile.getProviders().get(0)) {
            case "google.com":
                socialMediaIcon.setImageResource(R.drawable.fui_ic_googleg_color_24dp);
                disableEmailandPw();
                break;
            case "facebook.com":
                socialMediaIcon.setImageResource(R.drawable.com_facebook_button_icon_blue);
                disableEmailandPw();
                break;
            default:
                socMedSignIn = false;
        }
    }

    /**
     * Removes focus and the key listener so the user cannot type, while setText still works;
     * getMyProfile later fills etEmail this way.
     */
    public void disableEmailandPw() {
        etEmail.setFocusable(false);
        etEmail.setFocusableInTouchMode(false);
        etEmail.setCursorVisible(false);
        etEmail.setKeyListener(null);
        etEmail.setBackgroundColor(Color.TRANSPARENT);

        etPassword.setFocusable(false);
        etPassword.setFocusableInTouchMode(false);
        etPassword.setCursorVisible(false);
        etPassword.setKeyListener(null);
        etPassword.setBackgroundColor(Color.TRANSPARENT);

        tilEmail.setBackground(getResources().getDrawable(R.drawable.border_bottom_disable));
        // This replaces the transparent background set above, because the last setBackgroundColor
        // call wins; the same holds for etPassword below.
        etEmail.setBackgroundColor(getResources().getColor(R.color.light_gray));
        tilPassword.setBackground(getResources().getDrawable(R.drawable.border_bottom_disable));
        etPassword.setBackgroundColor(getResources().getColor(R.color.light_gray));
        socialMediaInfo.setVisibility(View.VISIBLE);
        // saveProfile reads this flag to skip the email and password checks and to leave those
        // keys out of the request.
        socMedSignIn = true;
    }

    /**
     * Swaps the action bar content for a custom layout; the title and back views are looked up
     * only after setCustomView, because they come from that layout.
     */
    public void initToolbar(){
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3);

        TextView txtTitle = (TextView) findViewById(R.id.tv_title_toolbar);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this screen and opens DashboardActivity, the same as the system back key.
                finish();
                Intent intent = new Intent(ProfileEditActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        txtTitle.setText("Edit Account");
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this replaces the default back behavior: the activity finishes
        // and DashboardActivity is started.
        finish();
        Intent intent = new Intent(ProfileEditActivity.this, DashboardActivity.class);
        startActivity(intent);
    }

    private void getMyProfile(){
        // When this returns false, nothing happens: no loader is shown and the form stays empty.
        if(Account.getValidateLoginAcc()){
            myLoading.setContentView(R.layout.pop_loading);
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            // A transparent window background leaves only the pop_loading layout visible.
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();

            // Passing true forces a fresh token rather than a cached one; the profile request is
            // built only after this completes.
            Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                @Override
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String token = task.getResult().getToken();
                        Account.setToken(token);
                        mAPIService = ApiUtils.getAPIService();
                        Call<ProfileTwoResponse> call = mAPIService.profile(Account.getAcctoken());
                        Log.i("Running Log UID : ", "Token Loaded");

                        call.enqueue(new Callback<ProfileTwoResponse>() {
                            @Override
                            public void onResponse(Call<ProfileTwoResponse> call, Response<ProfileTwoResponse> response) {
                                if (response.isSuccessful()) {
                                    // Fills the form and keeps separate copies of the loaded
                                    // values in the GET fields.
                                    myLoading.dismiss();

                                    etEmail.setText(response.body().getData().getUserEmail());
                                    etFirstName.setText(response.body().getData().getUserName());
                                    etPhoneNumber.setText(response.body().getData().getUserPhone());

                                    GETfirstName = response.body().getData().getUserName();
                                    GETemail = response.body().getData().getUserEmail();
                                    GETphoneNumber = response.body().getData().getUserPhone();
                                    GETUID = Account.getAccCredential();

                                    Log.i("Token Running Log UID ", "Profile loaded");
                                } else {
                                    // A non-2xx reply closes the editor and opens ProfileActivity,
                                    // so the user never edits an unloaded form.
                                    myLoading.dismiss();
                                    Log.i("Token Running Log UID ", "Can't load profile: " + response.code());
                                    Toast.makeText(ProfileEditActivity.this, "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                                    finish();
                                    Intent intent = new Intent(ProfileEditActivity.this, ProfileActivity.class);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(Call<ProfileTwoResponse> call, Throwable t) {
                                myLoading.dismiss();
                                Log.e("Running Log UID : ", "Can't load profile: " + t.getMessage());
                                Toast.makeText(ProfileEditActivity.this, "Unable to retrieve profile at this time.", Toast.LENGTH_LONG).show();
                                finish();
                                Intent intent = new Intent(ProfileEditActivity.this, ProfileActivity.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // Unlike the HTTP failure paths, a token failure keeps this screen open
                        // with the form empty.
                        myLoading.dismiss();
                        Toast.makeText(ProfileEditActivity.this, "Failed load data at this time.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }

    @OnClick(R.id.btn_save_profile)
    public void saveProfile() {
        firstName = etFirstName.getText().toString();
        email = etEmail.getText().toString();
        phoneNumber = etPhoneNumber.getText().toString();
        popPass = etPassword.getText().toString();
        hideKeyboard();
        // The email and password checks are skipped for social accounts, because those fields are
        // locked and not sent.
        if(!validateEmail(email) && socMedSignIn == false){
            etEmail.setError("Not a valid email address!");
        }else if(!validatePassword(popPass) && socMedSignIn == false){
            etPassword.setError("password must have more than 5 characters");
        }else if (phoneNumber.isEmpty()) {
            etPhoneNumber.setError("Phone Number Cannot be Empty");
        } else if (firstName.isEmpty()) {
            etFirstName.setError("First Name Cannot be Empty");
        } else {
            etEmail.setError(null);
            etFirstName.setError(null);
            etPhoneNumber.setError(null);
            etPassword.setError(null);
            myLoading.setContentView(R.layout.pop_loading);
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();

            // With no current Firebase user, the loader is dismissed and no request is made, with
            // no message shown.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                Toast.makeText(ProfileEditActivity.this, "Updating Your Account", Toast.LENGTH_SHORT).show();

                FirebaseAuth auth = FirebaseAuth.getInstance();
                // Rebuilds Account from the current auth instance so that the token set below is
                // stored on a fresh wrapper.
                Account = new AccUser(auth);
                Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                    @Override
                    public void onComplete(@NonNull Task<GetTokenResult> task) {
                        if (task.isSuccessful()) {
                            String token = task.getResult().getToken();
                            Account.setToken(token);
                            String acctoken = Account.getAcctoken();

                            // The token travels inside the body map with the other fields; a
                            // Google or Facebook user sends only token, customer_name and
                            // customer_phone, and other users also send customer_email and
                            // customer_password.
                            HashMap<String, String> customer = new HashMap<String, String>();
                            customer.put("token", acctoken);
                            customer.put("customer_name", firstName);
                            customer.put("customer_phone", phoneNumber);
                            if (socMedSignIn == false) {
                                customer.put("customer_email", email);
                                customer.put("customer_password", popPass);
                            }

                            mAPIService = ApiUtils.getAPIService();
                            mAPIService.profile_update(customer).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.isSuccessful()) {
                                        Toast.makeText(ProfileEditActivity.this, "Account Updated", Toast.LENGTH_LONG).show();
                                        // Non-social accounts re-authenticate with the email and
                                        // password just submitted before leaving, and reAuthSignIn
                                        // dismisses the loader itself.
                                        if (socMedSignIn == false) {
                                            reAuthSignIn();
                                        } else {
                                            myLoading.dismiss();
                                            finish();
                                            Intent intent = new Intent(ProfileEditActivity.this, ProfileActivity.class);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // Every non-2xx code shows the same message about an
                                        // existing phone number or email.
                                        myLoading.dismiss();
                                        Toast.makeText(ProfileEditActivity.this, "The user with the provided phone number or email address already exists", Toast.LENGTH_LONG).show();
                                    }
                                    // Runs for both success and non-success replies, after the
                                    // branches above have already started any navigation.
                                    Log.e(TAG, response.raw().toString());
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    myLoading.dismiss();
                                    t.printStackTrace();
                                    Toast.makeText(ProfileEditActivity.this, "Cannot Updated Account at this time", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            myLoading.dismiss();
                            Toast.makeText(ProfileEditActivity.this, "You dont have permission for this action.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                myLoading.dismiss();
            }
        }
    }

    /**
     * Builds an email credential from the email and popPass fields captured in saveProfile and
     * re-authenticates the current user; success opens ProfileActivity, and failure sends the user
     * to LoginActivity.
     */
    private void reAuthSignIn() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            AuthCredential credential = EmailAuthProvider
                    .getCredential(email, popPass);
            user.reauthenticate(credential)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                myLoading.dismiss();
                                Log.d("REAUTH", "signIn:success");
                                finish();
                                Intent intent = new Intent(ProfileEditActivity.this, ProfileActivity.class);
                                startActivity(intent);
                            } else {
                                myLoading.dismiss();
                                Log.e("REAUTH", "signIn:failure not login");
                                Toast.makeText(ProfileEditActivity.this, "You dont have permission for this. Please Login First", Toast.LENGTH_LONG).show();
                                finish();
                                Intent intent = new Intent(ProfileEditActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
        } else {
            myLoading.dismiss();
        }
    }

    /**
     * Uses the focused view's window token to close the soft keyboard; it does nothing when no
     * view has focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reuses the shared compiled pattern and reassigns the matcher field on each call; the whole
     * string must match.
     */
    public boolean validateEmail(String email) {
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    /**
     * Strictly more than five characters: "abcde" (length 5) fails and "abcdef" (length 6) passes.
     */
    public boolean validatePassword(String password) {
        return (password.length() > 5);
    }
}
