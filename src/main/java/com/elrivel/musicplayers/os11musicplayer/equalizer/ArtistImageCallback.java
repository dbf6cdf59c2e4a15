package com.elrivel.musicplayers.os11musicplayer.equalizer;

import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.LastFm.Artist;
import com.elrivel.musicplayers.os11musicplayer.LastFm.ArtistInfoCallback;

/**
 * Sets the artist detail cover from Last.fm images, and shows the default background when the
 * chosen URL is empty.
 */
class ArtistImageCallback
    implements ArtistInfoCallback
{

    ArtistImageCallback(ListDetailFragment a_detailFragment)
    {
        owner = a_detailFragment;
    }


    @Override
    public void onSuccess(Artist artist)
    {
        if(artist==null)
            return;
        // Always uses the third image, so a list with fewer than three entries throws.
        if(artist.images!=null)
        {
            if(!artist.images.get(2).url.equals("")&&!artist.images.get(2).url.equals(null))
            {
                g_2.a()
                        .a(artist.images.get(2).url,
                                owner.coverImage,
                    new f_2().b(true).d(true)
                        .a(R.drawable.background)
                        .a(true)
                        .a(new com.b.a.b.c.b(400))
                        .a());
            }
            else {
                // A null artist or a null image list leaves the cover unchanged.
                owner.coverImage.setImageDrawable(owner.getResources().getDrawable(R.drawable.background));
            }
        }
    }

    @Override
    public void onError() {

    }


    final ListDetailFragment owner;

}
