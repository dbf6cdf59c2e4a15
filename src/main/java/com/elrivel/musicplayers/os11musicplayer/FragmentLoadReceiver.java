/*
 * Responds to the load-fragment broadcast by switching the tab icons to the library tab and
 * opening a detail list for an album or an artist. The intent extras carry a type selector, an id
 * under "idd" and a title under "album". A new LibraryFragment and ListDetailFragment are built on
 * each broadcast and handed together to MainActivity.replaceAndPush.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.equalizer.LibraryFragment;
import com.elrivel.musicplayers.os11musicplayer.equalizer.ListDetailFragment;

class FragmentLoadReceiver extends BroadcastReceiver {

    final MainActivity activity;

    FragmentLoadReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action is handled; any other intent leaves the screen unchanged.
        if (intent.getAction().equals("com.elrivel.musicplayers.broadcast.LoadFrag")) {

            activity.libraryOff.setVisibility(View.GONE);
            activity.settingsOn.setVisibility(View.GONE);
            activity.searchOn.setVisibility(View.GONE);
            activity.equalizerOn.setVisibility(View.GONE);
            // libraryOn is the only on icon left visible, while every other tab shows its off
            // icon.
            activity.libraryOn.setVisibility(View.VISIBLE);
            activity.settingsOff.setVisibility(View.VISIBLE);
            activity.searchOff.setVisibility(View.VISIBLE);
            activity.equalizerOff.setVisibility(View.VISIBLE);

            // type 0 opens the list as an album, and any other value, not only 1, opens it as an
            // artist. Both branches read the title from the "album" extra.
            if (intent.getExtras().getInt("type") == 0) {
                LibraryFragment libraryFragment = new LibraryFragment();
                ListDetailFragment listDetailFragment = new ListDetailFragment();

                listDetailFragment.setSource("Album",
                        intent.getExtras().getLong("idd"),intent.getExtras().getString("album"));
                activity.replaceAndPush(listDetailFragment, libraryFragment);
            } else {
                LibraryFragment libraryFragment = new LibraryFragment();
                ListDetailFragment listDetailFragment = new ListDetailFragment();

                listDetailFragment.setSource("Artist",
                        intent.getExtras().getLong("idd"),intent.getExtras().getString("album"));
                activity.replaceAndPush(listDetailFragment, libraryFragment);
            }

        }
    }
}
