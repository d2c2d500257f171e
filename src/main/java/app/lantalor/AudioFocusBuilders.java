package app.lantalor;

import android.media.AudioFocusRequest;

public abstract class AudioFocusBuilders {

    /**
     * focusGain is passed straight to the platform builder, which checks its range.
     */
    public static AudioFocusRequest.Builder createFocusBuilder(final int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
