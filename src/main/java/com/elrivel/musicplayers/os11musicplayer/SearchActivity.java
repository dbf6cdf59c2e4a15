/*
 * Shows a search screen that looks up song, album or artist titles by prefix. onCreate starts
 * SearchLoadTask, binds the views, marks the songs tab as selected and connects the tab, clear,
 * cancel and text listeners to this activity. filter() reads the three title arrays and the
 * filterMode field, which the tab listeners and the load task share with it through this instance.
 * It appends one Album row per match to results, the list the adapter was built with, and records
 * in filteredIndices where each match sits in the searched array.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    EditText searchEdit;
    String query = "";

    ImageView clearButton;
    RelativeLayout fragmentContainer;
    private Button cancelButton;
    RelativeLayout songsLayout, artistLayout, albumLayout;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private List<Album> results = new ArrayList<>();
    com.elrivel.musicplayers.os11musicplayer.adapters.SearchResultAdapter adapter;

    String[] songTitles, artistTitles, albumTitles;
    int filterMode;                         //to indicate whether to filter songs, albums or artists
    int[] filteredIndices;                  //indices of matching titles after filtering on search text
    long[] albumIds, artistIds;

    Type listType = new RecentsTypeToken(this).getType();
    com.google.gson.Gson serializer = new com.google.gson.Gson();

    TextView songsTab, albumTab, artistTab;

    ArrayList<String> recentQueries = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The load task is started before any view lookup; filter() returns early while the title
        // arrays are still null, so typing before loading ends shows an empty list.
        new SearchLoadTask(this).execute();
        searchEdit = findViewById(R.id.search_edit);

        songsLayout = findViewById(R.id.songs);
        albumLayout = findViewById(R.id.album);
        artistLayout = findViewById(R.id.artist);

        fragmentContainer = findViewById(R.id.fragment_container);

        songsTab = findViewById(R.id.st);
        albumTab = findViewById(R.id.at);
        artistTab = findViewById(R.id.art);

        cancelButton = findViewById(R.id.cancel);
        clearButton = findViewById(R.id.cancel_edit);

        cancelButton.setOnClickListener(new SearchCloseListener(this));
        clearButton.setOnClickListener(new SearchClearListener(this));


        // The extra is set before the text watcher is attached below, so this prefilled text does
        // not reach SearchTextWatcher by itself.
        if (getIntent().hasExtra("string")) {
            searchEdit.setText(getIntent().getExtras().getString("string"));
        }

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        // The songs tab starts highlighted, which matches filterMode's default of 0, the songs
        // branch in filter().
        songsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle_opaque));
        songsTab.setTextColor(getResources().getColor(R.color.colorPrimary));

        songsLayout.setOnClickListener(new SearchSongsTabListener(this));
        albumLayout.setOnClickListener(new SearchAlbumsTabListener(this));
        artistLayout.setOnClickListener(new SearchArtistsTabListener(this));

        recyclerView = findViewById(R.id.search_recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the results field itself; filter() later adds rows to that same
        // list.
        adapter = new com.elrivel.musicplayers.os11musicplayer.adapters.SearchResultAdapter(this, results);
        recyclerView.setAdapter(adapter);

        // Row taps are routed through RecyclerTouchListener to SearchItemClickListener, which
        // receives this activity.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new SearchItemClickListener(this)));
    }


    // Prefix search over the titles of the current mode; matches go to results, their positions to filteredIndices
    void filter(String text) {
        // Items are cleared before the null check, so a stale list is emptied even when nothing
        // can be matched yet.
        adapter.clearItems();
        // Until SearchLoadTask has filled the titles there is nothing to filter; it filters the
        // query again when it is done.
        if (songTitles == null || albumTitles == null || artistTitles == null) {
            return;
        }
        // Room for every title of the longest array, so all matches fit.
        filteredIndices = new int[Math.max(songTitles.length, Math.max(albumTitles.length, artistTitles.length))];

        // A title matches when its first text.length() characters equal text, ignoring case. For
        // text "ro", "Rock On" gives "Ro" and matches, while "R" is shorter, becomes "" and does
        // not. An empty text matches every title, since every string contains "".
        if (filterMode == 0) {
            int j = 0;
            for (int i = 0; i < songTitles.length; i++) {
                String str;
                if (songTitles[i].length() >= text.length())
                    str = songTitles[i].substring(0, text.length());
                else str = "";

                if (str.toLowerCase().contains(text.toLowerCase())) {
                    Album a = new Album(songTitles[i], songTitles[i], "", 0);
                    results.add(a);
                    // j counts matches, so only filteredIndices[0] to [j-1] hold positions; later
                    // slots keep 0.
                    filteredIndices[j++] = i;
                }
            }
        } else if (filterMode == 1) {           //filter on albums
            int j = 0;
            for (int i = 0; i < albumTitles.length; i++) {
                String str;
                if (albumTitles[i].length() >= text.length())
                    str = albumTitles[i].substring(0, text.length());
                else str = "";

                if (str.toLowerCase().contains(text.toLowerCase())) {
                    Album a = new Album(albumTitles[i], albumTitles[i], "", 0);
                    results.add(a);
                    filteredIndices[j++] = i;
                }
            }
        } else {   //filter on artists
            int j = 0;
            for (int i = 0; i < artistTitles.length; i++) {
                String str;
                if (artistTitles[i].length() >= text.length())
                    str = artistTitles[i].substring(0, text.length());
                else str = "";

                if (str.toLowerCase().contains(text.toLowerCase())) {
                    Album a = new Album(artistTitles[i], artistTitles[i], "", 0);
                    results.add(a);
                    filteredIndices[j++] = i;
                }
            }
        }
    }
}
