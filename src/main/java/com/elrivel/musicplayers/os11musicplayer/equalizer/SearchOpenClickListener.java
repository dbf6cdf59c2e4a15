/*
 * Handler for the search bar row of SearchFragment that starts SearchActivity with no extras,
 * unlike a tap on a recent query, which passes the query text.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Intent;
import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.SearchActivity;

class SearchOpenClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchOpenClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
