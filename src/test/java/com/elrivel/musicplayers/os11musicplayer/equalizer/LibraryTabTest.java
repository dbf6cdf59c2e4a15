/*
 * Drives the library tab of MainActivity as a user would, on a fixed media library. launch
 * installs five songs through MediaLibraryStub, with one cover image, adds a stored playlist
 * "Mix", then starts the app through PhoneHost. Tests tap rows and grid cells with real touch
 * events and open detail pages. assertPlaying checks that SongService's player, its notification
 * and the mini-player all name the same song. After each action the helpers idle through
 * PhoneHost, and quit stops SongService after each test.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore.Audio.Playlists;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.MediaLibraryStub;
import com.elrivel.musicplayers.os11musicplayer.PhoneHost;
import com.elrivel.musicplayers.os11musicplayer.PlayerState;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SongService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/** The library tab's jobs, used as a user would: rows tapped, pages opened, songs played. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest {

    MainActivity main;

    @Before
    public void launch() throws Exception {
        // A 7x7 PNG, so the album grid test can tell the loaded art by its width of 7.
        File art = File.createTempFile("tides", ".png");
        Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(art));
        // The listing's added times are in seconds, so the current time is in seconds too.
        long day = 86400, now = System.currentTimeMillis() / 1000;
        // Recently Added takes the last 70 days: Cold Sun, then Amber (69 days), not the others.
        MediaLibraryStub.install(
                  "/m/Amber.mp3\tAmber\tOtto Reyes\tDust Roads\tRock\t180000\t" + (now - 69 * day) + "\n"
                + "/m/Blue Hour.mp3\tBlue Hour\tNora Vale\tTides\tJazz\t200000\t" + (now - 71 * day) + "\t" + art + "\n"
                + "/m/Cold Sun.mp3\tCold Sun\tNora Vale\tTides\tRock\t190000\t" + (now - day) + "\n"
                + "/m/Dune.mp3\tDune\tOtto Reyes\tDust Roads\tJazz\t170000\t1000000000\n"
                + "/m/Ember.mp3\tEmber\tOtto Reyes\tTides\tRock\t210000\t1000000000\n");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put("name", "Mix");
        // Appending "members" to the new playlist's uri gives the uri its songs are inserted
        // under.
        Uri members = Uri.withAppendedPath(resolver.insert(Playlists.EXTERNAL_CONTENT_URI, v), "members");
        int order = 0;
        // Audio ids follow listing order from 1, so 4 and 1 are Dune and Amber, as the Mix page's
        // "Dune;Amber;" shows; play order 0, 1 keeps that order.
        for (int song : new int[]{4, 1}) {
            v = new ContentValues();
            v.put(Playlists.Members.AUDIO_ID, song);
            v.put(Playlists.Members.PLAY_ORDER, order++);
            resolver.insert(members, v);
        }
        main = PhoneHost.launch();
    }

    @After
    public void quit() {
        // As the system ends the app: SongService is destroyed, so its player is let go.
        RuntimeEnvironment.getApplication().stopService(new Intent(RuntimeEnvironment.getApplication(), SongService.class));
        // Runs the pending stop so the service is really destroyed before the next test.
        PhoneHost.runStartedServices();
    }

    Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.contailner_body);
    }

    View page(int id) {
        return screen().getView().findViewById(id);
    }

    void click(View view) {
        view.performClick();
        PhoneHost.idle();
    }

    /**
     * Only laid-out children are read, so this lists the rows on screen, each followed by ';'.
     */
    static String rows(RecyclerView list, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(';');
        }
        return s.toString();
    }

    /** A finger's tap on a list row or grid cell. */
    void tap(RecyclerView list, int position) {
        // The row must be laid out, or findViewByPosition returns null. Sending the events through
        // the list, at the row's centre, lets the list's own touch handling see the tap.
        View row = list.getLayoutManager().findViewByPosition(position);
        int x = (row.getLeft() + row.getRight()) / 2, y = (row.getTop() + row.getBottom()) / 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        PhoneHost.idle();
    }

    /** The section bubble the fast scroller shows while its top is pressed. */
    String bubble() {
        // Presses near the top (y = 1) of the scroller and sends no up event. The bubble is the
        // scroller's first child, and "none" means it stayed hidden.
        ViewGroup scroller = (ViewGroup) page(R.id.song_handler);
        long t = SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, scroller.getWidth() / 2, 1, 0));
        TextView bubble = (TextView) scroller.getChildAt(0);
        return bubble.getVisibility() == View.VISIBLE ? bubble.getText().toString() : "none";
    }

    /** The song SongService plays, the notification's title and the mini-player's song agree. */
    void assertPlaying(String title) {
        // Titles with spaces work: for "Cold Sun", the search for a space starts at index 8, past
        // the title, so the cut is at the space that follows it. The mini-player text must have a
        // space after the title, or indexOf gives -1 and substring throws.
        assertEquals(title, DataSource.toDataSource("/m/" + title + ".mp3"),
                shadowOf(SongService.getMediaPlayer()).getDataSource());
        NotificationManager nm = main.getSystemService(NotificationManager.class);
        assertEquals(title, shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        String mini = ((TextView) main.findViewById(R.id.nameofmusic)).getText().toString();
        assertEquals(title, mini.substring(0, mini.indexOf(' ', title.length())));
    }

    /** Taps a detail page's row, then the mini-player's next, then the page's Play. */
    void playFromPage(String name, String rows, int row, String tapped, String next, String first) {
        assertEquals(name, ((TextView) page(R.id.name_a)).getText());
        RecyclerView songs = (RecyclerView) page(R.id.songs_recyclerview);
        assertEquals(rows, rows(songs, R.id.songname));
        tap(songs, row);
        assertPlaying(tapped);
        click(main.findViewById(R.id.btnNext));
        assertPlaying(next);
        click(page(R.id.play_song));
        assertPlaying(first);
    }

    @Test
    public void libraryTabShowsItsRowsAndThePlaylistGrid() {
        for (int row : new int[]{R.id.songs, R.id.album, R.id.artist, R.id.genre}) {
            assertEquals(View.VISIBLE, page(row).getVisibility());
        }
        // The two built-in playlists come first, then stored ones such as Mix.
        assertEquals("Recently Added;Most Played;Mix;",
                rows((RecyclerView) page(R.id.playlist_recyclerview), R.id.playlist_name));
    }

    @Test
    public void libraryTabShowsTheBuiltInPlaylistsWhenTheMediaLibraryGivesNoPlaylists() {
        // The media library's provider is unavailable: its queries return no cursor.
        ShadowContentResolver.registerProviderInternal("media", null);
        // Tapping r1 reopens the library tab, so it queries again against the missing provider.
        click(main.findViewById(R.id.r1));
        assertEquals("Recently Added;Most Played;",
                rows((RecyclerView) page(R.id.playlist_recyclerview), R.id.playlist_name));
    }

    @Test
    public void songsListPlaysTheTappedSongFromTheFirstAndShuffled() {
        click(page(R.id.songs));
        RecyclerView songs = (RecyclerView) page(R.id.songs_recyclerview);
        // Songs are listed by title, and the bubble shows the first letter at the top.
        assertEquals("Amber;Blue Hour;Cold Sun;Dune;", rows(songs, R.id.songname));
        assertEquals("A", bubble());
        tap(songs, 2);
        assertPlaying("Cold Sun");
        // Play starts from the first song, whatever was tapped before.
        click(page(R.id.play_song));
        assertPlaying("Amber");
        click(page(R.id.shuffle));
        // Shuffle follows PlayerState.shuffledSongs, and next takes the following entry in that
        // list.
        assertPlaying(PlayerState.shuffledSongs.get(0).getTitle());
        click(main.findViewById(R.id.btnNext));
        assertPlaying(PlayerState.shuffledSongs.get(1).getTitle());
    }

    @Test
    public void albumGridShowsArtAndAnAlbumsPagePlaysFromIt() throws Exception {
        click(page(R.id.album));
        RecyclerView grid = (RecyclerView) page(R.id.album_recyclerview);
        assertEquals("Dust Roads;Tides;", rows(grid, R.id.playlist_name));
        // Cell 1 is Tides, whose song Blue Hour names the art file.
        ImageView cover = grid.getChildAt(1).findViewById(R.id.ima);
        // The art loads while the test waits, so the loop sleeps in real time and idles, up to 50
        // times 100 ms, until the bitmap is the file's 7 pixels wide.
        for (int i = 0; i < 50 && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() != 7; i++) {
            Thread.sleep(100);
            PhoneHost.idle();
        }
        assertEquals(7, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
        tap(grid, 1);
        // In Tides, next after Cold Sun plays Ember, and Play starts from Blue Hour.
        playFromPage("Tides", "Blue Hour;Cold Sun;", 1, "Cold Sun", "Ember", "Blue Hour");
    }

    /**
     * Dune's album has its artist's name, and it still gets its own cell.
     */
    @Test
    public void albumGridListsASelfTitledAlbum() {
        MediaLibraryStub.install("/m/Amber.mp3\tAmber\tOtto Reyes\tDust Roads\tRock\t180000\t1000000000\n"
                + "/m/Dune.mp3\tDune\tOtto Reyes\tOtto Reyes\tJazz\t170000\t1000000000\n");
        click(page(R.id.album));
        assertEquals("Dust Roads;Otto Reyes;", rows((RecyclerView) page(R.id.album_recyclerview), R.id.playlist_name));
    }

    @Test
    public void artistPagePlaysFromTheArtistsSongs() {
        click(page(R.id.artist));
        RecyclerView artists = (RecyclerView) page(R.id.alrtist_recyclerview);
        assertEquals("Nora Vale;Otto Reyes;", rows(artists, R.id.vcvcvc));
        tap(artists, 1);
        assertEquals("A", bubble());
        // Otto Reyes's page lists Amber and Dune; next after Dune gives Ember.
        playFromPage("Otto Reyes", "Amber;Dune;", 1, "Dune", "Ember", "Amber");
    }

    @Test
    public void genrePagePlaysFromTheGenresSongs() {
        click(page(R.id.genre));
        RecyclerView genres = (RecyclerView) page(R.id.album_recyclerview);
        assertEquals("Jazz;Rock;", rows(genres, R.id.vcvcvc));
        tap(genres, 1);
        assertEquals("A", bubble());
        playFromPage("Rock", "Amber;Cold Sun;", 1, "Cold Sun", "Ember", "Amber");
    }

    @Test
    public void playlistPagesPlayFromStoredAndBuiltInPlaylists() {
        // Position 2 is Mix, after the two built-in playlists.
        tap((RecyclerView) page(R.id.playlist_recyclerview), 2);
        assertEquals("D", bubble());
        // Amber is Mix's last song, so next wraps to its first, Dune.
        playFromPage("Mix", "Dune;Amber;", 1, "Amber", "Dune", "Dune");
        click(page(R.id.back));
        tap((RecyclerView) page(R.id.playlist_recyclerview), 0);
        // Recently Added orders Cold Sun (1 day old) before Amber (69 days old). Blue Hour (71
        // days) and the two songs at 1000000000 s fall outside 70 days.
        playFromPage("Recently Added", "Cold Sun;Amber;", 1, "Amber", "Cold Sun", "Cold Sun");
        click(page(R.id.back));
        // Started so far: Amber twice, Dune and Cold Sun once each.
        tap((RecyclerView) page(R.id.playlist_recyclerview), 1);
        assertEquals("Most Played", ((TextView) page(R.id.name_a)).getText());
        RecyclerView songs = (RecyclerView) page(R.id.songs_recyclerview);
        // Only the first row is checked: the most often started song leads.
        assertEquals("Amber;", rows(songs, R.id.songname).substring(0, 6));
        tap(songs, 0);
        assertPlaying("Amber");
    }

    @Test
    public void backReturnsToTheScreenBefore() {
        for (int row : new int[]{R.id.songs, R.id.album, R.id.artist, R.id.genre}) {
            Fragment library = screen();
            click(page(row));
            Fragment list = screen();
            if (row == R.id.album) {
                tap((RecyclerView) page(R.id.album_recyclerview), 0);
                assertEquals("Dust Roads", ((TextView) page(R.id.name_a)).getText());
                main.onBackPressed();
                PhoneHost.idle();
                assertSame(list, screen());
            }
            click(page(R.id.back));
            assertSame(library, screen());
        }
    }
}
