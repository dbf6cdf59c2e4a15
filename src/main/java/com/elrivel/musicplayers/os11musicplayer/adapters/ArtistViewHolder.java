/*
 * Caches one artist row's name text and picture views, and registers itself as the container's
 * click listener.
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

public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ArtistAdapter owner;
    protected LayoutInflater inflater;
    protected TextView artistName;
    private RelativeLayout container;
    /**
     * ArtistImageLoader, in the same package, writes to this view directly.
     */
    ImageView artistImage;

    public ArtistViewHolder(ArtistAdapter owner, View view, Context context) {
        super(view);
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
        // If vcvcvc or artist_pic is missing, the field is null and later binding throws. A
        // missing beredu throws at setOnClickListener below.
        artistName = (TextView)view.findViewById(R.id.vcvcvc);
        artistImage = (ImageView)view.findViewById(R.id.artist_pic);
        container = (RelativeLayout)view.findViewById(R.id.beredu);
container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
