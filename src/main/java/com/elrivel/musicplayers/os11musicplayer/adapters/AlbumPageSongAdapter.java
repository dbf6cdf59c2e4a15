/*
 * Feeds a RecyclerView with Album items for an album page. onCreateViewHolder inflates custom_list
 * rows wrapped in AlbumPageSongViewHolder. onBindViewHolder fills each row's title, artist and
 * album text and starts an album-art load through the Universal Image Loader singleton. Each bind
 * also stores the bound item in currentSong and its SongInfo in currentStatus;
 * AlbumPageSongClickListener reads this package-visible state when a row is tapped, so it holds
 * whichever row was bound last. getSectionTitle supplies one character per row for a fast-scroll
 * index.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SectionTitleProvider;
import com.elrivel.musicplayers.os11musicplayer.SongInfo;

import java.util.List;

/**
 * List adapter for an album page's songs; each row shows title, artist and album with album art, and
 * supplies a one-letter section title for fast scrolling.
 */
public class AlbumPageSongAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
	/**
	 * SongInfo of the most recently bound row, overwritten on every bind; the click listener reads
	 * its album name from here.
	 */
	SongInfo currentStatus;
    private int boundPosition;

    private int selectedPosition = 0;
    private int previousPosition = 0;
    /**
     * Held by reference to the caller's list, so clear() empties that same list object.
     */
    private List<Album> songs;
    private boolean enabled = true;
    Context context;
    private Album currentSong;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindHolder((AlbumPageSongViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AlbumPageSongAdapter(Context context, List<Album> items) {
        songs = items;
        this.context = context;
    }

    public AlbumPageSongViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list, null);
        AlbumPageSongViewHolder bsvh = new AlbumPageSongViewHolder(this, view,context);
        // getItemViewType is not overridden, so viewType is 0 and this reads the first item, which
        // throws on an empty list.
        currentSong = songs.get(viewType);
        return bsvh;
    }

    public void bindHolder(AlbumPageSongViewHolder vh, int position) {
        Album song = songs.get(position);
        // selectedPosition stays 0 everywhere in this class, so only row 0 is ever marked
        // selected.
        vh.itemView.setSelected(selectedPosition == position);

        int layoutPos = vh.getLayoutPosition();
        boundPosition = position;

        currentSong = songs.get(position);
        vh.titleText.setText(currentSong.getTitle());
        vh.artistText.setText(currentSong.getArtist());
        vh.detailText.setText(currentSong.getAlbum());
        currentStatus = currentSong.getSongInfo();
        ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + currentSong.getAlbumArt(),vh.albumArt,new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.background).cacheOnDisk(true).build());
        previousPosition = position;

      }

    public void clear() {
        songs.clear();
        // Without this notify the RecyclerView would keep showing rows for items that no longer
        // exist.
        AlbumPageSongAdapter.this.notifyDataSetChanged();
    }

    @Override
    public String getSectionTitle(int position) {
        currentSong = songs.get(position);
        // Takes the first character of the title, e.g. "Yesterday" gives "Y"; an empty title
        // throws StringIndexOutOfBoundsException.
        return String.valueOf(currentSong.getTitle().charAt(0));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return songs != null ? songs.size():0;
    }

}
