/*
 * Closes the now-playing screen it was built with on any tap of the view it is attached to.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NowPlayingActivity activity ;

    FinishClickListener(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish() ;
    }
}
