/*
 * Builds the album grid screen. When its view is created, it fills the shared
 * PlayerState.allAlbums list from MediaUtils if that list is empty, then wires a back button, a
 * fast scroller and a tap listener. It then calls loadAlbums, which turns each song entry of the
 * shared list into one Album row. The albumNames and albumIds arrays are filled in the same loop,
 * so index i of each array matches row i of the albums list.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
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
import com.elrivel.musicplayers.os11musicplayer.adapters.AlbumGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one grid cell per entry of the shared allAlbums list, two columns wide, with a fast
 * scroller attached.
 */
public class AlbumFragment extends Fragment {
    private RecyclerView recyclerView;
    private AlbumGridAdapter albumAdapter;
    private FastScroller fastScroller;
    /**
     * This is the list the grid adapter reads; loadAlbums appends to it.
     */
    private List<Album> albums = new ArrayList<Album>();
    String[] albumNames;
    long[] albumIds;

    private Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);

        backButton = (Button) view.findViewById(R.id.back);
        backButton.setOnClickListener(new HomeBackClickListener(this));

        // The shared list is loaded only while it is empty, so a later visit reuses what an
        // earlier one loaded.
        if (PlayerState.allAlbums.size() <= 0) {
            PlayerState.allAlbums = MediaUtils.getAllAlbums(getActivity());
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.album_recyclerview);
        fastScroller = (FastScroller) view.findViewById(R.id.album_handler);


        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        albumAdapter = new AlbumGridAdapter(getActivity(), albums);
        recyclerView.setAdapter(albumAdapter);
        fastScroller.setRecyclerView(recyclerView);

        recyclerView.addOnItemTouchListener(
                new GenericTouchListener(getActivity().getApplicationContext(), recyclerView, new AlbumItemClickListener(this)));

        // loadAlbums must run after albumAdapter is assigned, because its first step calls into
        // the adapter.
        loadAlbums();
        return view;
    }

    void loadAlbums() {

        albumAdapter.clearAlbums();

        ArrayList<SongInfo> songs = PlayerState.allAlbums;

        // Both arrays are sized from the shared list before the loop, so 12 entries give two
        // arrays of length 12, one slot for each loop step.
        albumNames = new String[PlayerState.allAlbums.size()];
        albumIds = new long[PlayerState.allAlbums.size()];

        for (int i = 0; i < songs.size(); i++) {
            SongInfo songInfo = songs.get(i);
            Log.d(songInfo.getAlbum(), songInfo.getAlbumId() + "");
            albumNames[i] = songInfo.getAlbum();
            // The value stored as the id comes from getAlbumId(), the same value passed as the
            // Album's last argument.
            albumIds[i] = songInfo.getAlbumId();

            Album album = new Album(songInfo.getAlbum(), null, songInfo.getArtist(), songInfo.getAlbumId());
            albums.add(album);
        }

        // The grid is refreshed once, after all rows are added, rather than once per item.
        albumAdapter.notifyDataSetChanged();
    }
}
