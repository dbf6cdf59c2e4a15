/*
 * Shows Album items in a RecyclerView as custom_list_recents rows that contain only the title.
 * Each bind stores the item and its SongInfo in private fields. Unlike the page adapters, it has
 * no click listener and no section titles, and it loads no images.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SongInfo;

import java.util.List;

/**
 * Not a SectionTitleProvider, so it gives no fast-scroll labels.
 */
public class RecentSongAdapter extends RecyclerView.Adapter {
	private SongInfo currentStatus;
    private int boundPosition;

    private int selectedPosition = 0;
    private int previousPosition = 0;
    /**
     * Held by reference; clear() empties the caller's list too.
     */
    private List<Album> songs;
    Context context;
    private Album currentSong;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindHolder((RecentSongViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecentSongAdapter(Context context, List<Album> items) {
        songs = items;
        this.context = context;
        // false is already the adapter default, so items are not tracked by id across changes.
        this.setHasStableIds(false);
    }

    public RecentSongViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_recents, null);
        RecentSongViewHolder bsvh = new RecentSongViewHolder(this, view,context);
        // viewType is always 0 here, so this reads the first item and throws when the list is
        // empty.
        currentSong = songs.get(viewType);
        return bsvh;
    }

    public void bindHolder(RecentSongViewHolder vh, int position) {
        // selectedPosition never leaves 0, so only the first row is marked selected.
        vh.itemView.setSelected(selectedPosition == position);

        int layoutPos = vh.getLayoutPosition();
        boundPosition = position;

        currentSong = songs.get(position);
        // Only the title is shown; the recents layout has a single text view.
        vh.nameText.setText(currentSong.getTitle());

        currentStatus = currentSong.getSongInfo();
        previousPosition = position;

      }

    public void clear() {
        songs.clear();
        RecentSongAdapter.this.notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // Null list yields zero rows.
        return songs != null ? songs.size():0;
    }

}
