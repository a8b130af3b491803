/*
 * Shows the signed-in user's account page: after setting up the toolbar and links, it fetches the
 * profile from the backend, fills email, name and phone, and offers edit and logout actions. Both
 * the fetch and logout first force a fresh Firebase ID token, store it on the shared AccUser, then
 * send it in a Retrofit call. Results arrive on the main thread, where the views are updated or
 * the screen closes. AccUser and the loading dialog are created in onCreate, and the later methods
 * use them, so those methods must not run before onCreate.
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
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {
    FirebaseAuth            auth;
    /**
     * Holds the login check and the latest token, which each API call reads back through
     * getAcctoken().
     */
    AccUser                 Account;
    /**
     * Given its layout and shown only in getMyProfile.
     */
    Dialog                  myLoading;
    /**
     * Reassigned from ApiUtils before each request rather than kept from onCreate.
     */
    private ApiServices     mAPIService;


    @BindView(R.id.tv_email)    TextView    tvEmail;
    @BindView(R.id.tv_user_name)TextView    tvUserName;
    @BindView(R.id.tv_phone_number)TextView tvPhoneNumber;
    @BindView(R.id.profile_bar)RelativeLayout   profileBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(ProfileActivity.this);

        auth = FirebaseAuth.getInstance();
        // Account must exist before getMyProfile below, which reads it at once.
        Account = new AccUser(auth);
        myLoading = new Dialog(ProfileActivity.this);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3);

        // Both toolbar views live in view_page_toolbar, so these lookups work only after
        // setCustomView has inflated it.
        TextView myToolbarTitle     = (TextView) findViewById(R.id.tv_title_toolbar);
        RelativeLayout rl_back    = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.rl_my_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileActivity.this, ShippingAddressActivity.class);
                // Passes "profile" under REQ_PAGE for ShippingAddressActivity to read; this screen
                // is not finished, so back returns here.
                intent.putExtra("REQ_PAGE", "profile");
                startActivity(intent);
            }
        });

        // Starts the asynchronous fetch; the title below is set right away, before any result
        // arrives.
        getMyProfile();

        myToolbarTitle.setText("My Account");
    }

    @Override
    public void onBackPressed() {
        // Closes only this screen, the same as the toolbar back area.
        finish();
    }

    private void getMyProfile(){
        // When getValidateLoginAcc() is false nothing happens: no dialog, no request, and the
        // fields keep their layout text.
        if (Account.getValidateLoginAcc()) {
            myLoading.setContentView(R.layout.pop_loading);
            // Back can cancel the dialog but an outside touch cannot; cancelling does not stop the
            // pending request.
            myLoading.setCancelable(true);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();

            // getIdToken(true) forces a refresh instead of using the cached token, so each fetch
            // waits on Firebase before the API call.
            Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String idToken                          = task.getResult().getToken();
                        // Stored first because the request below reads it back through
                        // getAcctoken().
                        Account.setToken(idToken);
                        mAPIService = ApiUtils.getAPIService();

                        Call<ProfileTwoResponse> call = mAPIService.profile(Account.getAcctoken());
                        Log.i("Running Log UID : ", "Token Loaded");

                        // enqueue runs the request off the main thread and delivers callbacks on
                        // it, which is why the TextViews can be set directly.
                        call.enqueue(new Callback<ProfileTwoResponse>() {
                            @Override
                            public void onResponse(Call<ProfileTwoResponse> call, Response<ProfileTwoResponse> response) {
                                // Any 2xx code counts; the three fields are copied from the
                                // response's data object.
                                if(response.isSuccessful()) {
                                    myLoading.dismiss();
                                    tvEmail.setText(response.body().getData().getUserEmail());
                                    tvUserName.setText(response.body().getData().getUserName());
                                    tvPhoneNumber.setText(response.body().getData().getUserPhone());
                                    Log.i("Token Running Log UID ", "Profile loaded");
                                }else {
                                    // A non-2xx reply, for example 401, shows a toast and closes
                                    // the screen instead of leaving the fields empty.
                                    Log.i("Token Running Log UID ","Can't load profile: "+ response.code());
                                    Toast.makeText(ProfileActivity.this, "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                                    myLoading.dismiss();
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<ProfileTwoResponse> call, Throwable t) {
                                // Network or parse errors also dismiss the dialog and close the
                                // screen.
                                myLoading.dismiss();
                                Log.e("Running Log UID : ", "Can't load profile: "+t.getMessage());
                                Toast.makeText(ProfileActivity.this, "Unable to retrieve profile at this time.", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
                    } else {
                        // A token failure, unlike the request failures above, keeps the screen
                        // open with the fields unfilled.
                        myLoading.dismiss();
                        Toast.makeText(ProfileActivity.this, "Failed load data at this time.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.profile_bar)
    public void navToEditProfile(){
        // Finished before the editor starts, so leaving the editor does not return to this screen.
        this.finish();
        Intent navProfileEdit = new Intent(ProfileActivity.this, ProfileEditActivity.class);
        startActivity(navProfileEdit);
    }

    @OnClick(R.id.rl_logout)
    public void doLogout(){
        // Follows the same refresh-then-request pattern as getMyProfile, but no loading dialog is
        // shown.
        if (Account.getValidateLoginAcc()) {
            mAPIService = ApiUtils.getAPIService();

            Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String idToken                          = task.getResult().getToken();
                        Account.setToken(idToken);
                        mAPIService = ApiUtils.getAPIService();

                        Call<ResponseBody> call = mAPIService.logout(Account.getAcctoken());
                        Log.i("Running Log UID : ", "Token Loaded");

                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if(response.isSuccessful()) {
                                    myLoading.dismiss();
                                    // Only 201 counts as logged out; another 2xx code such as 200
                                    // keeps the user signed in and shows a toast.
                                    if (response.code() == 201) {
                                        // The screen closes, then AccountSignOut clears the local
                                        // Firebase session.
                                        ProfileActivity.this.finish();
                                        Account.AccountSignOut();
                                    } else {
                                        Log.i("Running Log UID : ", "Not Created, different status code "+ response.code());
                                        Toast.makeText(ProfileActivity.this, "Cannot logout at this time", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(ProfileActivity.this, "Cannot logout at this time", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                myLoading.dismiss();
                                Toast.makeText(ProfileActivity.this, "Cannot logout at this time", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // A failed token refresh gets the same message as an invalid login below.
                        Toast.makeText(ProfileActivity.this, "You don't have permission for this action", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            Log.i("Running Log Logout : ", "Error logging out");
            Toast.makeText(ProfileActivity.this, "You don't have permission for this action", Toast.LENGTH_LONG).show();
        }
    }
}
