/*
 * Lists artists, taking each name from an Album entry, and fills each row's picture from a network
 * lookup. Rows are inflated from simple_artist_list into ArtistViewHolder. On every bind the
 * adapter asks the shared LastFmClient for the artist's info and hands an ArtistImageLoader the
 * holder and the bound position. That loader sets the image when the reply comes.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.LastFm.ArtistRequest;
import com.elrivel.musicplayers.os11musicplayer.LastFm.LastFmClient;
import com.elrivel.musicplayers.os11musicplayer.R;

import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter {
    Context context;
  private String viewMode;
    private List<Album> artists;
    private Album currentArtist;
    private int selectedPosition = 0;
    private int lastBound = 0;
    private int lastPosition;
    private boolean loaded = true;
    private View artistView;
    public ArtistAdapter(Context context,List<Album> artists) {
        this.viewMode="grid";
        this.artists = artists;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ArtistViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtistViewHolder(parent, viewType);
    }
    public ArtistViewHolder createArtistViewHolder(ViewGroup parent, int viewType) {
        SharedPreferences preferences=context.getSharedPreferences(this.viewMode, context.MODE_PRIVATE);
        artistView=LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_artist_list,null);
        ArtistViewHolder viewHolder = new ArtistViewHolder(this,artistView, context);
        return viewHolder;
    }
    public void bindView(final ArtistViewHolder holder, final int position) {
        Album entry = artists.get(position);
        // selectedPosition stays 0 here, so only the first row is drawn selected.
        holder.itemView.setSelected(selectedPosition == position);
        final int pos = holder.getLayoutPosition();
        lastPosition = position;
        currentArtist = artists.get(position);
        holder.artistName.setText(currentArtist.getArtist());

        // A network request is sent each time a row binds; the loader writes into this holder when
        // it answers, unless the holder has been bound to another row by then.
        LastFmClient.getInstance(context).fetchArtistInfo(new ArtistRequest(currentArtist.getArtist()), new ArtistImageLoader(this,holder,position));
        lastBound = position;
    }

    /**
     * Data Manipulation
     */

    public void clearArtists() {
        // Clears the caller's list in place, and notifyDataSetChanged then rebinds with zero rows.
        artists.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return artists != null ? artists.size() : 0;
    }

}
