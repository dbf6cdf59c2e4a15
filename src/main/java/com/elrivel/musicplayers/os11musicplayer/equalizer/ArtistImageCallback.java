/*
 * Receives Last.fm artist info for an artist detail screen and shows the artist's picture in that
 * screen's cover image through Universal Image Loader.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.LastFm.Artist;
import com.elrivel.musicplayers.os11musicplayer.LastFm.ArtistInfoCallback;

class ArtistImageCallback
    implements ArtistInfoCallback
{

    ArtistImageCallback(ListDetailFragment detailFragment)
    {
        owner = detailFragment;
    }


    @Override
    public void onSuccess(Artist artist)
    {
        // A null artist leaves the cover untouched, and so does a null image list.
        if(artist==null)
            return;
        // Uses the third image; with fewer images or an empty URL the placeholder is shown.
        if(artist.images!=null)
        {
            if(artist.images.size()>2&&artist.images.get(2).text!=null&&!artist.images.get(2).text.equals(""))
            {
                // The image is cached in memory and on disk, the view is reset before loading, the
                // background drawable shows while loading, and the picture fades in over 400 ms.
                ImageLoader.getInstance()
                        .displayImage(artist.images.get(2).text,
                                owner.coverImage,
                    new DisplayImageOptions.Builder().cacheInMemory(true).resetViewBeforeLoading(true)
                        .showImageOnLoading(R.drawable.background)
                        .cacheOnDisk(true)
                        .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                        .build());
            }
            else {
                owner.coverImage.setImageDrawable(owner.coverImage.getResources().getDrawable(R.drawable.background));
            }
        }
    }

    /**
     * Errors are ignored, so the cover keeps whatever it showed before.
     */
    @Override
    public void onError() {

    }


    final ListDetailFragment owner;

}
