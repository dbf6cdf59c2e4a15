/*
 * Lists every song in the library. onCreateView wires the back, play and shuffle buttons and binds
 * an AllSongsAdapter to the items list. It fills PlayerState.allSongs from MediaUtils only when
 * that list is empty, then calls refreshSongs to turn each song into an Album row. The song list
 * lives in PlayerState, so later views reuse it while it is non-empty instead of scanning again.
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
import com.elrivel.musicplayers.os11musicplayer.SectionTitleProvider;
import com.elrivel.musicplayers.os11musicplayer.SongInfo;
import com.elrivel.musicplayers.os11musicplayer.adapters.AllSongsAdapter;

import java.util.ArrayList;
import java.util.List;

public class SongsFragment extends Fragment {

    private RecyclerView recyclerView;
    private AllSongsAdapter adapter;
    /**
     * The adapter's backing list; rows appended here appear in the view after
     * notifyDataSetChanged.
     */
    private List<Album> items = new ArrayList<>();
    private FastScroller scroller;
    private Button playButton;
    private Button shuffleButton;
    private Button backButton;
    SongInfo[] songs;
    /**
     * Holds the same list object as PlayerState.allSongs, assigned by reference in refreshSongs.
     */
    private ArrayList<SongInfo> songList;

    /**
     * The adapter was built on the items list, so appending to items is what fills the view;
     * adapter.clearSongs() empties that same list first, so each call lists the songs once.
     */
    void refreshSongs() {
        songList = PlayerState.allSongs;
        adapter.clearSongs();
        songs = new SongInfo[items.size()];
        for (int i = 0; i < songList.size(); i++) {
            SongInfo s = songList.get(i);
            // Each row holds the song's display text, artist, formatted duration, album id and the
            // SongInfo itself.
            Album a = new Album(s.toString(),
                    s.getArtist(),
                    MediaUtils.formatDuration(s.getDuration()),
                    s.getAlbumId(), s);
            items.add(a);
        }
        // Called once after the whole list is rebuilt rather than once per row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_songs, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.songs_recyclerview);
        scroller = (FastScroller) view.findViewById(R.id.song_handler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        playButton = (Button) view.findViewById(R.id.play_song);
        shuffleButton = (Button) view.findViewById(R.id.shuffle);
        backButton = (Button) view.findViewById(R.id.back);
        backButton.setOnClickListener(new SongsBackClickListener(this));
        playButton.setOnClickListener(new SongsPlayClickListener(this));
        shuffleButton.setOnClickListener(new SongsShuffleClickListener(this));
        // Must exist before refreshSongs runs, since refreshSongs calls adapter.clearSongs().
        adapter = new AllSongsAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        scroller.setRecyclerView(recyclerView);
        if (adapter instanceof SectionTitleProvider) {
            scroller.setSectionIndexer(adapter);
        } else {
            scroller.setSectionIndexer(null);
        }
        // PlayerState.allSongs must not be null because size() is called on it; a non-empty list
        // is reused as it stands.
        if (PlayerState.allSongs.size() <= 0) {
            PlayerState.allSongs = MediaUtils.getAllSongs(getActivity());
        }
        refreshSongs();
        return view;
    }

}
