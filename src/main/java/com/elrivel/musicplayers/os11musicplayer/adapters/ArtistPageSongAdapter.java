/*
 * Feeds a RecyclerView with Album items for an artist page. Rows are custom_list layouts wrapped
 * in ArtistPageSongViewHolder. Each bind fills the title, artist and album text and loads album
 * art through the Universal Image Loader singleton. Each bind also records the bound item and its
 * SongInfo in fields that ArtistPageSongClickListener reads on a tap, so those fields reflect the
 * last-bound row. getSectionTitle returns a one-character fast-scroll label.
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
 * Adapter for artist page songs; it matches the album page adapter except that it pairs with
 * ArtistPageSongViewHolder.
 */
public class ArtistPageSongAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
	/**
	 * Package-visible so the artist click listener can take the artist name from it; replaced on
	 * every bind.
	 */
	SongInfo currentStatus;
    private int boundPosition;

    private int selectedPosition = 0;
    private int previousPosition = 0;
    /**
     * Same list object the caller passed in; clear() empties it for the caller as well.
     */
    private List<Album> songs;
    private boolean enabled = true;
    Context context;
    private Album currentSong;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindHolder((ArtistPageSongViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ArtistPageSongAdapter(Context context, List<Album> items) {
        songs = items;
        this.context = context;
    }

    public ArtistPageSongViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list, null);
        ArtistPageSongViewHolder bsvh = new ArtistPageSongViewHolder(this, view,context);
        // With no getItemViewType override, viewType is 0, so this touches the first item and
        // fails on an empty list.
        currentSong = songs.get(viewType);
        return bsvh;
    }

    public void bindHolder(ArtistPageSongViewHolder vh, int position) {
        Album song = songs.get(position);
        // selectedPosition is never changed from 0, so row 0 alone appears selected.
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
        // Notifies the RecyclerView so it drops the rows of the emptied list.
        ArtistPageSongAdapter.this.notifyDataSetChanged();
    }

    @Override
    public String getSectionTitle(int position) {
        currentSong = songs.get(position);
        // One-character section label such as "B" for "Bohemian"; an empty title throws
        // StringIndexOutOfBoundsException.
        return String.valueOf(currentSong.getTitle().charAt(0));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was supplied.
        return songs != null ? songs.size():0;
    }

}
