/*
 * Drives playback through the mini player, the now-playing screen, the notification, media button
 * and headset broadcasts, and PlaybackController, reading the result from the shadow MediaPlayer.
 * Each case starts from reset static player state and a three-song library, and @After stops the
 * service. The click and key helpers run the main looper after each action, so broadcasts and
 * service commands finish before the asserts.
 */
package com.elrivel.musicplayers.os11musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.musicplayers.os11musicplayer.equalizer.ListDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PlaybackControlsTest {

    /**
     * The index matches the file letter a, b, c that playing() compares against.
     */
    static final String[] TITLES = {"Amber", "Blue Hour", "Cinder"};
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity main;

    /** A fresh process: the phone holds three songs, only Tides has album art (40x30). */
    @Before
    public void launch() throws Exception {
        // Static fields outlive a single case in the same JVM, so they are reset to mimic a new
        // process.
        PlayerState.songNumber = 0;
        PlayerState.serviceStopped = true;
        SongService.mediaPlayer = null;
        File art = File.createTempFile("tides", ".png");
        art.deleteOnExit();
        // A blank 40x30 PNG. Its width of 40 is how the later asserts recognise the Tides art.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", art);
        // Only the Blue Hour row has the eighth column, the art file path.
        MediaLibraryStub.install("/m/a.mp3\tAmber\tOtto Reyes\tDust Roads\tRock\t180000\t1700000100\n"
                + "/m/b.mp3\tBlue Hour\tNora Vale\tTides\tJazz\t200000\t1700000000\t" + art + "\n"
                + "/m/c.mp3\tCinder\tOtto Reyes\tDust Roads\tRock\t150000\t1700000200\n");
        main = PhoneHost.launch();
    }

    @After
    public void systemEndsTheService() {
        app.stopService(new Intent(app, SongService.class));
        PhoneHost.idle();
    }

    /** The song the player holds, with " paused" when it does not play. */
    static String playing() {
        // Needs SongService.mediaPlayer to be set. It returns null when the data source matches
        // none of the three files.
        DataSource source = shadowOf(SongService.mediaPlayer).getDataSource();
        for (int i = 0; i < 3; i++) {
            if (source.equals(DataSource.toDataSource("/m/" + (char) ('a' + i) + ".mp3"))) {
                return TITLES[i] + (SongService.mediaPlayer.isPlaying() ? "" : " paused");
            }
        }
        return null;
    }

    static void click(View view) {
        view.performClick();
        PhoneHost.idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int artWidth(View root, int id) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    View view(int id) {
        return main.findViewById(id);
    }

    /**
     * Opens the songs tab if the list is not shown yet. A manual 480x1600 layout makes the list
     * create its rows, so the row index is a child index and only works for rows that fit.
     */
    void tapSong(int row) {
        if (view(R.id.songs_recyclerview) == null) {
            click(view(R.id.songs));
        }
        RecyclerView list = (RecyclerView) view(R.id.songs_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        click(list.getChildAt(row).findViewById(R.id.dd));
    }

    /** Plays Dust Roads from its album page, then skips to its second song, Cinder. */
    void playTheAlbumsSecondSong() {
        ListDetailFragment album = new ListDetailFragment();
        album.setSource("Album", 0, "Dust Roads");
        main.replaceFragment(album);
        PhoneHost.idle();
        click(view(R.id.play_song));
        click(view(R.id.btnNext));
    }

    ShadowNotificationManager shade() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    View notification() {
        // Inflates the posted notification's RemoteViews into a frame so its text can be read and
        // its buttons clicked.
        return shade().getNotification(SongService.notificationId).contentView.apply(app, new FrameLayout(app));
    }

    /**
     * The down time is given by the caller, so an up event can carry the same down time as its
     * press.
     */
    void key(int code, int action, long downTime) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        app.sendBroadcast(intent.putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(downTime, SystemClock.uptimeMillis(), action, code, 0)));
        PhoneHost.idle();
    }

    void press(int code) {
        key(code, KeyEvent.ACTION_DOWN, SystemClock.uptimeMillis());
    }

    /**
     * Moves the main looper's clock forward, which plays simulated time for the shadow player.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        PhoneHost.idle();
    }

    @Test
    public void miniPlayerPlaysPausesSkipsAndShowsTheSong() {
        // Cinder is row 2. After the service ends, Play resumes Cinder. Next wraps to Amber, and
        // Previous twice wraps back through Cinder to Blue Hour.
        tapSong(2);
        click(view(R.id.btnPause));
        assertEquals("Cinder paused", playing());
        assertEquals(View.VISIBLE, view(R.id.btnPlay).getVisibility());
        // Calling the @After step here ends the service mid-case, so Play has to bring playback
        // back.
        systemEndsTheService();

        click(view(R.id.btnPlay));
        assertEquals("Cinder", playing());
        assertEquals(View.GONE, view(R.id.btnPlay).getVisibility());
        click(view(R.id.btnNext));
        assertEquals("Amber", playing());
        assertEquals("Amber Otto Reyes-Dust Roads", text(screen(main), R.id.nameofmusic));
        click(view(R.id.btnPrevious));
        click(view(R.id.btnPrevious));
        assertEquals("Blue Hour", playing());
        assertEquals("Nora Vale", text(screen(main), R.id.artist_name));
        assertEquals(40, artWidth(screen(main), R.id.arist_image));
        click(view(R.id.btnPause));
        click(view(R.id.btnPlay));
        assertEquals("Blue Hour", playing());
    }

    @Test
    public void nowPlayingFollowsTheShuffledPlayer() throws Exception {
        click(view(R.id.songs));
        click(view(R.id.shuffle));
        // Started activities are not created automatically, so the recorded intent is used to
        // build the now-playing screen.
        click(view(R.id.call_new));
        NowPlayingActivity now = Robolectric.buildActivity(NowPlayingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = screen(now);
        assertTrue(text(screen, R.id.nameofmusic).startsWith(playing() + " "));
        assertEquals(artWidth(screen(main), R.id.arist_image), artWidth(screen, R.id.artist_pic));

        // After 30 s of looper time, the loop waits up to 100 times 50 ms of real time for the
        // elapsed label to read 00:30.
        idleFor(30000);
        for (int i = 0; i < 100 && !text(screen, R.id.current).equals("00:30"); i++) {
            Thread.sleep(50);
            PhoneHost.idle();
        }
        int duration = SongService.mediaPlayer.getDuration();
        assertEquals("00:30", text(screen, R.id.current));
        assertEquals(MediaUtils.formatDuration(duration), text(screen, R.id.full));
        // Integer percent: 30000 ms of a 200000 ms song would give 15.
        assertEquals(30000 * 100 / duration, now.seekBar.getProgress());
        now.seekBar.setProgress(50);
        shadowOf(now.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(now.seekBar);
        PhoneHost.idle();
        // 50 percent puts the player at half the duration, compared in whole seconds.
        assertEquals(duration / 2000, SongService.mediaPlayer.getCurrentPosition() / 1000);

        ((SeekBar) now.findViewById(R.id.volume)).setProgress(3);
        assertEquals(3, ((AudioManager) now.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        click(now.findViewById(R.id.btnPause));
        assertTrue(playing().endsWith(" paused"));
        click(now.findViewById(R.id.btnPlay));
        click(now.findViewById(R.id.btnNext));
        assertTrue(text(screen, R.id.nameofmusic).startsWith(playing() + " "));
        click(now.findViewById(R.id.btnPrevious));
        assertTrue(text(screen, R.id.nameofmusic).startsWith(playing() + " "));
        click(now.findViewById(R.id.cancel));
        assertTrue(now.isFinishing());
    }

    @Test
    public void nowPlayingsPlayShowsTheSongOfTheListItResumes() {
        tapSong(0);
        click(view(R.id.call_new));
        NowPlayingActivity now = Robolectric.buildActivity(NowPlayingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Album playback starts from the main screen while the now-playing screen is open. Pause
        // and Play there must resume Cinder and show its bare title.
        playTheAlbumsSecondSong();
        click(now.findViewById(R.id.btnPause));
        click(now.findViewById(R.id.btnPlay));
        assertEquals("Cinder", playing());
        assertEquals("Cinder", text(screen(now), R.id.nameofmusic));
    }

    @Test
    public void theEndedServiceReleasesItsPlayerAndGivesUpTheAudioFocus() {
        tapSong(0);
        MediaPlayer player = SongService.mediaPlayer;
        systemEndsTheService();
        // END is the shadow player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(shadowOf(audio).getLastAbandonedAudioFocusListener() instanceof SongService);
    }

    @Test
    public void notificationShowsTheSongAndItsButtonsAct() {
        tapSong(1);
        View bar = notification();
        assertEquals("Blue Hour", text(bar, R.id.textSongName));
        assertEquals("Tides", text(bar, R.id.textAlbumName));
        assertEquals(40, artWidth(bar, R.id.imageViewAlbumArt));
        // The bar is inflated once for clicking; notification() inflates a fresh copy to read the
        // updated text.
        click(bar.findViewById(R.id.btnNext));
        assertEquals("Cinder", playing());
        assertEquals("Dust Roads", text(notification(), R.id.textAlbumName));
        click(bar.findViewById(R.id.btnPause));
        assertEquals("Cinder paused", playing());
        assertEquals(View.VISIBLE, notification().findViewById(R.id.btnPlay).getVisibility());
        click(bar.findViewById(R.id.btnPlay));
        click(bar.findViewById(R.id.btnPrevious));
        assertEquals("Blue Hour", playing());
        click(bar.findViewById(R.id.gf));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Delete pauses, removes the notification and stores end = true; ending the service then
        // sets it back to false.
        click(bar.findViewById(R.id.btnDelete));
        assertEquals("Blue Hour paused", playing());
        assertEquals(0, shade().size());
        SharedPreferences end = app.getSharedPreferences("end", 0);
        assertTrue(end.getBoolean("end", false));
        systemEndsTheService();
        assertFalse(end.getBoolean("end", true));
    }

    @Test
    public void mediaButtonsAndUnpluggingTheHeadset() {
        tapSong(0);
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals("Amber paused", playing());
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals("Amber", playing());
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Blue Hour", playing());
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Amber", playing());
        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertEquals("Amber paused", playing());
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals("Amber", playing());
        // Two STOP presses leave Amber paused, and PLAY resumes it so the headset checks start
        // from playback.
        press(KeyEvent.KEYCODE_MEDIA_STOP);
        press(KeyEvent.KEYCODE_MEDIA_STOP);
        assertEquals("Amber paused", playing());
        press(KeyEvent.KEYCODE_MEDIA_PLAY);

        // Headset state 1 keeps playing; state 0 pauses.
        main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        PhoneHost.idle();
        assertEquals("Amber", playing());
        main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        PhoneHost.idle();
        assertEquals("Amber paused", playing());
    }

    @Test
    public void theEndOfASongPlaysTheNextOfItsListShuffledWhenShuffleIsOn() {
        tapSong(2);
        // Cinder lasts 150000 ms, so idling that long reaches its end and wraps to Amber. With
        // shuffle on, one full duration later the song at index 1 of the shuffled list plays.
        idleFor(150000);
        assertEquals("Amber", playing());

        click(view(R.id.shuffle));
        idleFor(SongService.mediaPlayer.getDuration());
        assertEquals(PlayerState.shuffledSongs.get(1).getTitle(), playing());
    }

    @Test
    public void eachSongPlayedIsListedUnderMostPlayed() {
        tapSong(0);
        tapSong(1);
        tapSong(1);
        // Blue Hour was tapped twice and last, and it appears once, first; Amber is second, so the
        // list has 2 entries.
        List<SongInfo> mostPlayed = MediaUtils.getPlaylistSongs(main, -2);
        assertEquals(2, mostPlayed.size());
        assertEquals("Blue Hour", mostPlayed.get(0).getTitle());
        assertEquals("/m/a.mp3", mostPlayed.get(1).getFilePath());
    }

    @Test
    public void commandsSetThePlayerAndTheSavedFlags() {
        tapSong(1);
        SharedPreferences service = app.getSharedPreferences("service", 0);
        // Pause saves song number 1 under noti/sno, sets service status false and end true, and
        // marks the service stopped. Play reverses the last three.
        PlaybackController.pause(app);
        PhoneHost.idle();
        assertEquals("Blue Hour paused", playing());
        assertTrue(PlayerState.serviceStopped);
        assertEquals(1, app.getSharedPreferences("noti", 0).getInt("sno", -1));
        assertFalse(service.getBoolean("status", true));
        assertTrue(service.getBoolean("end", false));

        PlaybackController.play(app);
        PhoneHost.idle();
        assertEquals("Blue Hour", playing());
        assertFalse(PlayerState.serviceStopped);
        assertTrue(service.getBoolean("status", false));
        assertFalse(service.getBoolean("end", true));

        PlaybackController.stop(app);
        PhoneHost.idle();
        assertEquals("Blue Hour paused", playing());
        assertTrue(PlayerState.serviceStopped);
        assertTrue(service.getBoolean("end", false));
        assertEquals(0, shade().size());
    }

    @Test
    public void seekingGoesToWholeSecondsOfThePercentAndKeepsTheAlbumsSongShown() {
        playTheAlbumsSecondSong();
        assertEquals("Cinder", playing());
        // 37 percent of Cinder's 150000 ms is 55500 ms, which is 55 s. For 215500 ms, 37 percent
        // is 79735, kept as whole seconds: 79000.
        PlaybackController.seekTo(app, 37);
        PhoneHost.idle();
        assertEquals(55, SongService.mediaPlayer.getCurrentPosition() / 1000);
        assertEquals("Cinder Otto Reyes-Dust Roads", text(screen(main), R.id.nameofmusic));
        assertEquals(79000, new SeekCalculator().computeSeekOffset(37, 215500));
    }

    /**
     * A short press: down and up carry the same down time, with no looper time between them.
     */
    void hook() {
        long down = SystemClock.uptimeMillis();
        key(KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.ACTION_DOWN, down);
        key(KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.ACTION_UP, down);
    }

    @Test
    public void theHeadsetHookTogglesOnOnePressSkipsOnTwoAndGoesBackOnALongOne() throws Exception {
        tapSong(0);
        Thread.sleep(600); // presses are told apart by the wall clock
        hook();
        // 600 ms of looper time lets a pending single press act, which pauses. A double press
        // skips to Blue Hour and plays it.
        idleFor(600);
        assertEquals("Amber paused", playing());
        hook();
        hook();
        idleFor(600);
        assertEquals("Blue Hour", playing());

        Thread.sleep(600);
        // Holding for 1000 ms of looper time before the up counts as a long press, which goes back
        // to Amber.
        long down = SystemClock.uptimeMillis();
        key(KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.ACTION_DOWN, down);
        idleFor(1000);
        key(KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.ACTION_UP, down);
        assertEquals("Amber", playing());
    }

    @Test
    public void withRepeatOneTheEndOfASongPlaysItAgain() {
        tapSong(1);
        // The repeat setting is committed before the song ends. After Blue Hour's 200000 ms, the
        // same song restarts, the song number stays 1 and the position is back near zero.
        app.getSharedPreferences("repeat", 0).edit().putString("repeat", "one").commit();
        idleFor(200000);
        assertEquals("Blue Hour", playing());
        assertEquals(1, PlayerState.songNumber);
        assertTrue(SongService.mediaPlayer.getCurrentPosition() < 1000);
    }
}
