/*
 * Drives the playlist features through real screens: creating playlists from the library grid's
 * dialog, adding checked songs through PlaylistAddActivity, and the two built-in grid entries,
 * "Recently Added" and "Most Played". Each test starts from a four-song library whose added times
 * sit at set distances from the current time. Helpers tap grid cells with touch events, read row
 * texts through the adapters, and tick and save songs in the add screen. Results are checked on
 * screen, in toasts, and directly in the MediaStore playlist tables.
 */
package com.elrivel.musicplayers.os11musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore.Audio.Playlists;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.elrivel.musicplayers.os11musicplayer.equalizer.LibraryFragment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /**
     * Both values are in seconds, the unit of the added-time column in the listing.
     */
    static final long DAY = 86400, NOW = System.currentTimeMillis() / 1000;

    MainActivity main;

    @Before
    public void setUp() {
        // PlayerState's list is static, so it is emptied before each test and the library
        // installed next gets loaded fresh.
        PlayerState.allSongs = new ArrayList<>();
        // The songs were added 1 day, 10 days, 70 days less an hour and 70 days plus an hour ago,
        // so the Recently Added cut-off falls between Cedar and Dusk.
        MediaLibraryStub.install(song("a", "Amber", NOW - DAY) + song("b", "Blue Hour", NOW - 10 * DAY)
                + song("c", "Cedar", NOW - 70 * DAY + 3600) + song("d", "Dusk", NOW - 70 * DAY - 3600));
    }

    static String song(String file, String title, long added) {
        // Each row is tab-separated: path, title, artist, album, genre, a fixed number, and the
        // added time.
        return "/sdcard/Music/" + file + ".mp3\t" + title + "\tNora Vale\tTides\tJazz\t200000\t" + added + "\n";
    }

    /** Taps a cell of the library's playlist grid as a finger would. */
    void openPlaylist(int position) {
        RecyclerView grid = main.findViewById(R.id.playlist_recyclerview);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        // The touch lands 5 pixels inside the cell's top-left corner, so it hits that cell and not
        // a neighbour.
        float x = cell.getLeft() + 5, y = cell.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart count as a tap; the idle that follows runs the
        // page switch it triggers.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        PhoneHost.idle();
    }

    /**
     * Binds every adapter position into a fresh holder instead of reading laid-out children, so
     * rows beyond the screen are read as well.
     */
    static List<String> texts(Activity activity, int list, int row) {
        List<String> texts = new ArrayList<>();
        RecyclerView view = activity.findViewById(list);
        RecyclerView.Adapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 0 is used for every row.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(row)).getText().toString());
        }
        return texts;
    }

    /**
     * Rows are child indexes of the laid-out list, so each one must be on screen. They are ticked
     * in the order given, and that order sets the play order.
     */
    static void checkAndSave(PlaylistAddActivity add, int... rows) {
        RecyclerView list = add.findViewById(R.id.songs_recyclerview);
        for (int row : rows) {
            ((CheckBox) list.getChildAt(row).findViewById(R.id.checkBox)).performClick();
        }
        add.findViewById(R.id.save).performClick();
    }

    @Test
    public void addCreatesAPlaylistThatTheGridShows() {
        main = PhoneHost.launch();
        // add_a opens the name dialog; saving with a new name creates the playlist and closes the
        // dialog.
        main.findViewById(R.id.add_a).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit)).setText("Road trip");
        dialog.findViewById(R.id.save).performClick();
        PhoneHost.idle();

        assertEquals("Playlist Road trip created successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The two built-in entries always come first, and stored playlists follow them.
        assertEquals(List.of("Recently Added", "Most Played", "Road trip"),
                texts(main, R.id.playlist_recyclerview, R.id.playlist_name));
    }

    @Test
    public void checkedSongsAreAddedToAStoredPlaylistAndItsPageReopens() {
        // The stored playlist's id is kept so the add screen's intent can be checked against it.
        long id = NewPlaylistDialog.createPlaylist(RuntimeEnvironment.getApplication(), "Mix");
        main = PhoneHost.launch();
        // Position 2 is the first stored playlist, after the two built-ins.
        openPlaylist(2);
        main.findViewById(R.id.add_playlist).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_new_s).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Request code 12 is the one the page expects back when the add screen returns.
        assertEquals(12, started.requestCode);
        assertEquals(id, started.intent.getLongExtra("id", 0));
        assertEquals("Mix", started.intent.getStringExtra("name"));

        PlaylistAddActivity add = Robolectric.buildActivity(PlaylistAddActivity.class, started.intent).setup().get();
        PhoneHost.idle();
        assertEquals(List.of("Amber", "Blue Hour", "Cedar", "Dusk"), texts(add, R.id.songs_recyclerview, R.id.songname));
        // Ticking Dusk (row 3) before Blue Hour (row 1) must give that order on the playlist page.
        checkAndSave(add, 3, 1);
        assertTrue(add.isFinishing());

        // Even a cancelled result reloads the page, which then shows the saved members.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        PhoneHost.idle();
        assertEquals("Mix", ((TextView) main.findViewById(R.id.name_a)).getText().toString());
        assertEquals(List.of("Dusk", "Blue Hour"), texts(main, R.id.songs_recyclerview, R.id.songname));
    }

    @Test
    public void builtInsListRecentSongsNewestFirstAndThePlayHistoryWithoutAdd() {
        List<SongInfo> songs = MediaUtils.getAllSongs(RuntimeEnvironment.getApplication());
        // Indexes 1, 3, 1 record Blue Hour twice and Dusk once.
        for (int n : new int[]{1, 3, 1}) {
            // Recorded as SongService records each song it plays: Blue Hour twice, Dusk once.
            SongInfo s = songs.get(n);
            new PlayHistoryDatabase(RuntimeEnvironment.getApplication()).recordPlay(new Song(s.getSongId(), s.toString(),
                    s.getArtist(), s.getAlbum(), "" + s.getAlbumId(), s.getComposer(), s.getFilePath(),
                    "" + s.getDuration(), s.getFilePath(), 0), (int) s.getSongId());
        }
        main = PhoneHost.launch();
        openPlaylist(0);
        assertEquals("Recently Added", ((TextView) main.findViewById(R.id.name_a)).getText().toString());
        // Cedar was added 70 days less an hour ago, Dusk 70 days and an hour ago.
        assertEquals(List.of("Amber", "Blue Hour", "Cedar"), texts(main, R.id.songs_recyclerview, R.id.songname));
        // Built-in lists hide the add button, since songs cannot be added to them.
        assertEquals(View.GONE, main.findViewById(R.id.add_playlist).getVisibility());

        main.onBackPressed();
        PhoneHost.idle();
        openPlaylist(1);
        assertEquals("Most Played", ((TextView) main.findViewById(R.id.name_a)).getText().toString());
        // Blue Hour, with two plays, comes before Dusk with one; songs never played are left out.
        assertEquals(List.of("Blue Hour", "Dusk"), texts(main, R.id.songs_recyclerview, R.id.songname));
        assertEquals(View.GONE, main.findViewById(R.id.add_playlist).getVisibility());
    }

    @Test
    public void anEmptyOrTakenNameCreatesNothing() {
        // An empty name returns -1 and stores no playlist.
        assertEquals(-1, NewPlaylistDialog.createPlaylist(RuntimeEnvironment.getApplication(), ""));
        NewPlaylistDialog.createPlaylist(RuntimeEnvironment.getApplication(), "Mix");
        main = PhoneHost.launch();
        openPlaylist(2);
        main.findViewById(R.id.add_playlist).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_new_p).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit)).setText("Mix");
        dialog.findViewById(R.id.save).performClick();

        // A taken name shows a toast and keeps the dialog open so the name can be changed.
        assertEquals("Unable to create the playlist Mix", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Cursor playlists = LibraryFragment.queryPlaylists(main);
        // Only the first Mix is stored: the empty name and the duplicate added nothing, and the
        // built-ins are not rows in this table.
        assertEquals(1, playlists.getCount());
        playlists.close();
    }

    @Test
    public void addedSongsContinueAfterTheHighestPlayOrder() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long id = NewPlaylistDialog.createPlaylist(RuntimeEnvironment.getApplication(), "Mix");
        // An existing member with play order 7 sets the point that new members must follow.
        Uri members = Playlists.Members.getContentUri("external", id);
        ContentValues first = new ContentValues();
        first.put(Playlists.Members.AUDIO_ID, 1);
        first.put(Playlists.Members.PLAY_ORDER, 7);
        resolver.insert(members, first);

        // Opened before any screen loaded the song list: the activity loads it itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistAddActivity.class)
                .putExtra("id", id).putExtra("name", "Mix");
        // PlayerState.allSongs is still empty from setUp here, so the screen has to load the
        // library on its own.
        PlaylistAddActivity add = Robolectric.buildActivity(PlaylistAddActivity.class, intent).setup().get();
        PhoneHost.idle();
        // Rows 2 and 1 are audio ids 3 and 2; they get play orders 8 and 9, in tick order.
        checkAndSave(add, 2, 1);

        Cursor cursor = resolver.query(members, new String[]{Playlists.Members.AUDIO_ID, Playlists.Members.PLAY_ORDER},
                null, null, Playlists.Members.PLAY_ORDER);
        List<String> order = new ArrayList<>();
        while (cursor.moveToNext()) {
            order.add(cursor.getLong(0) + "@" + cursor.getInt(1));
        }
        cursor.close();
        assertEquals(List.of("1@7", "3@8", "2@9"), order);
    }

    @Test
    public void aLaterAddAfterASmallOneInsertsEverySong() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long first = NewPlaylistDialog.createPlaylist(RuntimeEnvironment.getApplication(), "One");
        long big = NewPlaylistDialog.createPlaylist(RuntimeEnvironment.getApplication(), "Big");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistAddActivity.class);
        PlaylistAddActivity add = Robolectric.buildActivity(PlaylistAddActivity.class, intent).setup().get();
        // A one-song add to another playlist comes first, and the later, larger add must not be
        // cut short by it.
        add.addSongsToPlaylist(add, new long[]{1}, first);
        long[] ids = new long[2500];
        for (int i = 0; i < ids.length; i++) {
            // The ids cycle 1 to 4, so the 2500 entries repeat songs, and every repeat must still
            // be inserted.
            ids[i] = 1 + i % 4;
        }
        add.addSongsToPlaylist(add, ids, big);
        Cursor cursor = resolver.query(Playlists.Members.getContentUri("external", big),
                new String[]{Playlists.Members.AUDIO_ID}, null, null, null);
        assertEquals(2500, cursor.getCount());
        cursor.close();
    }
}
