/*
 * Stand-in for the phone's five-band equalizer engine, the part under android.media.audiofx.Equalizer
 * that Robolectric leaves out: Robolectric's ShadowEqualizer knows the band count but not which band
 * holds a frequency, so Equalizer.getBand fails on it. This shadow answers getBand from the band
 * frequency ranges of Android's own five-band equalizer (60 Hz, 230 Hz, 910 Hz, 3.6 kHz, 14 kHz);
 * levels and strengths set are kept and read back by Robolectric's ShadowAudioEffect. Registered
 * for every test in src/test/resources/robolectric.properties.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

@Implements(Equalizer.class)
public class PhoneEqualizer extends ShadowEqualizer {

    /** Upper edge of each band in millihertz. */
    private static final int[] BAND_TOPS = {120000, 460000, 1800000, 7000000, 20000000};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
        if (p.limit() == 8 && p.getInt(0) == Equalizer.PARAM_GET_BAND) {
            short band = 0;
            while (band < BAND_TOPS.length - 1 && p.getInt(4) > BAND_TOPS[band]) {
                band++;
            }
            return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray(band)));
        }
        return super.getDefaultParameter(parameter);
    }
}
