/*
 * Shows the recent search history and opens the search screen. onCreateView reads a JSON list of
 * query strings stored under the recents key and parses it with Gson into recentQueries. It then
 * builds one row per query in the same order, so the row at position n stands for entry n of
 * recentQueries, which SearchItemClickHandler relies on. ClearRecentsClickListener clears the
 * history, and a tap on the search bar starts SearchActivity.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.adapters.RecentSongAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private Button clearButton;
    private RelativeLayout searchLayout;
    private RecyclerView recyclerView;
    RecentSongAdapter adapter;
    /**
     * SearchItemClickHandler reads the tapped query from this list by row position.
     */
    List<String> recentQueries = new ArrayList<String>();
    private List<Album> recents = new ArrayList<Album>();
    private com.google.gson.Gson gson;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        clearButton = (Button) view.findViewById(R.id.clear);
        searchLayout = (RelativeLayout) view.findViewById(R.id.search_music);
        recyclerView = (RecyclerView) view.findViewById(R.id.recents_recyclerview);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new RecentSongAdapter(getActivity(), recents);
        recyclerView.setAdapter(adapter);

        SharedPreferences prefs = getActivity().getSharedPreferences(
                "recents", Context.MODE_PRIVATE);
        // The fragment may outlive its view, so the rows are built anew from what is stored.
        recents.clear();
        // An empty or missing value means no history, so parsing is skipped and the rows stay
        // empty.
        if (!prefs.getString("recents", "").equals("")) {
            gson = new com.google.gson.Gson();
            // The value is parsed as a raw List, so each entry is whatever Gson maps its JSON
            // element to; a stored array ["a","b"] gives two String entries and two rows.
            recentQueries = gson.fromJson(prefs.getString("recents", ""), List.class);
            for (String query : recentQueries) {
                Album album = new Album(query, query, query, 0);
                recents.add(album);
            }
            adapter.notifyDataSetChanged();
        }

        clearButton.setOnClickListener(new ClearRecentsClickListener(this));

        searchLayout.setOnClickListener(new SearchOpenClickListener(this));

        recyclerView.addOnItemTouchListener(
                new SearchTouchListener(getActivity(), recyclerView, new SearchItemClickHandler(this)));
        return view;
    }
}
