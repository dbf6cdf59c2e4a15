/*
 * Shows songs by title in custom_list_swipe rows, each with a checkbox, and supplies first-letter
 * section titles. RecyclerView builds SongViewHolder rows, which are marked non-recyclable.
 * bindView restores each box from selectedPositions and then attaches a fresh SelectionListener
 * for that position. The listener adds or removes the position as the user toggles the box, and
 * callers read the picks through getSelectedPositions.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SectionTitleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Song list with per-row checkboxes; checked rows are tracked by position as strings in
 * selectedPositions.
 */
public class SongListAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
    Context context;
    private List<Song> songs;
    private Song currentSong;
    private int lastBound = 0;
    private int selectedPosition = 0;
    int selectedIndex = 0;
    ArrayList<String> selectedPositions = new ArrayList<String>();
    private boolean shuffleEnabled = true;
    private int[] checkedStates;
    private int[] boundStates;

    public SongListAdapter(Context context, List<Song> songs, int size) {
        this.songs = songs;
        this.context = context;
        checkedStates = new int[size];
        boundStates = new int[size];
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((SongViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_swipe, null);
        SongViewHolder viewHolder = new SongViewHolder(this, view, context);
        currentSong = songs.get(viewType);
        return viewHolder;
    }

    public void bindView(final SongViewHolder holder, final int position) {
        Song song = songs.get(position);
        // selectedPosition stays 0, so only the first row is drawn selected.
        holder.itemView.setSelected(selectedPosition == position);
        final int pos = holder.getLayoutPosition();
        currentSong = songs.get(position);
        holder.songName.setText(currentSong.getTitle());
// The box is set before the new listener is attached, and setChecked notifies only when the state
// changes, so restoring it does not call the new SelectionListener.
if(selectedPositions.contains(""+position)){
    holder.checkBox.setChecked(true);
}else{
    holder.checkBox.setChecked(false);
}

        holder.checkBox.setOnCheckedChangeListener(new SelectionListener(this,position));
    }

    /**
     * Data manipulation
     */

   public ArrayList<String> getSelectedPositions(){

       // Returns the live list, not a copy. Positions are strings such as "4", and a caller's
       // changes alter the adapter's selection.
       return selectedPositions;
   }
    public void clearSongs() {
        songs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public String getSectionTitle(int position) {
        currentSong = songs.get(position);
        // Gives the title's first character, such as "B" for "Bolero". An empty title makes
        // charAt(0) throw.
        return String.valueOf(currentSong.getTitle().charAt(0));
    }
}
