/*
 * Shows albums in a RecyclerView, each row with the album title and its album art. RecyclerView
 * calls onCreateViewHolder to inflate playlist_recy rows into AlbumGridViewHolder, and
 * onBindViewHolder to fill them from the list passed to the constructor. Art is loaded
 * asynchronously by Universal Image Loader from the media store's album-art content URI for the
 * album id.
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

import java.util.List;

public class AlbumGridAdapter extends RecyclerView.Adapter {
    Context context;
    private List<Album> playlists;
    private Album currentPlaylist;
    private int lastBound = 0;
    private int selectedPosition = 0;
    private int lastPosition;
    private boolean loaded = true;
    public AlbumGridAdapter(Context context,List<Album> playlists) {
        this.playlists = playlists;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((AlbumGridViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    public AlbumGridViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_recy,null);
        AlbumGridViewHolder viewHolder = new AlbumGridViewHolder(this,view, context);
        return viewHolder;
    }
    public void bindView(final AlbumGridViewHolder holder, final int position) {
        // selectedPosition stays 0 in this class, so only the first row is drawn selected.
        holder.itemView.setSelected(selectedPosition == position);
        final int pos = holder.getLayoutPosition();
        lastPosition = position;
        currentPlaylist = playlists.get(position);
        holder.playlistName.setText(currentPlaylist.getTitle());

        ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + currentPlaylist.getAlbumId(), holder.albumArt, new DisplayImageOptions.Builder()
                .cacheInMemory(true).showImageOnLoading(R.drawable.background).cacheOnDisk(true).build());
        lastBound = position;
    }
    /**
     * Data manipulation
     *
     */
    public void clearAlbums() {
        // The adapter holds the caller's list by reference, so this empties that same list before
        // the redraw.
        playlists.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return playlists != null ? playlists.size() : 0;
    }



}
