/*
 * Lists playlists by title only, reusing the playlist_recy layout with PlaylistSimpleViewHolder.
 * RecyclerView creates a holder per visible row through onCreateViewHolder and fills it in
 * onBindViewHolder from the list given to the constructor, which the adapter keeps by reference.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.R;

import java.util.List;

public class PlaylistSimpleAdapter extends RecyclerView.Adapter {
    Context context;
    private List<Album> playlists;
    private Album currentPlaylist;
    private int lastBound = 0;
    private int selectedPosition = 0;
    private int lastPosition;
    public PlaylistSimpleAdapter(Context context,List<Album> playlists) {
        this.playlists = playlists;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((PlaylistSimpleViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaylistViewHolder(parent, viewType);
    }

    public PlaylistSimpleViewHolder createPlaylistViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_recy,null);
        PlaylistSimpleViewHolder viewHolder = new PlaylistSimpleViewHolder(this,view, context);
        return viewHolder;
    }
    public void bindView(final PlaylistSimpleViewHolder holder, final int position) {
        // selectedPosition stays 0 in this class, so only the first row is drawn selected.
        holder.itemView.setSelected(selectedPosition == position);
        final int pos = holder.getLayoutPosition();
        lastPosition = position;
        currentPlaylist = playlists.get(position);
        holder.playlistName.setText(currentPlaylist.getTitle());


        lastBound = position;
    }
    /**
     * Data manipulation
     *
     */
    public void clearPlaylists() {
        // Empties the caller's list in place. notifyDataSetChanged then makes RecyclerView rebind,
        // and getItemCount now returns 0.
        playlists.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return playlists != null ? playlists.size() : 0;
    }



}
