package com.elrivel.musicplayers.os11musicplayer.adapters;

import com.b.a.b.f_2;
import com.b.a.b.g_2;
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
                g_2.a().a(response.images.get(2).text, holder.artistImage, new f_2()
                        .b(true).d(true).a(R.drawable.background)
                        .a(true).a(new com.b.a.b.c.b(400)).a());
            }}}

    @Override
    public void onError() {
    }

}
