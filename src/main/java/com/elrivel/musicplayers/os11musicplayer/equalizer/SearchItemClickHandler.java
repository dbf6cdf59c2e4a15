/*
 * Reopens a recent search: a tap on row n starts SearchActivity with entry n of recentQueries
 * under the extra key "string". Long presses do nothing.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.SearchActivity;

class SearchItemClickHandler implements com.elrivel.musicplayers.os11musicplayer.equalizer.SearchItemListener {
    final SearchFragment fragment;

    SearchItemClickHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle extras = new Bundle();
        // This assumes the rows and recentQueries share order and length, as SearchFragment builds
        // both in one loop.
        extras.putString("string", fragment.recentQueries.get(position));
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        intent.putExtras(extras);
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
