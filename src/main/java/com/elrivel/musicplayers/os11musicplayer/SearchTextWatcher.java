package com.elrivel.musicplayers.os11musicplayer;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }
    
    public void afterTextChanged(Editable editable) {
    }
    
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
    
    /**
     * Runs on every edit; empty text hides the clear button and results, and non-empty text
     * re-filters.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (!activity.searchEdit.getText().toString().equals("")) {
            // Visibility 0 is View.VISIBLE; 8 below is View.GONE.
            activity.clearButton.setVisibility(0);
            activity.fragmentContainer.setVisibility(0);
            // query keeps the untrimmed text so tab switches can re-filter; filter itself gets the
            // trimmed text.
            activity.query = activity.searchEdit.getText().toString();
            activity.filter(activity.searchEdit.getText().toString().trim());
        } else {
            activity.clearButton.setVisibility(8);
            activity.fragmentContainer.setVisibility(8);
            activity.adapter.clearItems();
        }
    }
}
