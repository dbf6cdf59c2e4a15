/*
 * Callback for one artist lookup started by ArtistAdapter.bindView. On success it puts the third
 * image of the reply into the holder's ImageView, or the background drawable when no such image
 * exists. Errors leave the row as it is.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrivel.musicplayers.os11musicplayer.LastFm.Artist;
import com.elrivel.musicplayers.os11musicplayer.LastFm.ArtistInfoCallback;
import com.elrivel.musicplayers.os11musicplayer.R;

class ArtistImageLoader implements  ArtistInfoCallback {

    final ArtistAdapter owner;
    final ArtistViewHolder holder;
    /**
     * The adapter position at bind time, checked against the holder's layout position before any
     * view changes.
     */
    final int position;

    ArtistImageLoader( ArtistAdapter owner, ArtistViewHolder holder, int position){
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(Artist response) {
        // A holder recycled for another row since the request keeps that row's picture.
        if (holder.getLayoutPosition() != position)
            return;
        // A null artist or a null image list also leaves the current picture unchanged.
        if (response != null && response.images != null) {
            // fall back to the placeholder when there is no third image or its url is empty
            if(response.images.size()<3||response.images.get(2).text==null||response.images.get(2).text.equals("")) {
                holder.artistImage.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.background));
            }
            else {
                // resetViewBeforeLoading clears the old bitmap first, and the loaded image fades
                // in over 400 ms.
                ImageLoader.getInstance().displayImage(response.images.get(2).text, holder.artistImage, new DisplayImageOptions.Builder()
                        .cacheInMemory(true).resetViewBeforeLoading(true).showImageOnLoading(R.drawable.background)
                        .cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build());
            }}}

    @Override
    public void onError() {
    }

}
