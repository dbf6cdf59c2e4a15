/*
 * Re-filters search results as the user types and hides the results when the field is empty; only
 * onTextChanged does anything.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }
    
    public void afterTextChanged(Editable editable) {
    }
    
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
    
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (!activity.searchEdit.getText().toString().equals("")) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.fragmentContainer.setVisibility(View.VISIBLE);
            // query keeps the untrimmed text for later re-filtering by the tab listeners, while
            // filter gets it trimmed: "  rock " is stored as typed and filtered as "rock".
            activity.query = activity.searchEdit.getText().toString();
            activity.filter(activity.searchEdit.getText().toString().trim());
        } else {
            activity.clearButton.setVisibility(View.GONE);
            activity.fragmentContainer.setVisibility(View.GONE);
            activity.adapter.clearItems();
        }
    }
}
