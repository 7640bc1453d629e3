package com.game.cryfish;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: a phone whose microphone can't be opened (no permission, or busy): it names a
 * buffer size, but no recorder initializes.
 */
@Implements(AudioRecord.class)
public class DeadMicShadow {
	@Implementation
	protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
		return 4000;
	}

	@Implementation
	protected int getState() {
		return AudioRecord.STATE_UNINITIALIZED;
	}
}
