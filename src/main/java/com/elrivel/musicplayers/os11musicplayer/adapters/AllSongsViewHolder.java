/*
 * Caches the views of one song row and wires a tap on its container to SongClickListener, which
 * plays the song at this holder's position.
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

public class AllSongsViewHolder extends RecyclerView.ViewHolder {
    final AllSongsAdapter owner;
    protected LayoutInflater inflater;
    protected TextView title;
    protected TextView artist;
    protected TextView album;
    private RelativeLayout container;
    private RelativeLayout mainContent;
    private RelativeLayout subContent;
    ImageView albumArt;
    public AllSongsViewHolder(AllSongsAdapter owner, View view, Context context) {
        super(view);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
        // These ids must exist in custom_list. A missing view leaves its field null.
        title = (TextView)view.findViewById(R.id.songname);
        albumArt = (ImageView)view.findViewById(R.id.album_art);
        artist = (TextView)view.findViewById(R.id.wwww);
        album = (TextView)view.findViewById(R.id.arrtrec);
        container = (RelativeLayout)view.findViewById(R.id.dd);
        mainContent = (RelativeLayout)view.findViewById(R.id.main_content);
        subContent = (RelativeLayout)view.findViewById(R.id.sub_content);
        // The listener gets both this holder and the adapter. It reads the holder's position at
        // tap time, so a reused holder plays the row it currently shows.
        container.setOnClickListener(new SongClickListener(AllSongsViewHolder.this,owner));


    }
}
