package com.elrivel.musicplayers.os11musicplayer;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the app from SplashActivity under Robolectric on the song listing named by the
 * system property "listing" (mvn -B -q test -Dtest=AppStart -Dlisting=examples/songs.tsv), with the
 * media library stand-in and the host's part (PhoneHost), and prints what MainActivity shows. Its
 * name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MediaLibraryStub.install(new String(Files.readAllBytes(Paths.get(System.getProperty("listing")))));
        MainActivity main = PhoneHost.launch();

        System.out.println("Now playing: " + text(main.findViewById(R.id.nameofmusic)));
        System.out.println("Artist:      " + text(main.findViewById(R.id.artist_name)));
        System.out.println("Library:");
        for (int id : new int[]{R.id.songs, R.id.album, R.id.artist, R.id.genre}) {
            System.out.println("  " + text(((ViewGroup) main.findViewById(id)).getChildAt(0)));
        }
        System.out.println("Playlists:");
        RecyclerView grid = main.findViewById(R.id.playlist_recyclerview);
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println("  " + text(holder.itemView.findViewById(R.id.playlist_name)));
        }
    }

    private static CharSequence text(Object view) {
        return ((TextView) view).getText();
    }
}
