/*
 * Binds a list of Album entries to rows inflated from custom_list_search and shows each entry's
 * name in a NameViewHolder. The adapter keeps the caller's list reference rather than a copy, so
 * clearItems empties that same list and then redraws. The remaining fields only record the row
 * most recently created or bound.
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

public class SearchResultAdapter extends RecyclerView.Adapter<NameViewHolder> {
    private List<Album> items;
    private SongInfo currentSong;
    private Album currentItem;
    Context context;
    private int  boundPosition;
    /**
     * This field is private and never reassigned here, so only the row at position 0 is drawn as
     * selected.
     */
    private int selectedPosition = 0;
    private int lastPosition = 0;

    public SearchResultAdapter(Context context, List<Album> items) {
        this.items = items;
        this.context  = context;
        setHasStableIds(false);
    }

    @Override
    public NameViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_search, null);
        NameViewHolder searchViewHolder = new NameViewHolder(this,layoutView, context);
        currentItem = items.get(viewType);
        return searchViewHolder;
    }

    @Override
    public void onBindViewHolder(final NameViewHolder holder, final int position) {

        holder.itemView.setSelected(selectedPosition == position);
        holder.getLayoutPosition();
        // These fields are overwritten on every bind, so they hold the last row bound, not a value
        // for each row.
        boundPosition = position;
        currentItem = items.get(position);
        holder.name.setText(currentItem.getName());
        currentSong = currentItem.getSong();
        lastPosition = position;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != items ? items.size() : 0);
    }

}
