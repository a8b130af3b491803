/*
 * Loads the signed-in user's orders each time the view is created. When AccUser reports a valid
 * login, it shows a blocking loading dialog and forces a refresh of the Firebase ID token. It then
 * stores the token on AccUser and sends it to getMyOrderPOST. A non-null list fills the
 * RecyclerView through AdapterMyOrder. A null list, an HTTP error, a network failure or a token
 * failure each dismiss the dialog and show a toast, while a signed-out user gets no request at
 * all.
 */
package com.solvatec.id.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.data.response.MyOrderResponse;
import com.solvatec.id.service.ApiMyOrder;
import com.solvatec.id.service.ApiUtils;
import com.solvatec.id.ui.AdapterMyOrder;
import com.solvatec.id.ui.MyCustomLayoutManagerRec;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MyOrderActivity's tab: the signed-in user's orders from rordercustomer. A row's tap opens the
 * order detail (AdapterMyOrder does it).
 */
public class InProgressFragment extends Fragment {

    FirebaseAuth auth;
    /**
     * Built from auth in onCreateView; it carries the fresh token from the token callback to the
     * request.
     */
    AccUser Account;
    Dialog myLoading;
    private ApiMyOrder mAPIService;

    public InProgressFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_in_progress, container, false);

        auth = FirebaseAuth.getInstance();
        Account = new AccUser(auth);
        // Created here but styled and shown only for a signed-in user, inside getMyOrder.
        myLoading = new Dialog(getActivity());

        // Runs on every onCreateView, so coming back to the tab after its view was destroyed
        // fetches the orders again.
        getMyOrder(rootView);
        return rootView;
    }

    private void getMyOrder(final View rootView) {
        // A signed-out user gets no dialog, no request and no message.
        if (Account.getValidateLoginAcc()) {
            myLoading.setContentView(R.layout.pop_loading);
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();

            // Passing true forces a fresh token instead of a cached one; if the session can no
            // longer be refreshed, the task fails and the else branch below runs.
            Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();
                        // Stored on Account first because the request reads the token back through
                        // getAcctoken().
                        Account.setToken(idToken);

                        mAPIService = ApiUtils.getAPIServiceMyORDER();
                        mAPIService.getMyOrderPOST(Account.getAcctoken()).enqueue(new Callback<MyOrderResponse>() {
                            @Override
                            public void onResponse(Call<MyOrderResponse> call, Response<MyOrderResponse> response) {
                                // Dismissed before any branch, so every HTTP outcome closes the
                                // dialog.
                                myLoading.dismiss();
                                if (response.isSuccessful()) {
                                    // Gson leaves data null when the key is absent, which leads to
                                    // the no-order toast; an empty list still sets an adapter and
                                    // shows an empty list with no toast.
                                    List<MyOrderResponse.Datum> OrderList = response.body().getData();
                                    if (OrderList != null) {
                                        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_my_order);
                                        rvList.setLayoutManager(new MyCustomLayoutManagerRec(getActivity()));
                                        rvList.setAdapter(new AdapterMyOrder(getActivity(), OrderList));
                                    } else {
                                        Toast.makeText(getActivity(), "You don't have any order", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // A non-2xx status is logged with its code, and then a generic
                                    // toast is shown.
                                    Log.i("MYORDER", "Can't load MyOrder: " + response.code());
                                    Toast.makeText(getActivity(), "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<MyOrderResponse> call, Throwable t) {
                                // Network or conversion failure: the dialog is closed and the user
                                // is told the orders could not be retrieved.
                                myLoading.dismiss();
                                Log.e("Failure", "Can't load MyOrder: " + t.getMessage());
                                Toast.makeText(getActivity(), "Unable to retrieve Order at this time.", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // The token refresh failed, e.g. on an expired session, so no order
                        // request is sent.
                        myLoading.dismiss();
                        Toast.makeText(getActivity(), "Failed load data at this time.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
