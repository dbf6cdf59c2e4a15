/*
 * Keeps the title TextView of one playlist row, found by id in playlist_recy, and builds its
 * inflater from the owning adapter's context.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrivel.musicplayers.os11musicplayer.R;

public class PlaylistSimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final PlaylistSimpleAdapter owner;
    protected LayoutInflater inflater;
    protected TextView playlistName;

    public PlaylistSimpleViewHolder(PlaylistSimpleAdapter owner, View view, Context context) {
        super(view);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
        // playlist_name must exist in the inflated layout, or playlistName is null and binding
        // throws.
        playlistName = (TextView)view.findViewById(R.id.playlist_name);
    }

    @Override
    public void onClick(View v) {

    }
}
