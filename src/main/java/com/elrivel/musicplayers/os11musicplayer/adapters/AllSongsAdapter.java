/*
 * Lists every song as a row with title, artist, album and album art, and supplies single-letter
 * section titles through SectionTitleProvider. RecyclerView creates AllSongsViewHolder rows from
 * custom_list, and their constructors attach the tap handler that starts playback. Rows are bound
 * from the shared list of Album entries. Cover images load asynchronously by album id through
 * Universal Image Loader.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrivel.musicplayers.os11musicplayer.Album;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SectionTitleProvider;
import com.elrivel.musicplayers.os11musicplayer.SongInfo;

import java.util.List;

public class AllSongsAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
    Context context;
    private List<Album> songs;
    private Album currentSong;
    private int position;
    private SongInfo extras;
    private int selectedPosition = 0;
    private int lastPosition = 0;
    public AllSongsAdapter(Context context,List<Album> songs) {
        this.songs = songs;
        this.context = context;
        // Without stable ids, RecyclerView does not match rows by getItemId when the data changes.
        setHasStableIds(false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((AllSongsViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createSongViewHolder(parent, position);
    }

    public AllSongsViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list,null);
        AllSongsViewHolder viewHolder = new AllSongsViewHolder(this,view, context);
        currentSong = songs.get(viewType);
        return viewHolder;
    }

    public void bindView(final AllSongsViewHolder holder, final int position) {
        // selectedPosition stays 0 in this class, so only the first row is drawn selected.
        holder.itemView.setSelected(selectedPosition == position);
        final int pos = holder.getLayoutPosition();
        this.position=position;
        currentSong = songs.get(position);
            holder.title.setText(currentSong.getTitle());
            holder.artist.setText(currentSong.getArtist());
            holder.album.setText(currentSong.getAlbum());
        // extras keeps only the most recently bound song's extra info.
        extras = currentSong.getSongInfo();
        ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + currentSong.getAlbumId(), holder.albumArt, new DisplayImageOptions.Builder()
                .cacheInMemory(true).showImageOnLoading(R.drawable.background).cacheOnDisk(true).build());
        lastPosition = position;

    }

    /**
     * Data Manipulation
     *
     */
    public void clearSongs() {
        // Empties the list object the caller passed in, because the adapter holds it by reference.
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
        // Returns the title's first character, for example "H" for "Hello". An empty title makes
        // charAt(0) throw.
        return String.valueOf(currentSong.getTitle().charAt(0));
    }
}
