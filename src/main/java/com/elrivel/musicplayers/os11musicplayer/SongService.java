/*
 * Runs music playback as a started Android service around one static MediaPlayer. onCreate reads
 * the shuffle preference, saves the current song number, creates the player, attaches equalizer,
 * virtualizer and bass boost from stored levels when they are enabled, and requests audio focus.
 * Each onStartCommand picks the current song from a list in PlayerState, indexed by
 * PlayerState.songNumber and chosen by shuffle or by the numeric status in the "noti" preferences.
 * It then plays the song, posts the media notification, records the play and publishes handlers
 * into PlayerState. playSong and updateNotification must see the same shuffle setting and
 * playbackSource so the notification names the song being played. onDestroy releases the effects,
 * focus and receivers, and also the player unless an end request is pending.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Handler;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

public class SongService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Fixed id passed to startForeground, so each updateNotification call replaces the same
     * notification.
     */
    static int notificationId = 1111;
    private static Notification notification;
    private static NotificationManager notificationManager;
    public static boolean isActive = false;
    /**
     * Set in onCreate; when false only the small contentView is filled.
     */
    private static boolean hasBigView = false;
    /**
     * Static so getMediaPlayer can hand it out; it is replaced in onCreate and set to null on the
     * non-end path of onDestroy.
     */
    static MediaPlayer mediaPlayer;
    /**
     * usePlaybackControls gates the lock screen RemoteControlClient calls in onStartCommand and
     * playSong.
     */
    static boolean isPaused = false, usePlaybackControls = false;
    public static Context appContext;
    String TAG = "SongService";
    static int playCount = 0;
    /**
     * Replaced by a new Timer on every successful playSong; onDestroy cancels whichever one is
     * current.
     */
    private static Timer progressTimer;
    private RemoteViews smallView, bigView;
    private ComponentName mediaButtonReceiver;
    private Bitmap albumArt;
    AudioManager audioManager;
    @SuppressLint("NewApi")
    RemoteControlClient remoteControlClient;
    /**
     * True only while a pause was caused by losing focus, so regaining focus resumes only playback
     * the user did not pause.
     */
    private boolean focusLost = false;
    private HeadsetPlugReceiver headsetReceiver;
    final Handler handler = new ProgressHandler(this);
    Bitmap cachedArt;
    /**
     * playbackSource is set only in the non-shuffle branch of onStartCommand and is read only when
     * the shuffle preference is off.
     */
    String repeatMode, playbackSource;
    SongInfo currentSong;
    private Equalizer equalizer;
    private Virtualizer virtualizer;
    private BassBoost bassBoost;
    IBinder binder = new SongServiceBinder(this);

    @Override
    public void onAudioFocusChange(int i) {
        // Focus loss codes are negative and gain codes positive, so every kind of loss, including
        // transient and duck, pauses, and a gain resumes only after a focus pause.
        if (i <= 0) {
            // Nothing is paused or remembered when playback is already stopped.
            if (!PlayerState.serviceStopped) {
                focusLost = true;
                PlaybackController.pause(this);
            }
        } else {
            if (focusLost) {
                focusLost = false;
                PlaybackController.play(this);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    boolean headsetPlugged = false;

    boolean headsetHintShown = false;
    boolean shuffle;
    long shuffleSeed;

    @Override
    public void onCreate() {
        // A missing seed reads as 0; the same seed is reused in onStartCommand to rebuild the same
        // shuffled order.
        SharedPreferences sp = getSharedPreferences("shuffle", MODE_PRIVATE);
        if (sp.getBoolean("shuffle", false)) {
            shuffle = true;
            shuffleSeed = sp.getLong("seed", 0);
        } else shuffle = false;
        // Created once here, registered on each start command and unregistered in onDestroy.
        headsetReceiver = new HeadsetPlugReceiver(this);
        SharedPreferences preferences = getSharedPreferences("service", Context.MODE_PRIVATE);
        SharedPreferences.Editor serviceEditor = preferences.edit();
        serviceEditor.putBoolean("status", true);
        // commit writes synchronously, so the flag is stored before the player is built.
        serviceEditor.commit();
        SharedPreferences pref = this.getSharedPreferences("noti", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("sno", PlayerState.songNumber);
        editor.commit();
        // The player must exist before the effects below, which attach to its audio session id.
        mediaPlayer = new MediaPlayer();  // create mediaPlayer instance

        SharedPreferences equalizerPrefs = this.getSharedPreferences("eqon", MODE_PRIVATE);
        boolean equalizerOn = equalizerPrefs.getBoolean("on", false);
        if (equalizerOn) {
            SharedPreferences sharedPreferences =
                    getSharedPreferences("equilizers", MODE_PRIVATE);
            // Priority 0 and the player's session id bind each effect to this player's output
            // only.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
            bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());

            equalizer.setEnabled(true);
            virtualizer.setEnabled(true);
            bassBoost.setEnabled(true);

            // Stored strengths are ints and are narrowed to short, the type the effect APIs take.
            virtualizer.setStrength((short) sharedPreferences.getInt("vi", 0));
            bassBoost.setStrength((short) sharedPreferences.getInt("bb", 0));

            // ------------------------------------------------------------------------------------ frequency range 60 Hz

            short band = equalizer.getBand(60000);
            // Each band stores a slider value around 15; subtracting 15 and multiplying by 100
            // gives millibels, so a stored 20 becomes 500 mB (+5 dB) and the default 15 becomes 0.
            // getBand takes milliHertz, hence 60000 for 60 Hz. A level the device rejects throws
            // IllegalArgumentException, which is dropped and leaves that band as it was.
            int p1 = sharedPreferences.getInt("1", 15);
            int progress = p1 - 15;
            try {
                equalizer.setBandLevel(band, (short) (progress * 100));
            } catch (IllegalArgumentException e) {
            }

            //-------------------------------------------------------------------------------------   next frequency range 230 Hz

            short band1 = equalizer.getBand(230000);
            int p2 = sharedPreferences.getInt("2", 15);
            int progress1 = p2 - 15;
            try {
                equalizer.setBandLevel(band1, (short) (progress1 * 100));
            } catch (IllegalArgumentException e) {
            }

            // next frequency range 910 Hz

            short band2 = equalizer.getBand(910000);
            int p3 = sharedPreferences.getInt("3", 15);
            int progress2 = p3 - 15;
            try {
                equalizer.setBandLevel(band2, (short) (progress2 * 100));
            } catch (IllegalArgumentException e) {
            }

            //------------------------------------------------------------------------------------ next frequency range  3600 Hz

            short band3 = equalizer.getBand(3600000);
            int p4 = sharedPreferences.getInt("4", 15);
            int progress3 = p4 - 15;
            try {
                equalizer.setBandLevel(band3, (short) (progress3 * 100));
            } catch (IllegalArgumentException e) {
            }

            //---------------------------------------------------------------------------------   next frequency range 14000 Hz

            short band4 = equalizer.getBand(14000000);
            int p5 = sharedPreferences.getInt("5", 15);
            int progress4 = p5 - 15;
            try {
                equalizer.setBandLevel(band4, (short) (progress4 * 100));
            } catch (IllegalArgumentException e) {
            }
        }

        // Static reference to this service, set on each creation.
        appContext = this;
        //request audio focus from the system
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus changes are delivered to onAudioFocusChange; updateRemoteMetadata requests focus
        // again for each song.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        //assign large notification view if collapsible is supported
        hasBigView = MediaUtils.supportsJellyBean();

        //assign playback control availability
        usePlaybackControls = MediaUtils.supportsIceCreamSandwich();

        // Creates a new Timer object
        progressTimer = new Timer();

        // Sets up an OnCompletionListener on mediaPlayer
        mediaPlayer.setOnCompletionListener(new SongCompletionListener(this));
        super.onCreate();
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.d("STATUS", shuffle + "");
        // Shuffle is read again on every start, since the preference can differ from what onCreate
        // saw.
        SharedPreferences sp = getSharedPreferences("shuffle", MODE_PRIVATE);
        if (sp.getBoolean("shuffle", false)) {
            shuffle = true;
            shuffleSeed = sp.getLong("seed", 0);
        } else shuffle = false;
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Register a receiver to detect when the headset is plugged or unplugged
        registerReceiver(headsetReceiver, filter);
        try {

            if (shuffle) {
                ArrayList<SongInfo> songs = MediaUtils.getAllSongs(this);
                // Seeding Random with the stored seed gives the same permutation on every start,
                // so songNumber keeps pointing at the same shuffled song as long as the seed and
                // the library are unchanged.
                Collections.shuffle(songs, new Random(shuffleSeed));
                PlayerState.shuffledSongs = songs;
                currentSong = PlayerState.shuffledSongs.get(PlayerState.songNumber);
            } else {
                SharedPreferences sharedPreferences = this.getSharedPreferences("noti", MODE_PRIVATE);
                // Status codes map to sources: 0 gives "", 1 albumb, 3 genre, 4 playlist, 6
                // folder, 7 fav, 8 intent, and any other value, such as 2 or 5, gives artist. An
                // empty source falls through to the all-songs list below.
                if (sharedPreferences.getInt("status", 0) == 0) playbackSource = "";
                else if (sharedPreferences.getInt("status", 0) == 1) playbackSource = "albumb";
                else if (sharedPreferences.getInt("status", 0) == 3) playbackSource = "genre";
                else if (sharedPreferences.getInt("status", 0) == 4) playbackSource = "playlist";
                else if (sharedPreferences.getInt("status", 0) == 6) playbackSource = "folder";
                else if (sharedPreferences.getInt("status", 0) == 7) playbackSource = "fav";
                else if (sharedPreferences.getInt("status", 0) == 8) playbackSource = "intent";
                else playbackSource = "artist";


                if (playbackSource.equals("albumb")) {
                    // Source lists are loaded only when PlayerState has none; an existing list is
                    // reused as it is.
                    if (PlayerState.albumSongs == null)
                        PlayerState.albumSongs = MediaUtils.getAllSongs(getApplicationContext());
                    currentSong = PlayerState.albumSongs.get(PlayerState.songNumber);
                } else if (playbackSource.equals("playlist")) {
                    if (PlayerState.playlistMembers == null)
                        PlayerState.playlistMembers = MediaUtils.getPlaylistSongs(this, sharedPreferences.getLong("playid", 0));

                    currentSong = PlayerState.playlistMembers.get(PlayerState.songNumber);
                } else if (playbackSource.equals("artist")) {
                    if (PlayerState.artistSongs == null)
                        PlayerState.artistSongs = MediaUtils.getSongsByArtist(this.getApplicationContext(), sharedPreferences.getString("artname", ""));
                    currentSong = PlayerState.artistSongs.get(PlayerState.songNumber);
                } else if (playbackSource.equals("genre")) {
                    if (PlayerState.genreSongs == null)
                        PlayerState.genreSongs = MediaUtils.getSongsByGenre(getApplicationContext(), sharedPreferences.getLong("genid", 0));
                    currentSong = PlayerState.genreSongs.get(PlayerState.songNumber);
                } else if (playbackSource.equals("folder")) {
                    // Folder mode indexes songIds by the stored position_folder rather than
                    // songNumber, and stores the song in PlayerState.currentSong, where
                    // updateNotification reads it.
                    currentSong = MediaUtils.getSongByPath(PlayerState.songIds.get(sharedPreferences.getInt("position_folder", 0)), this);
                    PlayerState.currentSong = currentSong;
                } else if (playbackSource.equals("intent")) {
                    // For intent playback, PlayerState.currentTitle is looked up as a file path.
                    currentSong = MediaUtils.getSongByPath(PlayerState.currentTitle, this);
                } else if (playbackSource.equals("fav")) {
                    currentSong = PlayerState.favoriteSongs.get(PlayerState.songNumber);
                } else {
                    currentSong = PlayerState.allSongs.get(PlayerState.songNumber);
                }
            }
            // Registration runs before playSong so the remote control client exists when playSong
            // sets its metadata and state.
            if (usePlaybackControls) {
                registerMediaButton();
            }

            //play the song
            playSong(currentSong.getFilePath(), currentSong);

            // The notification is rebuilt after playback starts, reading the same list and index
            // as above.
            updateNotification();

            final PlayHistoryDatabase playHistoryDatabase = new PlayHistoryDatabase(this);
            // The history row is built from the SongInfo with the file path passed in two
            // positions and the duration as a string, and the song id is narrowed to int as the
            // key.
            playHistoryDatabase.recordPlay(new Song(currentSong.getSongId(), currentSong.toString(), currentSong.getArtist(), currentSong.getAlbum(), "" + currentSong.getAlbumId(), currentSong.getComposer(), currentSong.getFilePath(), "" + currentSong.getDuration(), currentSong.getFilePath(), 0), (int) currentSong.getSongId());
            Log.d("Here", "Here " + currentSong.getTrackNumber());
            // New handlers bound to this instance replace the ones in PlayerState on every start.
            PlayerState.songChangeHandler = new Handler(new SongChangeCallback(this));

            PlayerState.seekHandler = new Handler(new SeekCallback(this));
            PlayerState.commandHandler = new Handler(new PlaybackCommandHandler(this));

        }catch (Exception e){
            e.printStackTrace();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until it is started again.
        return START_NOT_STICKY;
    }

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @SuppressLint("NewApi")
    final void updateNotification() {
        String nTitle, nAlbum;
        SharedPreferences sp = getSharedPreferences("shuffle", MODE_PRIVATE);
        // The shuffle choice is re-read from preferences here rather than taken from the shuffle
        // field.
        if (sp.getBoolean("shuffle", false)) {
            nTitle = PlayerState.shuffledSongs.get(PlayerState.songNumber).getTitle();
            nAlbum = PlayerState.shuffledSongs.get(PlayerState.songNumber).getAlbum();
        } else if (playbackSource.equals("albumb")) {
            nTitle = PlayerState.albumSongs.get(PlayerState.songNumber).getTitle();
            nAlbum = PlayerState.albumSongs.get(PlayerState.songNumber).getAlbum();
        } else if (playbackSource.equals("artist")) {
            nTitle = PlayerState.artistSongs.get(PlayerState.songNumber).getTitle();
            nAlbum = PlayerState.artistSongs.get(PlayerState.songNumber).getAlbum();
        } else if (playbackSource.equals("genre")) {
            nTitle = PlayerState.genreSongs.get(PlayerState.songNumber).getTitle();
            nAlbum = PlayerState.genreSongs.get(PlayerState.songNumber).getAlbum();
        } else if (playbackSource.equals("playlist")) {
            nTitle = PlayerState.playlistMembers.get(PlayerState.songNumber).getTitle();
            nAlbum = PlayerState.playlistMembers.get(PlayerState.songNumber).getAlbum();
        } else if (playbackSource.equals("folder")) {
            nTitle = PlayerState.currentSong.getTitle();
            nAlbum = PlayerState.currentSong.getAlbum();
        } else if (playbackSource.equals("fav")) {
            nTitle = PlayerState.favoriteSongs.get(PlayerState.songNumber).getTitle();
            nAlbum = PlayerState.favoriteSongs.get(PlayerState.songNumber).getAlbum();
        } else if (playbackSource.equals("intent")) {
            nTitle = currentSong.getTitle();
            nAlbum = currentSong.getAlbum();
        } else {
            // An out-of-range songNumber falls back to the first song; an empty list still throws
            // here.
            try {
                nTitle = PlayerState.allSongs.get(PlayerState.songNumber).getTitle();
                nAlbum = PlayerState.allSongs.get(PlayerState.songNumber).getAlbum();
            } catch (IndexOutOfBoundsException ex) {
                nTitle = PlayerState.allSongs.get(0).getTitle();
                nAlbum = PlayerState.allSongs.get(0).getAlbum();
            }
        }


        //assign small notification view --- generate view
        smallView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);
        bigView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.big_notification);

        //get manager reference
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //set up notification information
        notification = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.drawable.notification_image).setContentTitle(nTitle).build();

        //add playback button commands
        attachPendingIntents(smallView);
        attachPendingIntents(bigView);

        //for small on JellyBean
        notification.contentView = smallView;
        if (hasBigView) {
            //for big on JellyBean
            notification.bigContentView = bigView;
        }

        //get album art
        try {

            // getAlbumId() is passed to the art loader as the lookup key, the same way
            // updateRemoteMetadata does.
            long albumId = 0;
            // Any failure while picking the id or loading art, such as a null list, is caught, so
            // the notification is still posted without art.
            if (sp.getBoolean("shuffle", false)) {
                albumId = PlayerState.shuffledSongs.get(PlayerState.songNumber).getAlbumId();
            } else if (playbackSource.equals("albumb")) {
                albumId = PlayerState.albumSongs.get(PlayerState.songNumber).getAlbumId();
            } else if (playbackSource.equals("artist")) {
                albumId = PlayerState.artistSongs.get(PlayerState.songNumber).getAlbumId();
            } else if (playbackSource.equals("genre")) {
                albumId = PlayerState.genreSongs.get(PlayerState.songNumber).getAlbumId();
            } else if (playbackSource.equals("playlist")) {
                albumId = PlayerState.playlistMembers.get(PlayerState.songNumber).getAlbumId();
            } else if (playbackSource.equals("folder")) {
                albumId = PlayerState.currentSong.getAlbumId();
            } else if (playbackSource.equals("folder")) {
                albumId = currentSong.getAlbumId();
            } else if (playbackSource.equals("intent")) {
                albumId = currentSong.getAlbumId();
            } else {
                albumId = PlayerState.allSongs.get(PlayerState.songNumber).getAlbumId();
            }
            albumArt = MediaUtils.loadAlbumArt(getApplicationContext(), albumId);
            notification.contentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
            if (hasBigView) {
                notification.bigContentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When playback is stopped, the play button shows and the notification is not ongoing.
        // stopForeground(false) below then drops foreground state while leaving the notification
        // up, so it can be dismissed.
        if (PlayerState.serviceStopped) {
            Log.d("ELLI", "WORK");
            //button gone & button visible
            notification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            // for big on JellyBean
            if (hasBigView) {
                notification.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            }
        } else {
            // While playing, FLAG_ONGOING_EVENT keeps the notification from being swiped away.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            Log.d("ALLI", "WORK");
            //button gone & button visible
            notification.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
            // For big  on JellyBean...
            if (hasBigView) {
                //button visible & button gone
                notification.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
            }
        }

        notification.contentView.setTextViewText(R.id.textSongName, nTitle);
        notification.contentView.setTextViewText(R.id.textAlbumName, nAlbum);

        // for big on JellyBean
        if (hasBigView) {
            notification.bigContentView.setTextViewText(R.id.textSongName, nTitle);
            notification.bigContentView.setTextViewText(R.id.textAlbumName, nAlbum);
        }

        //make the notification appear
        Log.d("Eroor", "afsdfsdfsdfs");
        // startForeground runs on every call, even when stopped, so the notification is posted
        // before the stopped case leaves foreground.
        startForeground(notificationId, notification);
        if (PlayerState.serviceStopped) {
            stopForeground(false);
        }
    }

    /**
     * Each button gets a broadcast PendingIntent with request code 0; they stay distinct because
     * their actions differ, and FLAG_UPDATE_CURRENT refreshes an existing one instead of making
     * another.
     */
    public void attachPendingIntents(RemoteViews remoteView) {
        Intent previous = new Intent("com.fourhorsemen.muiscplayer.previous");
        Intent close = new Intent("com.fourhorsemen.muiscplayer.delete");
        Intent pause = new Intent("com.fourhorsemen.muiscplayer.pause");
        Intent next = new Intent("com.fourhorsemen.muiscplayer.next");
        Intent play = new Intent("com.fourhorsemen.muiscplayer.play");
        Intent open = new Intent("com.fourhorsemen.muiscplayer.open");

        remoteView.setOnClickPendingIntent(R.id.btnPrevious, PendingIntent.getBroadcast(getApplicationContext(), 0, previous, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteView.setOnClickPendingIntent(R.id.btnDelete, PendingIntent.getBroadcast(getApplicationContext(), 0, close, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteView.setOnClickPendingIntent(R.id.btnPause, PendingIntent.getBroadcast(getApplicationContext(), 0, pause, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteView.setOnClickPendingIntent(R.id.btnNext, PendingIntent.getBroadcast(getApplicationContext(), 0, next, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteView.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getBroadcast(getApplicationContext(), 0, play, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteView.setOnClickPendingIntent(R.id.gf, PendingIntent.getBroadcast(getApplicationContext(), 0, open, PendingIntent.FLAG_UPDATE_CURRENT));

    }

    @Override
    public void onDestroy() {
        // Unregister receiver to detect headset plugged/unplugged
        unregisterReceiver(headsetReceiver);
        // The progress timer is cancelled so no further ticks run against a destroyed service.
        progressTimer.cancel();
        // Effects exist only when the equalizer preference was on in onCreate, hence the null
        // checks.
        if (equalizer != null)
            equalizer.release();
        if (virtualizer != null)
            virtualizer.release();
        if (bassBoost != null)
            bassBoost.release();
        // Focus, the media button receiver and the lock screen client go with the service.
        audioManager.abandonAudioFocus(this);
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        audioManager.unregisterRemoteControlClient(remoteControlClient);
        SharedPreferences pref = this.getSharedPreferences("noti", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The current song number is saved as sno, as onCreate did.
        editor.putInt("sno", PlayerState.songNumber);
        editor.commit();
        SharedPreferences preference = this.getSharedPreferences("end", MODE_PRIVATE);
        final boolean endRequested = preference.getBoolean("end", false);
        // A pending end request is consumed by resetting it to false; the player is then paused
        // and the notification removed, but the player is not stopped or released.
        if (endRequested) {
            Log.d("mini", "mint");
            SharedPreferences preferences = this.getSharedPreferences("end", MODE_PRIVATE);
            final SharedPreferences.Editor endEditor = preferences.edit();
            endEditor.putBoolean("end", false);
            endEditor.commit();
            PlaybackController.pause(this);
            stopForeground(true);

        } else {
            // Otherwise the player is stopped, released and nulled, so getMediaPlayer returns null
            // afterwards.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            super.onDestroy();
        }
    }

    @SuppressLint("NewApi")
    final void playSong(String filePath, SongInfo song) {

        try {
            // Metadata and the playing state go to the lock screen client before the file is
            // opened.
            if (usePlaybackControls) {
                //playing from media control
                updateRemoteMetadata(song);
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }
            SharedPreferences pref = this.getSharedPreferences("noti", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // The number being played is stored under number in the noti preferences.
            editor.putInt("number", PlayerState.songNumber);
            editor.commit();
            // reset returns the player to its idle state, the only one where setDataSource is
            // allowed; prepare then blocks until the file is ready, so start can follow at once.
            mediaPlayer.reset();
            Log.d("Path", filePath);
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // A new timer ticking every 100 ms starts on each song, in place of the last one.
            progressTimer.cancel();
            progressTimer = new java.util.Timer();
            progressTimer.scheduleAtFixedRate(new ProgressTimerTask(this), 0, 100);
        } catch (IOException io) {
            Toast.makeText(this, "This song can't be played", Toast.LENGTH_LONG).show();
            io.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private void registerMediaButton() {
        //pointing to your receiver
        mediaButtonReceiver = new ComponentName(getApplicationContext(), new NotificationBroadcast().getClassName());
        try {
            // Register media (headset) button event receiver
            if (remoteControlClient == null) {
                //register
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(mediaButtonReceiver);
                //create intent
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                //create RCC
                remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                //register on lock screen controls
                audioManager.registerRemoteControlClient(remoteControlClient);
            }
            //flags
            remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_STOP);
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    private void updateRemoteMetadata(SongInfo song) {
        // Without a registered client this method does nothing, including the focus request at its
        // end.
        if (remoteControlClient != null) {
            // editMetadata(true) starts from empty metadata, so fields from the previous song do
            // not linger.
            RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, song.getAlbum());
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, song.getArtist());
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, song.getTitle());
            Bitmap albumArt = null;
            albumArt = MediaUtils.loadAlbumArt(getApplicationContext(), song.getAlbumId());
            // Songs without album art use the app's background drawable.
            if (albumArt == null) {
                albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.background);
            }
            // The chosen bitmap, fallback included, is kept in cachedArt.
            cachedArt = albumArt;
            //put
            metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, albumArt);
            //apply
            metadataEditor.apply();
            // Focus is requested again for every song shown on the lock screen.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }
}
