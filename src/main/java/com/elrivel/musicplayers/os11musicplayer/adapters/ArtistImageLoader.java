package com.elrivel.musicplayers.os11musicplayer.adapters;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrivel.musicplayers.os11musicplayer.LastFm.Artist;
import com.elrivel.musicplayers.os11musicplayer.LastFm.ArtistInfoCallback;
import com.elrivel.musicplayers.os11musicplayer.R;

/**
 * Puts the LastFm artist image into one row, or the placeholder if the URL is empty.
 */
class ArtistImageLoader implements  ArtistInfoCallback {

    final ArtistAdapter owner;
    final ArtistViewHolder holder;

    ArtistImageLoader( ArtistAdapter owner, ArtistViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Artist response) {
        if (response != null && response.images != null) {
            // fall back to the placeholder when the image url is empty
            if(response.images.get(2).text.equals("")||response.images.get(2).text.equals(null)) {
                holder.artistImage.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.background));
            }
            else {
                // Loads the image with the background as placeholder and a 400 value passed to the
                // loader's display option.
                ImageLoader.getInstance().displayImage(response.images.get(2).text, holder.artistImage, new DisplayImageOptions.Builder()
                        .cacheInMemory(true).resetViewBeforeLoading(true).showImageOnLoading(R.drawable.background)
                        .cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build());
            }}}

    @Override
    public void onError() {
    }

}
