/*
 * Opens the settings tab through r4 and checks both the rate_now and control_c rows. Each must
 * show a RateDialog whose rate_it button starts an ACTION_VIEW on the store's details uri for this
 * app's package and closes the dialog.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void bothRowsShowTheRateDialogWhoseButtonOpensTheStorePage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.r4).performClick();
        // Idles the paused main looper so the tab's fragment transaction commits.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contailner_body) instanceof SettingsFragment);

        for (int row : new int[]{R.id.rate_now, R.id.control_c}) {
            main.findViewById(row).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof RateDialog && dialog.isShowing());
            dialog.findViewById(R.id.rate_it).performClick();
            // Takes the next started activity, so each pass of the loop checks its own intent.
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
            assertFalse(dialog.isShowing());
        }
    }
}
