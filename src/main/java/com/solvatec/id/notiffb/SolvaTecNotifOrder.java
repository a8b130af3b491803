/*
 * Registers this device for push messages with the shop backend whenever Firebase issues a new
 * instance ID token. onTokenRefresh stores the new token in a field and hands it to
 * sendRegistrationToServer. That method needs a signed-in Firebase user; it asks for a freshly
 * issued ID token and, once that arrives, posts both tokens as form fields to the notification
 * endpoint. Both the token fetch and the HTTP call are asynchronous, so their outcome is known
 * only inside the callbacks, where it is only logged.
 */
package com.solvatec.id.notiffb;

import android.support.annotation.NonNull;
import android.util.Log;

import com.solvatec.id.service.ApiNotif;
import com.solvatec.id.service.ApiUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SolvaTecNotifOrder extends FirebaseInstanceIdService {
    //RETROFITS
    ApiNotif mAPIService;

    private static final String TAG = "MyORDERIIDServiceOrder";
    private String refreshedToken;

    //Firebase
    FirebaseAuth auth;

    @Override
    public void onTokenRefresh() {

        //Get updated InstanceID token
        refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // The token may still be null if Firebase has not generated one yet; it is passed on as
        // is.
        sendRegistrationToServer(getRefreshedToken());
    }

    public String getRefreshedToken() {
        return refreshedToken;
    }

    private void sendRegistrationToServer(final String NOTIF_token) {
        //Full Authorization
        auth = FirebaseAuth.getInstance(); //Firebase Initialize
        FirebaseUser user = auth.getCurrentUser();
        if (user == null) {
            // No signed-in user yet, so there is no ID token to send
            Log.d(TAG, "Failed Authorization: no signed-in user");
            return;
        }
        // Passing true makes Firebase issue a new ID token instead of reusing a cached one, so the
        // server receives one that has not expired.
        user.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            public void onComplete(@NonNull Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String NOTIF_idToken = task.getResult().getToken();

                    mAPIService = ApiUtils.getAPINotif();

                    // Form fields sent: token is the user's Firebase ID token, fcm_token is the
                    // messaging token from this refresh.
                    HashMap<String, String> postDataToken = new HashMap<>();
                    postDataToken.put("token", NOTIF_idToken);
                    postDataToken.put("fcm_token", NOTIF_token);

                    mAPIService.sendTokenToServer(postDataToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            // Any 2xx code counts as success; 201 logs the status message, while
                            // other 2xx codes log the body object.
                            if(response.isSuccessful()) {
                                // tampilkan pesan jika berhasil
                                if(response.code() == 201){
                                    Log.d(TAG, response.message()+", Successfully");
                                }else {
                                    Log.d(TAG, response.body().toString());
                                }

                            } else {
                                // tampilkan pesan error jika gagal
                                Log.d(TAG, response.errorBody().toString()+", another code "+response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Reached on network or conversion failures, not on HTTP error codes;
                            // nothing is retried.
                            Log.d(TAG, "Failed : "+t.getMessage());
                        }
                    });


                } else {

                    Log.d(TAG, "Failed Authorization: "+task.toString());

                }
            }
        });
    }
}
