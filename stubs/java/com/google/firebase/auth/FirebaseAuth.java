// Stand-in for Firebase Auth: the signed-in user of this app process, whose accounts and ID tokens the shop stub
// server keeps (POST auth/signin, auth/idp, auth/token under the base URL setting `solvatec.api.url`).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseAuth {
    static final Executor DIRECT = Runnable::run;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn("auth/signin", "email", email, "password", password);
    }

    /** For the FirebaseUI stand-in's sign-in screen: a Google or Facebook account, made on its first sign-in. */
    public Task<AuthResult> signInWithProvider(String providerId, String email, String name) {
        return signIn("auth/idp", "provider", providerId, "email", email, "name", name);
    }

    private Task<AuthResult> signIn(String path, String... form) {
        return post(path, form).continueWith(DIRECT, task -> {
            currentUser = new FirebaseUser(task.getResult());
            return new AuthResult() {
            };
        });
    }

    /** POSTs the name/value pairs off the main thread; the task fails with the server's message on a non-2xx answer. */
    static Task<JsonObject> post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        String base = System.getProperty("solvatec.api.url", "http://127.0.0.1:2000/");
        final TaskCompletionSource<JsonObject> source = new TaskCompletionSource<>();
        HTTP.newCall(new Request.Builder().url(base + path).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                source.setException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (response.isSuccessful()) source.setResult(json);
                else source.setException(new Exception(json.get("message").getAsString()));
            }
        });
        return source.getTask();
    }
}
