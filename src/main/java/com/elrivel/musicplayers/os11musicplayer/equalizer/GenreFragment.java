/*
 * Shows the shared PlayerState.allGenres list as ArtistAdapter rows in a RecyclerView with a fast
 * scroller, filling that list through MediaUtils.getAllGenres when it is empty. onCreateView
 * builds the views and the adapter, then calls loadGenres. loadGenres turns each genre into an
 * Album in the list the adapter holds and records the genre's name and id in two arrays. Item
 * touches go to a GenreItemClickHandler and the back button to a GenreBackClickListener, and each
 * is given this fragment.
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
 * Lists entries from PlayerState.allGenres using their genre text as name and getGenreId()
 * as id.
 */
public class GenreFragment extends Fragment {
    /**
     * Both arrays are replaced with fresh ones, sized to the genre list, on each loadGenres call.
     */
    String[] genreNames;
    long[] genreIds;
    private RecyclerView recyclerView;
    private FastScroller fastScroller;
    private ArtistAdapter adapter;
    private Button backButton;
    private List<Album> albums = new ArrayList<>();

    /**
     * Needs the adapter created in onCreateView, because it calls clearArtists and
     * notifyDataSetChanged on it. An empty genre list yields zero-length arrays and adds no rows.
     */
    void loadGenres() {
        adapter.clearArtists();
        ArrayList<SongInfo> genres = PlayerState.allGenres;
        genreNames = new String[genres.size()];
        genreIds = new long[genres.size()];
        // genreNames and genreIds stay index-aligned with PlayerState.allGenres.
        for (int i = 0; i < genres.size(); i++) {
            SongInfo genre = genres.get(i);
            genreNames[i] = genre.getGenre();
            genreIds[i] = genre.getGenreId();
            // The genre text is passed as both the first and third Album arguments, with null as
            // the second and the genre id last.
            Album album = new Album(genre.getGenre(), null, genre.getGenre(), genre.getGenreId());
            albums.add(album);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_genre, container, false);
        this.backButton = (Button) view.findViewById(R.id.back);
        this.backButton.setOnClickListener(new GenreBackClickListener(GenreFragment.this));
        // Loads the shared list only when empty, so later views reuse the cached
        // PlayerState.allGenres.
        if (PlayerState.allGenres.size() <= 0) {
            PlayerState.allGenres = MediaUtils.getAllGenres(getActivity());
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.album_recyclerview);
        fastScroller = (FastScroller) view.findViewById(R.id.album_handler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same albums list that loadGenres() fills, so
        // notifyDataSetChanged() shows the new rows.
        adapter = new ArtistAdapter(getActivity(), albums);
        recyclerView.setAdapter(adapter);
        fastScroller.setRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity().getApplicationContext(), recyclerView, new GenreItemClickHandler(GenreFragment.this)));
        // Runs last, after the adapter and scroller are wired, because loadGenres dereferences
        // adapter.
        loadGenres();
        return view;
    }
}
