package com.elrivel.musicplayers.os11musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elrivel.musicplayers.os11musicplayer.LastFm.LastFmClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, as the phone's system would play it under Robolectric: it launches the app from
 * SplashActivity, answers the storage permission as a user granting it, starts the activity asked
 * for, runs the SongService the app starts (create once, then a start command per intent; a stop
 * destroys it) and tells the activity manager that it runs, and idles the main looper.
 */
public class PhoneHost {

    private static Application application;
    private static ServiceController<SongService> service;
    private static int startId;

    /** Launches SplashActivity, grants its permission request and returns the MainActivity it opens. */
    public static MainActivity launch() {
        // A fresh process: the app's song, album, artist and genre lists, image loader and Last.fm
        // client, static across Robolectric tests, start anew.
        PlayerState.allSongs = new ArrayList<SongInfo>();
        PlayerState.allAlbums.clear();
        PlayerState.allArtists.clear();
        PlayerState.allGenres.clear();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ReflectionHelpers.setStaticField(LastFmClient.class, "instance", null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Drives each service intent the app started or stopped since the last call. */
    public static void runStartedServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            service = null;
        }
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(SongService.class, intent).create();
                setRunning(true);
            }
            // Android runs onStartCommand on the main looper soon after startService. Here it runs
            // only when this method is called.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        if (service != null && (app.getNextStoppedService() != null || shadowOf(service.get()).isStoppedBySelf())) {
            // Android keeps a stopped service alive while clients are still bound to it. Here it
            // is destroyed regardless.
            service.destroy();
            service = null;
            setRunning(false);
        }
    }

    private static void setRunning(boolean running) {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(application, SongService.class);
            info.started = true;
            services.add(info);
        }
        ActivityManager am = application.getSystemService(ActivityManager.class);
        shadowOf(am).setServices(services);
    }

    /** Idles the main looper, running the services the app started meanwhile. */
    public static void idle() {
        do {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
        } while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
    }
}
