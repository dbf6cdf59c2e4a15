/*
 * Holds the title text and album-art image views of one album row, looked up once by id so that
 * binding does not search the layout again.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivel.musicplayers.os11musicplayer.R;

public class AlbumGridViewHolder extends RecyclerView.ViewHolder {
    final AlbumGridAdapter owner;
    protected LayoutInflater inflater;
    protected TextView playlistName;
    ImageView albumArt;

    public AlbumGridViewHolder(AlbumGridAdapter owner, View view, Context context) {
        super(view);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
        // The layout must contain playlist_name and ima. A missing id leaves the field null, and
        // the adapter's later use of it throws.
        playlistName = (TextView)view.findViewById(R.id.playlist_name);
        albumArt = (ImageView)view.findViewById(R.id.ima);
    }

}
