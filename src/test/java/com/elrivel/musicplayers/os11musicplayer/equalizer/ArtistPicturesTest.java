/*
 * Checks how Last.fm artist pictures reach the artist list and the artist pages. A local Last.fm
 * stub serves PNG files from a temporary folder, and the media library lists four artists: one
 * with two pictures, one with none, one with one, and one unknown to the stub. Replies arrive on
 * other threads and are posted to the main looper, so waitUntil sleeps in real time and idles the
 * looper until the pictures show. The tests compare the shown bitmaps with the served ones or with
 * the placeholder drawable, including when a reply arrives after its page or row has moved on.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.musicplayers.os11musicplayer.LastFmStub;
import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.MediaLibraryStub;
import com.elrivel.musicplayers.os11musicplayer.PhoneHost;
import com.elrivel.musicplayers.os11musicplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ArtistPicturesTest {

    /**
     * Holds the PNG files the stub serves; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LastFmStub lastFm;
    private Bitmap ann;
    private Bitmap cy;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Ann's small picture differs from her larger ones; Bob has no picture; Last.fm knows no Zed.
        ann = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ann.eraseColor(0xffcc2222);
        cy = Bitmap.createBitmap(6, 9, Bitmap.Config.ARGB_8888);
        cy.eraseColor(0xff2244cc);
        // Each stub line holds an artist and that artist's picture files. Ann has a 4 by 4 picture
        // and then the 8 by 6 one the tests expect; Bob has none; Cy has one; Zed is absent.
        lastFm = LastFmStub.start("Ann\t" + png(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) + "\t" + png(ann)
                + "\nBob\nCy\t" + png(cy) + "\n");
        MediaLibraryStub.install("/sdcard/Music/1.mp3\tOne\tAnn\tA\tPop\t1000\t1700000000\n"
                + "/sdcard/Music/2.mp3\tTwo\tBob\tB\tPop\t1000\t1700000000\n"
                + "/sdcard/Music/3.mp3\tThree\tCy\tC\tPop\t1000\t1700000000\n"
                + "/sdcard/Music/4.mp3\tFour\tZed\tZ\tPop\t1000\t1700000000\n");
        main = PhoneHost.launch();
        // The artist tab lists Ann, Bob, Cy and Zed at rows 0 to 3.
        main.findViewById(R.id.artist).performClick();
        PhoneHost.idle();
    }

    @After
    public void tearDown() {
        lastFm.stop();
    }

    @Test
    public void theArtistListShowsEachArtistsPictureOrThePlaceholder() throws Exception {
        RecyclerView list = main.findViewById(R.id.alrtist_recyclerview);
        // Waits until both pictures have loaded, so the placeholder checks below are not read too
        // early.
        waitUntil(() -> ann.sameAs(shown(row(list, 0))) && cy.sameAs(shown(row(list, 2))));
        assertTrue(ann.sameAs(shown(row(list, 0))));
        assertTrue(cy.sameAs(shown(row(list, 2))));
        // Bob has no picture and Zed is unknown, so both rows keep the placeholder.
        assertTrue(placeholder().sameAs(shown(row(list, 1))));
        assertTrue(placeholder().sameAs(shown(row(list, 3))));
    }

    @Test
    public void anArtistsPageShowsThePictureAsCoverOrThePlaceholder() throws Exception {
        tap(main.findViewById(R.id.alrtist_recyclerview), 0);
        waitUntil(() -> ann.sameAs(shown(main.findViewById(R.id.pic))));
        assertTrue(ann.sameAs(shown(main.findViewById(R.id.pic))));

        main.onBackPressed();
        PhoneHost.idle();
        tap(main.findViewById(R.id.alrtist_recyclerview), 1);
        // The condition is already true, so this only gives the reply its half second.
        waitUntil(() -> true); // nothing to wait for: the half second for the reply
        assertTrue(placeholder().sameAs(shown(main.findViewById(R.id.pic))));

        // Off to the library tab before Last.fm answers: the reply comes to a page that is gone.
        main.onBackPressed();
        PhoneHost.idle();
        // press without idle leaves the page open only until the tab switch. The test passes if
        // the late reply finds the page gone and throws nothing.
        press(main.findViewById(R.id.alrtist_recyclerview), 1);
        main.findViewById(R.id.r1).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void aLateReplyLeavesARecycledRowAlone() throws Exception {
        RecyclerView list = main.findViewById(R.id.alrtist_recyclerview);
        waitUntil(() -> ann.sameAs(shown(row(list, 0))) && cy.sameAs(shown(row(list, 2))));
        // As a scroll does, Bob's row is bound to Ann, then to Zed before Ann's reply comes.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        // Binding Ann and then Zed to the same holder leaves Ann's request pending for a row that
        // now shows Zed.
        list.getAdapter().bindViewHolder(holder, 0);
        list.getAdapter().bindViewHolder(holder, 3);
        waitUntil(() -> true);
        // The late reply for Ann must not paint over Zed's placeholder.
        assertTrue(placeholder().sameAs(shown(holder.itemView.findViewById(R.id.artist_pic))));
    }

    private File png(Bitmap bitmap) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so the decoded picture can be compared with sameAs.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Bitmap placeholder() {
        return BitmapFactory.decodeResource(main.getResources(), R.drawable.background);
    }

    private static ImageView row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.artist_pic);
    }

    private static Bitmap shown(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // A drawable that is not a bitmap gives null, which no sameAs check matches.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static void tap(RecyclerView list, int position) {
        press(list, position);
        PhoneHost.idle();
    }

    private static void press(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The touch lands one pixel inside the row's top-left corner.
        float x = row.getX() + 1, y = row.getY() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 10 ms apart count as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Last.fm's replies and the image loader's pictures reach the screen through the main looper:
     * idles it until the condition holds (at most ten seconds), then half a second more so the
     * other replies land too.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall time, because the stub answers on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            PhoneHost.idle();
        }
        // Another 25 rounds of 20 ms give the half second, so replies that are still on their way
        // also arrive.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            PhoneHost.idle();
        }
    }
}
