package com.elrivel.musicplayers.os11musicplayer.LastFm;

/**
 * Lets the OkHttp cache answer Last.fm lookups: a cached reply is used for a week and, stale, for
 * up to a year.
 */
class RequestInterceptor implements retrofit.RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        // 604800 seconds is one week; 31536000 seconds is 365 days.
        request.addHeader("Cache-Control", "public, max-age=" + (60 * 60 * 24 * 7) + ", max-stale=" + (60 * 60 * 24 * 365));
    }
}
