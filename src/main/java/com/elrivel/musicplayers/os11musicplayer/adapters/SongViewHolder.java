/*
 * Caches the title, checkbox and layout views of one selectable song row for SongListAdapter.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivel.musicplayers.os11musicplayer.R;

public class SongViewHolder extends RecyclerView.ViewHolder {

    final SongListAdapter owner;
    protected LayoutInflater inflater;
    protected TextView songName;
    protected CheckBox checkBox;
    protected RelativeLayout mainLayout;
    private View divider;

    public SongViewHolder(SongListAdapter owner, View view, Context context) {
        super(view);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
        songName = (TextView) view.findViewById(R.id.songname);
        // The layout must contain checkBox, because bindView uses it on every bind.
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        mainLayout = (RelativeLayout) view.findViewById(R.id.mainin);
        divider = view.findViewById(R.id.v);
        // RecyclerView does not put this holder into its pool for reuse by other rows, so each
        // created row keeps its own checkbox.
        setIsRecyclable(false);

    }

}
