/*
 * Debounces typing in MenuActivity's search field. Each edit cancels the pending search, and if
 * the field is not empty it schedules doSearch 500 ms later.
 */
package com.solvatec.id.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MenuActivity activity;
    Handler handler;
    Runnable workRunnable;

    SearchTextWatcher(MenuActivity activity) {
        this.activity = activity;
        // Uses a main-looper handler, so doSearch runs on the UI thread where it touches views.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(final Editable s) {
        // debounce: only search once typing has paused; a cleared field cancels the pending search
        handler.removeCallbacks(workRunnable);
        if (!s.toString().isEmpty()) {
            // The text is read when the delay fires, not when the search is scheduled, so the
            // search uses the latest contents.
            workRunnable = () -> activity.doSearch(activity.etSearch.getText().toString());
            handler.postDelayed(workRunnable, 500 /*delay*/);
        }
    }
}
