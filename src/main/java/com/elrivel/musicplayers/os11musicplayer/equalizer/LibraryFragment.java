/*
 * Builds the library screen: fixed rows that open the song, album, artist and genre screens, an
 * add button for new playlists, and a two-column playlist grid. loadPlaylists fills the grid with
 * two built-in entries followed by each playlist that a MediaStore query returns. At the same time
 * it fills the static playlistNames and playlistIds arrays, so index n of each array matches grid
 * row n. The recycler view, adapter, arrays and list are static, so loadPlaylists needs only a
 * Context, but onCreateView must have run before it.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.adapters.PlaylistSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends Fragment {
    private static RecyclerView recyclerView;
    private RelativeLayout songsLayout;
    private RelativeLayout albumLayout;
    private RelativeLayout artistLayout;
    private RelativeLayout genreLayout;
    private static PlaylistSimpleAdapter adapter;
    private Button addButton;
    private static Cursor cursor;
    static String[] playlistNames;
    static long[] playlistIds;
    /**
     * The list is static, so it outlives any one fragment instance, and every adapter built over
     * it sees the same entries.
     */
    private static List<Album> playlists = new ArrayList<Album>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.playlist_recyclerview);
        songsLayout = (RelativeLayout) view.findViewById(R.id.songs);
        albumLayout = (RelativeLayout) view.findViewById(R.id.album);
        artistLayout = (RelativeLayout) view.findViewById(R.id.artist);
        genreLayout = (RelativeLayout) view.findViewById(R.id.genre);

        adapter = new PlaylistSimpleAdapter(getActivity(), playlists);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        addButton = (Button) view.findViewById(R.id.add_a);

        addButton.setOnClickListener(new NewPlaylistClickListener(this));
        songsLayout.setOnClickListener(new SongsClickListener(this));
        albumLayout.setOnClickListener(new AlbumClickListener(this));
        artistLayout.setOnClickListener(new ArtistClickListener(this));
        genreLayout.setOnClickListener(new GenreClickListener(this));

        // This runs after the adapter and layout manager are set, because loadPlaylists replaces
        // the adapter on this same recycler view.
        loadPlaylists(getActivity());

        recyclerView.addOnItemTouchListener(
                new PlaylistTouchListener(getActivity().getApplicationContext(), recyclerView, new PlaylistItemClickHandler(this)));
        return view;
    }

    /**
     * The query returns only the id and name columns, in that order, which loadPlaylists reads as
     * columns 0 and 1. The result may be null, and the caller must close it.
     */
    public static final Cursor queryPlaylists(Context context) {
        return context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,

                new String[]{
                        MediaStore.Audio.Playlists._ID,
                        MediaStore.Audio.PlaylistsColumns.NAME,
                },
                null, null,
                MediaStore.Audio.Playlists.DEFAULT_SORT_ORDER
        );
    }

    public static void loadPlaylists(Context context) {

        // The old adapter is cleared before a new one is built over the same playlists list and
        // set on the view.
        adapter.clearPlaylists();
        adapter = new PlaylistSimpleAdapter(context, playlists);
        recyclerView.setAdapter(adapter);

        // Built-in entries use negative ids so they never clash with stored playlists
        Album recentlyAdded = new Album("Recently Added", null, "Recently Added", -1);
        Album mostPlayed = new Album("Most Played", null, "Most Played", -2);
        playlists.add(recentlyAdded);
        playlists.add(mostPlayed);

        cursor = queryPlaylists(context);
        // Two extra slots hold the built-in entries. With 3 stored playlists both arrays get
        // length 5 and the stored rows go to indices 2, 3 and 4; a null cursor leaves length 2.
        playlistNames = new String[(cursor != null ? cursor.getCount() : 0) + 2];
        playlistIds = new long[(cursor != null ? cursor.getCount() : 0) + 2];

        playlistNames[0] = "Recently Added";
        playlistNames[1] = "Most Played";
        playlistIds[0] = -1;
        playlistIds[1] = -2;

        // Stored playlists start after the two built-in slots.
        int i = 2;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                playlistNames[i] = cursor.getString(1);
                playlistIds[i] = cursor.getLong(0);
                Album playlist = new Album(name, null, name, id);
                playlists.add(playlist);
                i++;

            } while (cursor.moveToNext());
        }

        // The cursor is closed and the static field reset, so no open cursor is kept between
        // calls.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
