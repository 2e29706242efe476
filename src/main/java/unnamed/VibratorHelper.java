/*
 * Wraps the system Vibrator. Whether a vibrator exists is checked once in the constructor, and
 * patterns play only when one was reported.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
    private Vibrator vibrator;
    private boolean vibratorAvailable = true;

    public VibratorHelper(Context ctx) {
        vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        vibratorAvailable = vibrator.hasVibrator();
    }

    /**
     * repeat is the pattern index to loop from, or -1 to play the pattern once.
     */
    public void vibratePattern(long[] pattern, int repeat) {
        if (vibratorAvailable && vibrator != null) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    public void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
