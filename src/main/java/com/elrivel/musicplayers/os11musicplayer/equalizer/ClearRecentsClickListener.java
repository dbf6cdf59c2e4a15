/*
 * Empties the saved search history. It writes an empty string under the recents key, which
 * SearchFragment reads as no history, commits the change synchronously and then tells the
 * fragment's adapter to clear its rows.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class ClearRecentsClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearRecentsClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences(
                "recents", Context.MODE_PRIVATE).edit();
        editor.putString("recents", "");
        editor.commit();
        fragment.adapter.clear();
    }
}
