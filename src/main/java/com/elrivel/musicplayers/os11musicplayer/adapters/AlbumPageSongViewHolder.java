/*
 * Caches the views of one custom_list row for AlbumPageSongAdapter. The constructor looks up the
 * title, album-art, artist and detail views by id. It then attaches an AlbumPageSongClickListener
 * to the mainin layout, so each holder keeps one listener for its lifetime. The stored adapter
 * gives that listener the adapter's context and bound-song state.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.musicplayers.os11musicplayer.R;

/**
 * Holds the views of one album-page row and wires the row's click handler.
 */
public class AlbumPageSongViewHolder extends RecyclerView.ViewHolder {
    final AlbumPageSongAdapter adapter;
    protected LayoutInflater inflater;
    private RelativeLayout mainLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout subContentLayout;
    protected TextView titleText;
    protected TextView detailText;
    protected TextView artistText;
    ImageView albumArt;
    public AlbumPageSongViewHolder(AlbumPageSongAdapter adapterIn, final View itemView,Context context) {

        super(itemView);
        adapter = adapterIn;
        // Create LayoutInflater object
        inflater = LayoutInflater.from(adapter.context);
        titleText = (TextView) itemView.findViewById(R.id.songname);
        albumArt = (ImageView)itemView.findViewById(R.id.album_art);
        // The adapter writes the artist into wwww and the album name into arrtrec.
        artistText = (TextView) itemView.findViewById(R.id.wwww);
        detailText = (TextView) itemView.findViewById(R.id.arrtrec);
        // Only this layout receives the click listener; taps on parts of the row outside it are
        // not handled here.
        mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainin);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.main_content);
        // If mainin is missing from the inflated layout, findViewById returns null and the
        // listener attachment below throws.
        subContentLayout = (RelativeLayout) itemView.findViewById(R.id.sub_content);
        // Attach a click listener to the holder's main layout
        mainLayout.setOnClickListener(new AlbumPageSongClickListener(this, adapterIn));

    }
}
