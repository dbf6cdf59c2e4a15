/*
 * Checks the equalizer tab under Robolectric by using MainActivity as a user would. Each test
 * opens the tab, then works its sliders, knobs, switch, preset spinner or save dialog. It then
 * reads the fragment's Equalizer, BassBoost and Virtualizer and the "equilizers" preferences to
 * see that each change reached the effects and was stored. Each openTab call puts a new fragment
 * in the container, so what the tab shows after a reopen comes from storage. The last tests bring
 * in SongService to check which player the tab uses, that effects are released, and what the
 * service applies when it starts.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SongService;
import com.elrivel.musicplayers.os11musicplayer.VerticalSeekbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EqualizerFragmentTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts from its own
     * freshly launched activity.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);
    /**
     * The same preferences file the tab writes to; tests read the keys "2", "bb" and "vi" from it.
     * Mode 0 is private mode.
     */
    private final SharedPreferences kept = main.getSharedPreferences("equilizers", 0);

    /**
     * Taps the r3 tab button and idles so the fragment transaction commits before the fragment is
     * looked up in the container.
     */
    private EqualizerFragment openTab() {
        main.findViewById(R.id.r3).performClick();
        idle();
        return (EqualizerFragment) main.getSupportFragmentManager().findFragmentById(R.id.contailner_body);
    }

    /**
     * The main looper is paused under Robolectric, so posted and delayed work runs only when the
     * clock is advanced; 200 ms covers the work the tab queues.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * The events go to the view directly, so x and y are in the view's own coordinates; down and
     * up at one point make a tap.
     */
    private static void touch(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Idles after the selection so the work it queues has run before the test reads levels or
     * sliders.
     */
    private static void select(EqualizerFragment tab, int position) {
        tab.presetSpinner.setSelection(position);
        idle();
    }

    private static Checkable switchOf(EqualizerFragment tab) {
        return (Checkable) tab.getView().findViewById(R.id.equalizer_switch);
    }

    /**
     * Band levels are in millibels (100 = 1 dB); five bands are assumed.
     */
    private static int[] levels(Equalizer eq) {
        int[] l = new int[5];
        for (short b = 0; b < 5; b++) l[b] = eq.getBandLevel(b);
        return l;
    }

    private static int[] sliders(EqualizerFragment tab) {
        return new int[]{tab.band1Slider.getProgress(), tab.band2Slider.getProgress(),
                tab.band3Slider.getProgress(), tab.band4Slider.getProgress(), tab.band5Slider.getProgress()};
    }

    @Test
    public void switchTurnsTheEffectsOnOrOffSaysSoAndIsKept() {
        EqualizerFragment tab = openTab();
        ((View) switchOf(tab)).performClick();
        assertTrue(tab.equalizer.getEnabled() && tab.bassBoost.getEnabled() && tab.virtualizer.getEnabled());
        assertEquals(main.getString(R.string.equalizer_is_on), ShadowToast.getTextOfLatestToast());

        tab = openTab();
        assertTrue(switchOf(tab).isChecked());
        // 0xFFFFFFFF is opaque white: with the switch on, the spinner's shown item is drawn white.
        assertEquals(0xFFFFFFFF, ((TextView) tab.presetSpinner.getChildAt(0)).getCurrentTextColor());
        ((View) switchOf(tab)).performClick();
        assertFalse(tab.equalizer.getEnabled() || tab.bassBoost.getEnabled() || tab.virtualizer.getEnabled());
        assertEquals(main.getString(R.string.equalizer_is_off), ShadowToast.getTextOfLatestToast());
        assertFalse(switchOf(openTab()).isChecked());
    }

    @Test
    public void slidersSetTheirOwnBandInOneDecibelStepsAndKeepIt() {
        EqualizerFragment tab = openTab();
        VerticalSeekbar slider = tab.band2Slider;
        // The expected progress of 20 is two thirds of the 0..30 range, so a touch one third down
        // from the top of the slider maps to high progress.
        touch(slider, slider.getWidth() / 2f, slider.getHeight() / 3f + 1);
        assertEquals(20, slider.getProgress());
        // Progress 20 gives (20 - 15) * 100 = 500 millibels, which is +5 dB.
        assertEquals(500, tab.equalizer.getBandLevel(tab.band2Index));
        // The band's progress, not its level, is stored under the band's number.
        assertEquals(20, kept.getInt("2", 0));

        // 0 is -15 dB, 15 flat, 30 +15 dB; bands 60 Hz .. 14 kHz are the device's bands 0 .. 4.
        int[] progress = {0, 8, 15, 22, 30};
        VerticalSeekbar[] all = {tab.band1Slider, tab.band2Slider, tab.band3Slider, tab.band4Slider, tab.band5Slider};
        // Setting progress in code applies levels just as a touch does. Each slider moves only its
        // own band: 8 gives (8 - 15) * 100 = -700.
        for (int i = 0; i < 5; i++) all[i].setProgress(progress[i]);
        assertArrayEquals(new int[]{-1500, -700, 0, 700, 1500}, levels(tab.equalizer));
    }

    @Test
    public void knobsSetTheirStrengthWithinRangeAndKeepIt() {
        EqualizerFragment tab = openTab();
        View bass = tab.getView().findViewById(R.id.bass_boast);
        View virt = tab.getView().findViewById(R.id.virtualizer);
        touch(bass, bass.getWidth() / 2f, 0);               // top of the arc: half way
        touch(virt, virt.getWidth(), virt.getHeight() / 2f); // right: four fifths
        // Strengths run from 0 to 1000. The test expects 500 at the top of the arc and 800 at the
        // right edge.
        assertEquals(500, tab.bassBoost.getRoundedStrength());
        assertEquals(800, tab.virtualizer.getRoundedStrength());
        assertEquals(500, kept.getInt("bb", 0));
        assertEquals(800, kept.getInt("vi", 0));
    }

    @Test
    public void builtInPresetsMoveTheSlidersToTheirLevelsAndTheTabReopensOnTheLastChosen() {
        EqualizerFragment tab = openTab();
        // Goes downward so preset 1 is the last one chosen. Every built-in preset must keep level
        // = (progress - 15) * 100 on each band.
        for (int p = 9; p >= 1; p--) {
            select(tab, p);
            int[] s = sliders(tab), l = levels(tab.equalizer);
            for (int b = 0; b < 5; b++) assertEquals("preset " + p, (s[b] - 15) * 100, l[b]);
        }
        assertArrayEquals(new int[]{20, 18, 13, 19, 19}, sliders(tab));
        tab = openTab();
        assertEquals(1, tab.presetSpinner.getSelectedItemPosition());
        assertArrayEquals(new int[]{500, 300, -200, 400, 400}, levels(tab.equalizer));
    }

    /**
     * The dialog's button shares the id save with the tab's button. The dialog is returned so the
     * caller can check whether it stayed open.
     */
    private static Dialog saveDialog(EqualizerFragment tab, String name) {
        tab.getView().findViewById(R.id.save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(name);
        dialog.findViewById(R.id.save).performClick();
        idle();
        return dialog;
    }

    @Test
    public void savedPresetsAreListedSelectedAndComeBackFromBothDatabases() {
        EqualizerFragment tab = openTab();
        // An empty name keeps the dialog open and shows a toast.
        assertTrue(saveDialog(tab, "").isShowing());
        assertEquals("Please enter a valid name", ShadowToast.getTextOfLatestToast());

        tab.band1Slider.setProgress(25);
        assertFalse(saveDialog(tab, "My Bass").isShowing());
        // The name is listed with its space removed. Built-in presets fill positions 0 to 9, so
        // the first saved one lands at 10 and is selected.
        assertEquals("MyBass", tab.presetSpinner.getItemAtPosition(10));
        assertEquals(10, tab.presetSpinner.getSelectedItemPosition());
        // Band 1 at 25 gives 1000; the other bands keep the tab's starting levels, the fifth being
        // 300.
        assertArrayEquals(new int[]{1000, 0, 0, 0, 300}, levels(tab.equalizer));
        tab.band1Slider.setProgress(5);
        tab.band5Slider.setProgress(30);
        saveDialog(tab, "Two");
        assertEquals(11, tab.presetSpinner.getSelectedItemPosition());

        tab = openTab();
        assertEquals(11, tab.presetSpinner.getSelectedItemPosition());
        // Choosing 9 first means that selecting 10 must really reload the saved levels rather than
        // keep the current ones.
        select(tab, 9);
        select(tab, 10);
        assertArrayEquals(new int[]{25, 15, 15, 15, 18}, sliders(tab));
        assertArrayEquals(new int[]{1000, 0, 0, 0, 300}, levels(tab.equalizer));
        select(tab, 11);
        // The second preset stored band 1 at 5 (-1000) and band 5 at 30 (+1500).
        assertArrayEquals(new int[]{-1000, 0, 0, 0, 1500}, levels(tab.equalizer));
    }

    @Test
    public void leavingTheTabReleasesItsEffectsAndItsOwnPlayerButNotTheServicesPlayer() {
        EqualizerFragment first = openTab();
        // The private player the first tab made while no SongService was running.
        MediaPlayer own = ReflectionHelpers.getField(first, "mediaPlayer");
        // With SongService running, the tab takes the service's player.
        Robolectric.buildService(SongService.class).create();
        // The shadow ActivityManager reports SongService as running; the next tab then takes the
        // service's player, as the assertion checks.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(main, SongService.class);
        shadowOf(main.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        EqualizerFragment second = openTab();
        assertSame(SongService.getMediaPlayer(), ReflectionHelpers.getField(second, "mediaPlayer"));
        // A third open replaces the second tab, so both earlier fragments have now been left.
        openTab();
        for (EqualizerFragment tab : new EqualizerFragment[]{first, second}) {
            for (AudioEffect effect : new AudioEffect[]{tab.equalizer, tab.virtualizer, tab.bassBoost}) {
                assertThrows(IllegalStateException.class, effect::hasControl); // released
            }
        }
        // The tab's own player reaches END, meaning it was released; the service's player must
        // stay usable.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(own).getState());
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(SongService.getMediaPlayer()).getState());
    }

    @Test
    public void effectsButtonOpensTheSystemPanelOrSaysItCannot() {
        EqualizerFragment tab = openTab();
        // No activity handles the panel action yet, so the tab shows the cannot_launch toast
        // instead.
        tab.getView().findViewById(R.id.sys_equalizer).performClick();
        assertEquals(main.getString(R.string.cannot_launch), ShadowToast.getTextOfLatestToast());

        String action = "android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL";
        ComponentName panel = new ComponentName("com.android.musicfx", "com.android.musicfx.ControlPanelEffectActivity");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity with a filter for the action and the default category, so the
        // intent now resolves.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(panel);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(panel, filter);
        tab.getView().findViewById(R.id.sys_equalizer).performClick();
        assertEquals(action, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void serviceAppliesTheKeptSwitchLevelsAndStrengthsWhenItStarts() {
        EqualizerFragment tab = openTab();
        // Progress 20 on band 3 is stored; with the bass knob at half, the service must apply 500
        // to both.
        tab.band3Slider.setProgress(20);
        View bass = tab.getView().findViewById(R.id.bass_boast);
        touch(bass, bass.getWidth() / 2f, 0);
        SongService off = Robolectric.buildService(SongService.class).create().get();
        // With the kept switch off, the service builds no equalizer at all.
        assertEquals(null, ReflectionHelpers.getField(off, "equalizer"));

        ((View) switchOf(tab)).performClick();
        SongService on = Robolectric.buildService(SongService.class).create().get();
        Equalizer eq = ReflectionHelpers.getField(on, "equalizer");
        BassBoost bb = ReflectionHelpers.getField(on, "bassBoost");
        assertTrue(eq.getEnabled() && bb.getEnabled());
        // The kept values give 500 on band 2 of the device (the third slider), with 300 on bands 0
        // and 4.
        assertArrayEquals(new int[]{300, 0, 500, 0, 300}, levels(eq));
        assertEquals(500, bb.getRoundedStrength());
        // The virtualizer was never touched, so its strength stays 0.
        assertEquals(0, ((Virtualizer) ReflectionHelpers.getField(on, "virtualizer")).getRoundedStrength());
    }
}
