/*
 * Holds the single name view of a custom_list_recents row for RecentSongAdapter and attaches no
 * click handler.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrivel.musicplayers.os11musicplayer.R;

public class RecentSongViewHolder extends RecyclerView.ViewHolder {
    final RecentSongAdapter adapter;
    protected LayoutInflater inflater;

    protected TextView nameText;
    public RecentSongViewHolder(RecentSongAdapter adapterIn, final View itemView,Context context) {

        super(itemView);
        adapter = adapterIn;
        // Create LayoutInflater object
        inflater = LayoutInflater.from(adapter.context);
        // Filled with the item's title by RecentSongAdapter.bindHolder.
        nameText = (TextView) itemView.findViewById(R.id.name);

    }
}
