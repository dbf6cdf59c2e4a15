/*
 * Converts a percentage into a millisecond seek target, truncated to whole seconds. For example,
 * 25 percent of 200500 ms gives 200 s × 0.25 = 50 s, returned as 50000.
 */
package com.elrivel.musicplayers.os11musicplayer;

public class SeekCalculator {

    public int computeSeekOffset(int offset, int trackLength) {
        int seconds = trackLength / 1000;
        double offsetPercent = offset / 100.0;
        return (int) (seconds * offsetPercent) * 1000;
    }
}
