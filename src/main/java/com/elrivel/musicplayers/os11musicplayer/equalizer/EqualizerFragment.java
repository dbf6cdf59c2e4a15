/*
 * Runs the equalizer screen. onCreateView picks the audio session to act on, taking SongService's
 * player when that service runs and a fresh MediaPlayer otherwise, and creates Equalizer,
 * Virtualizer and BassBoost on that session. It wires five sliders, two knobs, a preset spinner,
 * an on/off switch and the save and system panel buttons to listener classes, each handed this
 * fragment. Slider progress maps to a band level of progress minus 15 decibels, applied to the
 * bands holding 60 Hz, 230 Hz, 910 Hz, 3.6 kHz and 14 kHz. The preset list holds ten built in
 * names followed by the saved ones, and the chosen position persists as posii.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.musicplayers.os11musicplayer.Croller;
import com.elrivel.musicplayers.os11musicplayer.EqualizerDatabase;
import com.elrivel.musicplayers.os11musicplayer.EqualizerPreset;
import com.elrivel.musicplayers.os11musicplayer.PresetDatabase;
import com.elrivel.musicplayers.os11musicplayer.R;
import com.elrivel.musicplayers.os11musicplayer.SongService;
import com.elrivel.musicplayers.os11musicplayer.VerticalSeekbar;

import java.util.ArrayList;
import java.util.List;

public class EqualizerFragment extends Fragment {
    /**
     * Serves as populatePresets' loop counter; afterwards it equals the number of saved presets.
     */
    private int index;
    /**
     * Read in onCreateView from key on in the eqon preferences; false when nothing is stored.
     */
    boolean enabled;
    Equalizer equalizer;
    /**
     * The player whose audio session the three effects are attached to.
     */
    private MediaPlayer mediaPlayer;
    private TextView label1, label2, label3, label4, label5;
    private ImageView saveButton, systemEqualizerButton;
    Spinner presetSpinner;
    Virtualizer virtualizer;
    BassBoost bassBoost;
    private SwitchCompat equalizerSwitch;
    PresetDatabase presetStore;
    private List<String> presetNames = new ArrayList<>();
    /**
     * After populatePresets it holds the size of presetNames, 10 plus the saved count;
     * SpinnerSelectRunnable selects spinnerPosition − 1, the last entry.
     */
    int spinnerPosition;
    private Croller virtualizerCroller, bassBoostCroller;
    VerticalSeekbar band1Slider, band2Slider, band3Slider, band4Slider, band5Slider;
    /**
     * Built in preset levels in decibels, each equal to the matching slider progress minus 15;
     * applyPreset multiplies them by 100 to get millibels.
     */
    private int band1Level = 0, band2Level = 0, band3Level = 0, band4Level = 0, band5Level = 0;
    /**
     * Equalizer band indexes looked up from centre frequencies in onCreateView; the band listeners
     * pass them to setBandLevel.
     */
    short band1Index, band2Index, band3Index, band4Index, band5Index;

    /**
     * Rebuilds the spinner list and moves the selection to its last entry. With 2 saved presets,
     * spinnerPosition becomes 12, index 11 is selected 100 ms later and 11 is stored as posii.
     * With none saved, Rock at index 9 is chosen and stored.
     */
    public void populatePresets() {
        presetNames.clear();
        presetNames.add("Normal");
        presetNames.add("Classical");
        presetNames.add("Dance");
        presetNames.add("Flat");
        presetNames.add("Folk");
        presetNames.add("Heavy Metal");
        presetNames.add("Hip Hop");
        presetNames.add("Jazz");
        presetNames.add("Pop");
        presetNames.add("Rock");
        // Relies on presetStore, which onCreateView creates and PresetDialogClickListener
        // replaces.
        List<String> names = presetStore.getPresetNames();
        index = 0;
        spinnerPosition = 10;
        for (; index < names.size(); index++) {
            presetNames.add(names.get(index));
            spinnerPosition += 1;
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, presetNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(adapter);
        // The selection runs later on the calling thread's looper, after the new adapter is in
        // place.
        new Handler().postDelayed(new SpinnerSelectRunnable(this), 100);
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("equilizers", Context.MODE_PRIVATE).edit();
        editor.putInt("posii", spinnerPosition - 1);
        editor.commit();
    }

    /**
     * Compares each running service's class name with serviceClass; returns false when none
     * matches, including when the list is empty.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public EqualizerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_equalizer, container, false);

        // Reusing SongService's player makes the effects act on the music being played. When that
        // player is null, or the service is not running, a new idle player still supplies a
        // session id so the effects can be built.
        if (isServiceRunning(SongService.class)) {
            mediaPlayer = SongService.getMediaPlayer();
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer = new MediaPlayer();
            Toast.makeText(getActivity(), "Play a song to notice the effect", Toast.LENGTH_LONG).show();
        }

        label1 = (TextView) v.findViewById(R.id.o);
        label2 = (TextView) v.findViewById(R.id.t);
        label3 = (TextView) v.findViewById(R.id.th);
        label4 = (TextView) v.findViewById(R.id.f);
        label5 = (TextView) v.findViewById(R.id.fi);

        saveButton = (ImageView) v.findViewById(R.id.save);
        systemEqualizerButton = (ImageView) v.findViewById(R.id.sys_equalizer);

        presetSpinner = (Spinner) v.findViewById(R.id.spinner1);

        equalizerSwitch = (SwitchCompat) v.findViewById(R.id.equalizer_switch);

        virtualizerCroller = (Croller) v.findViewById(R.id.virtualizer);
        bassBoostCroller = (Croller) v.findViewById(R.id.bass_boast);


        // All three effects use priority 0 on the same session and are released together in
        // onDestroyView.
        equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
        bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());


        band1Slider = (VerticalSeekbar) v.findViewById(R.id.eq1);
        band2Slider = (VerticalSeekbar) v.findViewById(R.id.eq2);
        band3Slider = (VerticalSeekbar) v.findViewById(R.id.eq3);
        band4Slider = (VerticalSeekbar) v.findViewById(R.id.eq4);
        band5Slider = (VerticalSeekbar) v.findViewById(R.id.eq5);

        systemEqualizerButton.setOnClickListener(new EffectPanelClickListener(this));
        saveButton.setOnClickListener(new PresetDialogClickListener(this));
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("eqon", Context.MODE_PRIVATE);
        // The switch state is set here, before EqualizerToggleListener is attached further down,
        // so this initial setChecked does not reach that listener.
        enabled = sharedPreferences.getBoolean("on", false);

        if (enabled) {
            equalizerSwitch.setChecked(true);
        } else {
            equalizerSwitch.setChecked(false);
        }

        // Hides the slider thumbs; mutate gives each slider its own drawable, so the alpha change
        // does not spread to other users of that drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            band1Slider.getThumb().mutate().setAlpha(0);
            band2Slider.getThumb().mutate().setAlpha(0);
            band3Slider.getThumb().mutate().setAlpha(0);
            band4Slider.getThumb().mutate().setAlpha(0);
            band5Slider.getThumb().mutate().setAlpha(0);
        }

        // Must exist before getPresetNames below and before any later populatePresets call.
        presetStore = new PresetDatabase(getActivity());
        equalizerSwitch.setOnCheckedChangeListener(new EqualizerToggleListener(this));
        // Builds the same list as populatePresets, but keeps the stored selection instead of
        // jumping to the last entry.
        presetNames.clear();
        presetNames.add("Normal");
        presetNames.add("Classical");
        presetNames.add("Dance");
        presetNames.add("Flat");
        presetNames.add("Folk");
        presetNames.add("Heavy Metal");
        presetNames.add("Hip Hop");
        presetNames.add("Jazz");
        presetNames.add("Pop");
        presetNames.add("Rock");
        List<String> names = presetStore.getPresetNames();
        // Saved presets follow the 10 built in names, matching the position - 10 lookup in
        // applyPreset.
        for (int i = 0; i < names.size(); i++) {
            presetNames.add(names.get(i));
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, presetNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(adapter);
        sharedPreferences = getActivity().getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        // Restores the preset chosen last or saved last; 0, Normal, when none is stored.
        presetSpinner.setSelection(sharedPreferences.getInt("posii", 0));
        // The selection listener is attached only after the stored position has been set.
        presetSpinner.setOnItemSelectedListener(new PresetSelectListener(this));
        // Both knobs run from 0 to 100; the listeners scale by 10 to the 0..1000 strength range of
        // BassBoost and Virtualizer.
        bassBoostCroller.setMax(100);
        virtualizerCroller.setMax(100);
        bassBoostCroller.setOnProgressChangedListener(new BassBoostListener(this));
        virtualizerCroller.setOnProgressChangedListener(new VirtualizerListener(this));
        // getBand takes milliHertz, so these are the device bands that contain 60 Hz, 230 Hz, 910
        // Hz, 3.6 kHz and 14 kHz.
        band1Index = equalizer.getBand(60000);
        band2Index = equalizer.getBand(230000);
        band3Index = equalizer.getBand(910000);
        band4Index = equalizer.getBand(3600000);
        band5Index = equalizer.getBand(14000000);
        // The band listeners are attached after the indexes are known; Band3ChangeListener, for
        // one, passes band3Index to setBandLevel on every change.
        band1Slider.setOnSeekBarChangeListener(new FirstBandSeekListener(this));
        band2Slider.setOnSeekBarChangeListener(new SecondBandSeekListener(this));
        band3Slider.setOnSeekBarChangeListener(new Band3ChangeListener(this));
        band4Slider.setOnSeekBarChangeListener(new Band4ChangeListener(this));
        band5Slider.setOnSeekBarChangeListener(new Band5ChangeListener(this));


        return v;
    }

    /**
     * Releases the effects made with this view, and the player only when it is the view's own:
     * the player SongService plays stays.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        equalizer.release();
        virtualizer.release();
        bassBoost.release();
        if (mediaPlayer != SongService.getMediaPlayer())
            mediaPlayer.release();
    }

    /**
     * Sets the five sliders for a spinner position: 0 to 9 are the built in presets in presetNames
     * order, and 10 and above are saved ones. Each slider first goes to 0, so the preset value
     * that follows is a change and fires its seek listener. That intermediate 0 briefly applies
     * and stores level −15. For Classical, band 1 goes from 0 to 20, and level 5 is then applied
     * as 500 millibels.
     */
    public void applyPreset(int position) {
        band1Slider.setProgress(0);
        band2Slider.setProgress(0);
        band3Slider.setProgress(0);
        band4Slider.setProgress(0);
        band5Slider.setProgress(0);
        if (position < 10) {
            switch (position) {
                // Normal raises both end bands by 3 dB (progress 18) and leaves the middle bands
                // flat.
                case 0:
                    band1Slider.setProgress(18);
                    band2Slider.setProgress(15);
                    band3Slider.setProgress(15);
                    band4Slider.setProgress(15);
                    band5Slider.setProgress(18);
                    band1Level = 3;
                    band2Level = 0;
                    band3Level = 0;
                    band4Level = 0;
                    band5Level = 3;
                    break;
                case 1:

                    band1Slider.setProgress(20);
                    band2Slider.setProgress(18);
                    band3Slider.setProgress(13);
                    band4Slider.setProgress(19);
                    band5Slider.setProgress(19);
                    band1Level = 5;
                    band2Level = 3;
                    band3Level = -2;
                    band4Level = 4;
                    band5Level = 4;

                    break;
                case 2:
                    band1Slider.setProgress(21);
                    band2Slider.setProgress(15);
                    band3Slider.setProgress(17);
                    band4Slider.setProgress(13);
                    band5Slider.setProgress(16);
                    band1Level = 6;
                    band2Level = 0;
                    band3Level = 2;
                    band4Level = -2;
                    band5Level = 1;
                    break;
                // Flat puts every band at progress 15, level 0.
                case 3:

                    band1Slider.setProgress(15);
                    band2Slider.setProgress(15);
                    band3Slider.setProgress(15);
                    band4Slider.setProgress(15);
                    band5Slider.setProgress(15);
                    band1Level = 0;
                    band2Level = 0;
                    band3Level = 0;
                    band4Level = 0;
                    band5Level = 0;
                    break;
                case 4:

                    band1Slider.setProgress(17);
                    band2Slider.setProgress(15);
                    band3Slider.setProgress(15);
                    band4Slider.setProgress(17);
                    band5Slider.setProgress(14);
                    band1Level = 2;
                    band2Level = 0;
                    band3Level = 0;
                    band4Level = 2;
                    band5Level = -1;
                    break;
                case 5:

                    band1Slider.setProgress(19);
                    band2Slider.setProgress(16);
                    band3Slider.setProgress(24);
                    band4Slider.setProgress(18);
                    band5Slider.setProgress(15);
                    band1Level = 4;
                    band2Level = 1;
                    band3Level = 9;
                    band4Level = 3;
                    band5Level = 0;
                    break;
                case 6:

                    band1Slider.setProgress(20);
                    band2Slider.setProgress(18);
                    band3Slider.setProgress(15);
                    band4Slider.setProgress(16);
                    band5Slider.setProgress(18);
                    band1Level = 5;
                    band2Level = 3;
                    band3Level = 0;
                    band4Level = 1;
                    band5Level = 3;
                    break;
                case 7:

                    band1Slider.setProgress(19);
                    band2Slider.setProgress(17);
                    band3Slider.setProgress(13);
                    band4Slider.setProgress(17);
                    band5Slider.setProgress(20);
                    band1Level = 4;
                    band2Level = 2;
                    band3Level = -2;
                    band4Level = 2;
                    band5Level = 5;
                    break;
                case 8:

                    band1Slider.setProgress(14);
                    band2Slider.setProgress(17);
                    band3Slider.setProgress(20);
                    band4Slider.setProgress(16);
                    band5Slider.setProgress(13);
                    band1Level = -1;
                    band2Level = 2;
                    band3Level = 5;
                    band4Level = 1;
                    band5Level = -2;
                    break;
                case 9:

                    band1Slider.setProgress(20);
                    band2Slider.setProgress(18);
                    band3Slider.setProgress(14);
                    band4Slider.setProgress(18);
                    band5Slider.setProgress(20);
                    band1Level = 5;
                    band2Level = 3;
                    band3Level = -1;
                    band4Level = 3;
                    band5Level = 5;
                    break;
            }

        } else {
            // Positions from 10 on are the user's saved presets
            EqualizerDatabase db = new EqualizerDatabase(getActivity());
            // Position 12, for example, loads id 2; its stored values are raw slider progress,
            // with 15 as flat.
            EqualizerPreset preset = db.getPresetById(position - 10);
            band1Slider.setProgress(preset.getOne());
            band2Slider.setProgress(preset.getTwo());
            band3Slider.setProgress(preset.getThree());
            band4Slider.setProgress(preset.getFour());
            band5Slider.setProgress(preset.getFive());
            // The slider listeners have applied the saved levels; the level fields below belong
            // to the built in presets.
            return;
        }
        // Applies the built in levels directly as decibels × 100, so Heavy Metal's band 3 level 9
        // becomes 900 millibels. A rejected level ends the block, and the bands after it keep
        // whatever the slider listeners set.
        try {
            equalizer.setBandLevel(band1Index, (short) (band1Level * 100));
            equalizer.setBandLevel(band2Index, (short) (band2Level * 100));
            equalizer.setBandLevel(band3Index, (short) (band3Level * 100));
            equalizer.setBandLevel(band4Index, (short) (band4Level * 100));
            equalizer.setBandLevel(band5Index, (short) (band5Level * 100));
        } catch (IllegalArgumentException ignored) {
        }
    }

}
