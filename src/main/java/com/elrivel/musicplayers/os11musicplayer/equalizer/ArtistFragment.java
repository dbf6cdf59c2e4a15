/*
 * Shows the artist list. onCreateView inflates the layout and fills the shared
 * PlayerState.allArtists list from MediaUtils when it is empty. It then wires a RecyclerView with
 * ArtistAdapter, a fast scroller and a touch listener, and calls loadArtists last. loadArtists
 * turns each SongInfo into an Album row and records the artist name at the same index in
 * artistNames. ArtistItemListener reads that array on a tap to open the detail screen for the
 * tapped artist.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.FastScroller;
import com.elrivel.musicplayers.os11musicplayer.MediaUtils;
import com.elrivel.musicplayers.os11musicplayer.PlayerState;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SongInfo;
import com.elrivel.musicplayers.os11musicplayer.adapters.ArtistAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one row per song in PlayerState.allArtists and opens that artist's songs when a row is
 * tapped.
 */
public class ArtistFragment extends Fragment {
    private RecyclerView recyclerView;
    private Button backButton;
    private ArtistAdapter adapter;
    private FastScroller fastScroller;
    /**
     * The same list object is handed to ArtistAdapter, so rows appended by loadArtists appear once
     * notifyDataSetChanged runs.
     */
    private List<Album> artists = new ArrayList<>();
    /**
     * Holds one artist name per row, indexed like the adapter's rows, so ArtistItemListener can
     * map a tapped position to its artist.
     */
    String[] artistNames;

    /**
     * Needs the adapter built and PlayerState.allArtists filled, which is why onCreateView calls
     * it after both. An empty source list gives a zero-length artistNames and no rows.
     */
    void loadArtists() {
        adapter.clearArtists();
        ArrayList<SongInfo> songs = PlayerState.allArtists;
        artistNames = new String[songs.size()];


        for (int i = 0;  i <  songs.size( ); i++) {
            SongInfo s = songs.get(i);
            artistNames[i] = s.getArtist();
            // Each row reuses the song's album title and album id together with its artist name;
            // the second argument is passed as null.
            Album artist = new Album(s.getAlbum(), null, s.getArtist(), s.getAlbumId());
            artists.add(artist);

        }

        adapter.notifyDataSetChanged();
    }

    public ArtistFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_artist, container, false);

        backButton = (Button) v.findViewById(R.id.back);
        backButton.setOnClickListener(new ArtistBackClickListener(this));
        // Loaded only when empty; no other screen fills PlayerState.allArtists, so later visits
        // reuse the artists loaded here.
        if(PlayerState.allArtists.size() <= 0)
            PlayerState.allArtists = MediaUtils.getAllArtists(getActivity());

        recyclerView = (RecyclerView) v.findViewById(R.id.alrtist_recyclerview);
        fastScroller = (FastScroller) v.findViewById(R.id.artist_handler);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ArtistAdapter(getActivity(), artists);
        recyclerView.setAdapter(adapter);

        fastScroller.setRecyclerView(recyclerView);

        // Row taps reach ArtistItemListener with the row position; the touch listener watches
        // events without consuming them.
        recyclerView.addOnItemTouchListener(new ArtistTouchListener(getActivity().getApplicationContext(), recyclerView, new ArtistItemListener(this)));

        loadArtists();
        return v;
    }

}
