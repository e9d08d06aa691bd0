package com.brivatia.byod;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates when the scanner reads a barcode. The beep follows the ringer: only in
 * normal mode; vibration in any mode but silent.
 */
public class BeepManager {

    private static final int BEEP_DURATION_MS = 150;
    private static final long VIBRATE_DURATION_MS = 200L;

    private final Activity activity;
    private boolean playBeep;
    private boolean vibrate;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    /**
     * Reads the ringer mode again, e.g. when the scanner screen resumes.
     */
    public void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager == null ? AudioManager.RINGER_MODE_NORMAL : audioManager.getRingerMode();
        playBeep = ringerMode == AudioManager.RINGER_MODE_NORMAL;
        vibrate = ringerMode != AudioManager.RINGER_MODE_SILENT;
    }

    public void playBeepSoundAndVibrate() {
        if (playBeep) {
            try {
                // One tone generator serves every beep, so scans don't each hold a native one.
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
            } catch (RuntimeException e) {
                // no audio device
                playBeep = false;
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION_MS);
            }
        }
    }
}
