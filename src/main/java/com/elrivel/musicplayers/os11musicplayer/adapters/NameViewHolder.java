/*
 * Holds the name TextView of one row for SearchResultAdapter, building its inflater from that
 * adapter's context.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrivel.musicplayers.os11musicplayer.R;

public class NameViewHolder extends RecyclerView.ViewHolder {

    final SearchResultAdapter owner;
    protected LayoutInflater inflater;
    protected TextView name;
   public NameViewHolder(SearchResultAdapter owner,View view, Context context){
    super(view);
        this.owner=owner;
        // owner must be non-null, because its context field is read here.
        inflater = LayoutInflater.from(owner.context);
        name = (TextView)view.findViewById(R.id.name);
    }

}
