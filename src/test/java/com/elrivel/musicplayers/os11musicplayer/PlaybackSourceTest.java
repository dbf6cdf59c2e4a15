/*
 * Checks that the source number saved under "status" in the "noti" preferences decides which list
 * SongService starts from, and which list playNext, playPrevious and the end of a song step
 * through. Each source's list gets its own order of the same three songs, and the test runs one
 * round per source on the shared static PlayerState lists.
 */
package com.elrivel.musicplayers.os11musicplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The saved source number (0 all songs, 1 album, 2 artist, 3 genre, 4 playlist) picks the same
 * list in SongService, PlaybackController's next and previous and the end of a song; 7, the
 * favourites, picks its list in SongService.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackSourceTest {

    /**
     * Every Intent, preference and service call in the test goes through this one application.
     */
    Application app = RuntimeEnvironment.getApplication();

    @After
    public void quit() {
        // Stopping the service and running the started-service queue ends it between tests.
        app.stopService(new Intent(app, SongService.class));
        PhoneHost.runStartedServices();
    }

    void assertPlaying(SongInfo song) {
        // The song title is the failure message, and the player's data source must be built from
        // the song's file path.
        assertEquals(song.getTitle(), DataSource.toDataSource(song.getFilePath()), shadowOf(SongService.mediaPlayer).getDataSource());
    }

    @Test
    public void nextPreviousAndTheEndOfASongKeepToTheSourceListAndWrapAtBothEnds() {
        // The listing holds three songs, each with 1000 in its sixth column, which the end-of-song
        // step below relies on.
        MediaLibraryStub.install("/m/a.mp3\tA\tX\tY\tZ\t1000\t0\n/m/b.mp3\tB\tX\tY\tZ\t1000\t0\n"
                + "/m/c.mp3\tC\tX\tY\tZ\t1000\t0\n");
        List<SongInfo> s = MediaUtils.getAllSongs(app);
        // Each source's list holds the songs in another order, so a wrong list plays a wrong song.
        List<List<SongInfo>> lists = Arrays.asList(
                PlayerState.allSongs = new ArrayList<>(Arrays.asList(s.get(0), s.get(1), s.get(2))),
                PlayerState.albumSongs = new ArrayList<>(Arrays.asList(s.get(1), s.get(2), s.get(0))),
                PlayerState.artistSongs = new ArrayList<>(Arrays.asList(s.get(2), s.get(0), s.get(1))),
                PlayerState.genreSongs = new ArrayList<>(Arrays.asList(s.get(0), s.get(2), s.get(1))),
                PlayerState.playlistMembers = new ArrayList<>(Arrays.asList(s.get(2), s.get(1), s.get(0))));
        for (int source = 0; source < lists.size(); source++) {
            List<SongInfo> list = lists.get(source);
            // The source is committed before the service starts, so the service reads it when it
            // starts.
            app.getSharedPreferences("noti", 0).edit().putInt("status", source).commit();
            // With song number 2, each list's third entry should play first.
            PlayerState.songNumber = 2;
            app.startService(new Intent(app, SongService.class));
            PhoneHost.idle();
            assertPlaying(list.get(2));
            // From the last index, next wraps to index 0, and previous then wraps back to index 2.
            PlaybackController.playNext(app, source, false, "off");
            PhoneHost.idle();
            assertPlaying(list.get(0));
            PlaybackController.playPrevious(app, source);
            PhoneHost.idle();
            assertPlaying(list.get(2));
            // Advancing the main looper one second ends the current song, and playback moves on
            // within the same list, from index 2 back round to index 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertPlaying(list.get(0));
        }
        // Source 7 starts the favourite at the song number.
        PlayerState.favoriteSongs = new ArrayList<>(Arrays.asList(s.get(1), s.get(2), s.get(0)));
        app.getSharedPreferences("noti", 0).edit().putInt("status", 7).commit();
        PlayerState.songNumber = 2;
        app.startService(new Intent(app, SongService.class));
        PhoneHost.idle();
        // The favourites are s1, s2, s0, so song number 2 selects s0.
        assertPlaying(s.get(0));
    }
}
