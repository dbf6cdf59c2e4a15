/*
 * Tests search from the library's search tab through SearchActivity and back. Title loading runs
 * as an AsyncTask on a paused executor, so each test decides when the titles arrive. Helpers open
 * and return from the search screen by moving MainActivity through its lifecycle, lay lists out to
 * read or tap their rows, and map shown rows to titles through filteredIndices. The checks cover
 * prefix matching that ignores case in each tab, what tapping a song, album or artist does, and
 * the recent-search list kept in the "recents" preferences.
 */
package com.elrivel.musicplayers.os11musicplayer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.musicplayers.os11musicplayer.equalizer.LibraryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search: the search tab, SearchActivity's filter, its results and the recent searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Case differs between titles ("Alpha" and "alpine"), and each album and artist appears on two
     * songs, so lists and de-duplication can both be checked.
     */
    static final String LISTING = "/m/1.mp3\tAlpha\tAbe\tBlue\tPop\t200000\t1600000000\n"
            + "/m/2.mp3\talpine\tCara\tApex\tRock\t210000\t1600000100\n"
            + "/m/3.mp3\tBeta\tAbe\tBlue\tPop\t220000\t1600000200\n"
            + "/m/4.mp3\tAl\tCara\tApex\tRock\t230000\t1600000300\n";

    /**
     * AsyncTasks queue here until runAll, which holds back the title load until the test releases
     * it.
     */
    final PausedExecutorService background = new PausedExecutorService();
    ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        MediaLibraryStub.install(LISTING);
        ShadowPausedAsyncTask.overrideExecutor(background);
        PlayerState.allSongs = new ArrayList<>();
        // Built before each test, on top of the listing installed just above.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** As the system ends the app: SongService is destroyed, and its progress timer with it. */
    @After
    public void quit() {
        RuntimeEnvironment.getApplication().stopService(new Intent(RuntimeEnvironment.getApplication(), SongService.class));
        PhoneHost.runStartedServices();
    }

    /** The search tab's search_music opens SearchActivity over MainActivity; its titles load. */
    SearchActivity openSearch() {
        // Opening the search tab first puts search_music on screen.
        recents();
        main.get().findViewById(R.id.search_music).performClick();
        return startSearch(shadowOf(main.get()).getNextStartedActivity());
    }

    SearchActivity startSearch(Intent intent) {
        // MainActivity is paused and stopped, as when another activity covers it.
        main.pause().stop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // runAll loads the titles in the background, and idle then delivers the result to the
        // screen.
        background.runAll();
        PhoneHost.idle();
        return search;
    }

    void backToMain() {
        PhoneHost.idle();
        // The reverse path: restart, start and resume bring MainActivity back to the front.
        main.restart().start().resume();
        PhoneHost.idle();
    }

    static List<String> rows(RecyclerView list) {
        // A fixed 480 by 800 layout creates the children; only rows that fit are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    static void tap(RecyclerView list, int row) {
        rows(list);
        View child = list.getChildAt(row);
        // The tap lands at the centre of the row, which is laid out by the rows call above.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static RecyclerView results(SearchActivity search) {
        return search.findViewById(R.id.search_recy);
    }

    @Test
    public void searchTabOpensSearchWhichLoadsTheTitles() {
        SearchActivity search = openSearch();
        assertFalse(search.progressDialog.isShowing());
        // Titles are sorted ignoring case, and albums and artists are listed once each.
        assertEquals(asList("Al", "Alpha", "alpine", "Beta"), asList(search.songTitles));
        assertEquals(asList("Apex", "Blue"), asList(search.albumTitles));
        assertEquals(asList("Abe", "Cara"), asList(search.artistTitles));
    }

    @Test
    public void typingFiltersEachTabClearEmptiesAndCancelCloses() {
        SearchActivity search = openSearch();
        search.searchEdit.setText("a");
        // "a" matches the start of Al, Alpha and alpine, whatever their case; Beta is not matched.
        assertEquals(asList("Al", "Alpha", "alpine"), rows(results(search)));
        search.findViewById(R.id.album).performClick();
        assertEquals(asList("Apex"), rows(results(search)));
        search.findViewById(R.id.artist).performClick();
        assertEquals(asList("Abe"), rows(results(search)));
        search.searchEdit.setText("zz");
        assertEquals(asList(), rows(results(search)));

        search.searchEdit.setText("c");
        // cancel_edit empties the text, hides the clear button and empties the results.
        search.findViewById(R.id.cancel_edit).performClick();
        assertEquals("", search.searchEdit.getText().toString());
        assertEquals(View.GONE, search.clearButton.getVisibility());
        assertEquals(asList(), rows(results(search)));

        search.findViewById(R.id.cancel).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void tappingASongPlaysItFromAllSongs() {
        // The last song played came from an album (noti status 1).
        main.get().getSharedPreferences("noti", Context.MODE_PRIVATE).edit().putInt("status", 1).commit();
        SearchActivity search = openSearch();
        search.searchEdit.setText("be");
        tap(results(search), 0);
        PhoneHost.idle();
        assertTrue(SongService.getMediaPlayer().isPlaying());
        assertEquals(DataSource.toDataSource("/m/3.mp3"), shadowOf(SongService.getMediaPlayer()).getDataSource());
    }

    @Test
    public void tappingAnAlbumOrArtistOpensItsPageAndBackReturnsToTheLibrary() {
        int[] tabs = {R.id.album, R.id.artist};
        // "b" in albums finds only Blue, and "c" in artists finds only Cara; each has two songs.
        String[] typed = {"b", "c"}, names = {"Blue", "Cara"};
        for (int i = 0; i < 2; i++) {
            SearchActivity search = openSearch();
            search.findViewById(tabs[i]).performClick();
            search.searchEdit.setText(typed[i]);
            tap(results(search), 0);
            // The search screen finishes and MainActivity shows that album's or artist's page.
            assertTrue(search.isFinishing());
            backToMain();
            View page = main.get().getSupportFragmentManager().findFragmentById(R.id.contailner_body).getView();
            assertEquals(names[i], ((TextView) page.findViewById(R.id.name_a)).getText().toString());
            assertEquals(2, ((RecyclerView) page.findViewById(R.id.songs_recyclerview)).getAdapter().getItemCount());

            main.get().onBackPressed();
            PhoneHost.idle();
            // Back leaves the page and returns to the library fragment.
            assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.contailner_body)
                    instanceof LibraryFragment);
        }
    }

    /** Each tapped search is appended to the JSON list that the search tab lists. */
    @Test
    public void recentSearchesAreListedReopenSearchAndClear() {
        SearchActivity search = openSearch();
        search.searchEdit.setText("be");
        // Tapping a result records the typed text "be" as a recent search.
        tap(results(search), 0);
        search.findViewById(R.id.cancel).performClick();
        backToMain();
        RecyclerView recents = recents();
        assertEquals(asList("be"), rows(recents));

        tap(recents, 0);
        // Tapping a recent reopens search with its text already filled in.
        search = startSearch(shadowOf(main.get()).getNextStartedActivity());
        assertEquals("be", search.searchEdit.getText().toString());
        search.findViewById(R.id.album).performClick();
        search.searchEdit.setText("b");
        tap(results(search), 0);
        backToMain();
        recents = recents();
        // Recents are appended, so the newer "b" follows "be".
        assertEquals(asList("be", "b"), rows(recents));

        main.get().findViewById(R.id.clear).performClick();
        assertEquals(asList(), rows(recents));
        // Clearing stores empty text rather than removing the key, which the null default would
        // show.
        assertEquals("", main.get().getSharedPreferences("recents", Context.MODE_PRIVATE).getString("recents", null));
    }

    RecyclerView recents() {
        main.get().findViewById(R.id.r2).performClick();
        PhoneHost.idle();
        return main.get().findViewById(R.id.recents_recyclerview);
    }

    @Test
    public void filterMatchesTitlePrefixesIgnoringCaseAndMapsEachRowToItsTitle() {
        SearchActivity search = openSearch();
        search.filter("AL");
        assertEquals(asList("Al", "Alpha", "alpine"), mapped(search, search.songTitles));
        // "Al" is shorter than the typed text, so it cannot match.
        search.filter("alp");   // "Al" is shorter than the text
        assertEquals(asList("Alpha", "alpine"), mapped(search, search.songTitles));
        search.filter("eta");   // inside "Beta", not at its start
        assertEquals(asList(), mapped(search, search.songTitles));

        // filterMode 1 filters album titles, and 2 filters artist titles.
        search.filterMode = 1;
        search.filter("b");
        assertEquals(asList("Blue"), mapped(search, search.albumTitles));
        search.filterMode = 2;
        search.filter("C");
        assertEquals(asList("Cara"), mapped(search, search.artistTitles));
    }

    @Test
    public void typingBeforeTheTitlesLoadShowsItsMatchesOnceLoaded() {
        main.pause().stop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Text typed before the titles load is filtered again once runAll and idle deliver them.
        search.searchEdit.setText("a");
        background.runAll();
        PhoneHost.idle();
        assertEquals(asList("Al", "Alpha", "alpine"), rows(results(search)));
    }

    @Test
    public void aLetterMatchingMoreThanTenThousandTitlesListsThemAll() {
        SearchActivity search = openSearch();
        // As loaded from a library of 10001 songs, each titled "Track".
        search.songTitles = new String[10001];
        Arrays.fill(search.songTitles, "Track");
        search.searchEdit.setText("t");
        // All 10001 matches are listed; the result count has no cap.
        assertEquals(10001, results(search).getAdapter().getItemCount());
    }

    /** The titles that filteredIndices maps the shown rows to. */
    static List<String> mapped(SearchActivity search, String[] titles) {
        List<String> names = new ArrayList<>();
        for (int k = 0; k < results(search).getAdapter().getItemCount(); k++) {
            // Each shown row k maps to index filteredIndices[k] in the titles array.
            names.add(titles[search.filteredIndices[k]]);
        }
        return names;
    }
}
