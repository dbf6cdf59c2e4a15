/*
 * Installs a two-song library through the stub and launches the main screen. It then checks the
 * mini player's song text, the artist label, and that the playlist grid has two entries, the
 * second titled Most Played.
 */
package com.elrivel.musicplayers.os11musicplayer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaLibraryStartTest {

    @Test
    public void theStartShowsTheListingsSongsAndPlaylists() {
        // Rows are tab-separated, following a header line that starts with #.
        MediaLibraryStub.install("# path\ttitle\tartist\talbum\tgenre\tms\tadded\n"
                + "/sdcard/Music/b.mp3\tBlue Hour\tNora Vale\tTides\tJazz\t200000\t1700000000\n"
                + "/sdcard/Music/a.mp3\tAmber\tOtto Reyes\tDust Roads\tRock\t180000\t1700000100\n");
        MainActivity main = PhoneHost.launch();

        // Amber is shown even though Blue Hour comes first in the rows. The text has the form
        // "title artist-album".
        assertEquals("Amber Otto Reyes-Dust Roads",
                ((TextView) main.findViewById(R.id.nameofmusic)).getText().toString());
        assertEquals("Otto Reyes", ((TextView) main.findViewById(R.id.artist_name)).getText().toString());
        RecyclerView grid = main.findViewById(R.id.playlist_recyclerview);
        RecyclerView.Adapter adapter = grid.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The holder is created with view type 0 and bound to the second entry.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("Most Played", ((TextView) holder.itemView.findViewById(R.id.playlist_name)).getText());
    }
}
