/*
 * Shows the songs of one album, artist, genre or playlist, chosen by calling setSource before the
 * view is created. onCreateView wires the header buttons to the Detail*ClickListener classes and
 * picks a cover image and one of four adapters by type. It then calls loadContent, which fetches
 * the songs through MediaUtils and stores them in the matching PlayerState list. loadContent also
 * wraps each song in an Album row and appends it to items, the list the adapter displays. The
 * click listeners read type, id, name, songList and coverImage straight from this fragment when
 * clicked.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.CircularImageView;
import com.elrivel.musicplayers.os11musicplayer.FastScroller;
import com.elrivel.musicplayers.os11musicplayer.MediaUtils;
import com.elrivel.musicplayers.os11musicplayer.PlayerState;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SectionTitleProvider;
import com.elrivel.musicplayers.os11musicplayer.SongInfo;
import com.elrivel.musicplayers.os11musicplayer.LastFm.ArtistRequest;
import com.elrivel.musicplayers.os11musicplayer.LastFm.LastFmClient;
import com.elrivel.musicplayers.os11musicplayer.adapters.ArtistPageSongAdapter;
import com.elrivel.musicplayers.os11musicplayer.adapters.GenrePageSongAdapter;
import com.elrivel.musicplayers.os11musicplayer.adapters.PlaylistPageSongAdapter;
import com.elrivel.musicplayers.os11musicplayer.adapters.AlbumPageSongAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListDetailFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Only the adapter that matches type is created in onCreateView; the other three stay null.
     */
    private AlbumPageSongAdapter albumsAdapter;
    private GenrePageSongAdapter genresAdapter;
    private ArtistPageSongAdapter artistsAdapter;
    private PlaylistPageSongAdapter playlistsAdapter;
    private TextView nameText;
    /**
     * Shared with whichever adapter onCreateView creates, so rows appended here are the rows the
     * list shows.
     */
    private List<Album> items = new ArrayList<>();
    private FastScroller scroller;
    /**
     * Package-private so ArtistImageCallback can put the artist picture into it.
     */
    CircularImageView coverImage;
    private Button backButton;
    private Button playButton;
    private Button shuffleButton;
    private Button addPlaylistButton;
    /**
     * The songs from the latest loadContent call; the play button reads its first element for
     * album and artist names.
     */
    List<SongInfo> songList;
    SongInfo[] songs;
    String name;
    /**
     * An album id for cover art, a genre id, or a playlist id; a negative playlist id keeps the
     * add-to-playlist button hidden.
     */
    long id;
    /**
     * "Album", "Artist" or "Genre"; any other value is handled as a playlist.
     */
    String type;

    /**
     * Must run before onCreateView, which calls type.equals without a null check.
     */
    public void setSource(String type, long id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    /**
     * Needs the adapter for the current type, which onCreateView creates just before calling this;
     * the other adapters are null, so a call made after changing type to one whose adapter was
     * never created throws.
     */
    void loadContent() {
        if (type.equals("Album")) {
            // Album songs are matched by album name; the id is used only for the cover art URI.
            PlayerState.albumSongs = MediaUtils.getSongsByAlbum(getActivity(), name, "");
            songList = PlayerState.albumSongs;
            albumsAdapter.clear();
            songs = new SongInfo[items.size()];
            for (int i = 0; i < songList.size(); i++) {
                SongInfo s = songList.get(i);
                // Each row carries the song's display text, artist, formatted duration, album id
                // and the SongInfo itself.
                Album a = new Album(s.toString(),
                        s.getArtist(),
                        MediaUtils.formatDuration(s.getDuration()),
                        s.getAlbumId(), s);
                items.add(a);
            }
        } else if (type.equals("Artist")) {
            // Artist rows are built the same way from songs matched by artist name.
            artistsAdapter.clear();
            PlayerState.artistSongs = MediaUtils.getSongsByArtist(getActivity(), name);
            songList = PlayerState.artistSongs;
            songs = new SongInfo[items.size()];
            for (int i = 0; i < songList.size(); i++) {
                SongInfo s = songList.get(i);
                Album a = new Album(s.toString(),
                        s.getArtist(),
                        MediaUtils.formatDuration(s.getDuration()),
                        s.getAlbumId(), s);
                items.add(a);
            }
        } else if (type.equals("Genre")) {
            // Genre songs are fetched by id, and each row also carries the genre's name and id.
            PlayerState.genreSongs = MediaUtils.getSongsByGenre(getActivity(), id);
            songList = PlayerState.genreSongs;
            genresAdapter.clear();
            songs = new SongInfo[items.size()];
            for (int i = 0; i < songList.size(); i++) {
                SongInfo s = songList.get(i);
                Album a = new Album(s.toString(),
                        s.getArtist(),
                        MediaUtils.formatDuration(s.getDuration()),
                        s.getAlbumId(), s, name, id);
                items.add(a);
            }
        } else {
            // Playlist songs are kept in PlayerState.playlistMembers.
            PlayerState.playlistMembers = MediaUtils.getPlaylistSongs(getActivity(), id);
            songList = PlayerState.playlistMembers;
            playlistsAdapter.clear();
            songs = new SongInfo[items.size()];
            for (int i = 0; i < songList.size(); i++) {
                SongInfo s = songList.get(i);
                // Playlist rows likewise carry the playlist's name and id.
                Album a = new Album(s.toString(),
                        s.getArtist(),
                        MediaUtils.formatDuration(s.getDuration()),
                        s.getAlbumId(), s, name, id);
                items.add(a);
            }
        }
        // Only the adapter built for this type exists, so only that one is notified, after all
        // rows are appended.
        if (type.equals("Album")) {
            albumsAdapter.notifyDataSetChanged();
        } else if (type.equals("Artist")) {
            artistsAdapter.notifyDataSetChanged();
        } else if (type.equals("Genre")) {
            genresAdapter.notifyDataSetChanged();
        } else {
            playlistsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(
                R.layout.fragment_a_songs, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.songs_recyclerview);
        scroller = (FastScroller) view.findViewById(R.id.song_handler);
        coverImage = (CircularImageView) view.findViewById(R.id.pic);
        nameText = (TextView) view.findViewById(R.id.name_a);
        addPlaylistButton = (Button) view.findViewById(R.id.add_playlist);
        // Hidden by default and shown below only for playlists.
        addPlaylistButton.setVisibility(View.GONE);
        playButton = (Button) view.findViewById(R.id.play_song);
        shuffleButton = (Button) view.findViewById(R.id.shuffle);
        backButton = (Button) view.findViewById(R.id.back);
        // Each listener keeps a reference to this fragment and reads its fields at click time, so
        // it sees the values given to setSource.
        backButton.setOnClickListener(new DetailBackClickListener(this));
        playButton.setOnClickListener(new DetailPlayClickListener(this));
        shuffleButton.setOnClickListener(new DetailShuffleClickListener(this));
        // For example, a "Playlist" with id 0 shows the button while id -1 leaves it hidden; a
        // GONE view takes no clicks, even though a listener is attached below.
        if (type.equals("Playlist") && id > -1) {
            addPlaylistButton.setVisibility(View.VISIBLE);
        }
        addPlaylistButton.setOnClickListener(new DetailAddPlaylistClickListener(this));
        nameText.setText(name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        if (type.equals("Album")) {
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + id,
                    coverImage,
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .showImageOnLoading(R.drawable.background)
                            .cacheOnDisk(true)
                            .build());
            albumsAdapter = new AlbumPageSongAdapter(getActivity(), items);
            recyclerView.setAdapter(albumsAdapter);
            scroller.setRecyclerView(recyclerView);
            // The fast scroller gets section titles only when the adapter implements
            // SectionTitleProvider; otherwise null is passed.
            if (albumsAdapter instanceof SectionTitleProvider) {
                scroller.setSectionIndexer(albumsAdapter);
            } else {
                scroller.setSectionIndexer(null);
            }
        } else if (type.equals("Artist")) {
            // No image request is made here; the artist picture reaches coverImage through
            // ArtistImageCallback.
            LastFmClient.getInstance(getActivity())
                    .fetchArtistInfo(new ArtistRequest(name), new ArtistImageCallback(this));
            artistsAdapter = new ArtistPageSongAdapter(getActivity(), items);
            recyclerView.setAdapter(artistsAdapter);
            scroller.setRecyclerView(recyclerView);
            if (artistsAdapter instanceof SectionTitleProvider) {
                scroller.setSectionIndexer(artistsAdapter);
            } else {
                scroller.setSectionIndexer(null);
            }
        } else if (type.equals("Genre")) {
            // Genres and playlists use the fixed -1 art path rather than their own id.
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/-1",
                    coverImage,
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .showImageOnLoading(R.drawable.background)
                            .cacheOnDisk(true)
                            .build());
            genresAdapter = new GenrePageSongAdapter(getActivity(), items);
            recyclerView.setAdapter(genresAdapter);
            scroller.setRecyclerView(recyclerView);
            if (genresAdapter instanceof SectionTitleProvider) {
                scroller.setSectionIndexer(genresAdapter);
            } else {
                scroller.setSectionIndexer(null);
            }
        } else {
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/-1",
                    coverImage,
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .showImageOnLoading(R.drawable.background)
                            .cacheOnDisk(true)
                            .build());
            playlistsAdapter = new PlaylistPageSongAdapter(getActivity(), items);
            recyclerView.setAdapter(playlistsAdapter);
            scroller.setRecyclerView(recyclerView);
            if (playlistsAdapter instanceof SectionTitleProvider) {
                scroller.setSectionIndexer(playlistsAdapter);
            } else {
                scroller.setSectionIndexer(null);
            }
        }
        // Must come after the adapter is built, because loadContent clears and notifies that
        // adapter.
        loadContent();
        return view;
    }

}
