package com.game.cryfish;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's part: a phone whose microphone records only 8-bit samples, around 128, a 256th of
 * level, one read every 20 ms. A 16-bit recorder doesn't initialize, and a read into shorts gets
 * the bytes two to a short, as the phone hands them.
 */
@Implements(AudioRecord.class)
public class EightBitMicShadow {
	public static volatile int level;
	@RealObject
	private AudioRecord record;

	@Implementation
	protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
		return 4000;
	}

	@Implementation
	protected int getState() {
		return record.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? AudioRecord.STATE_INITIALIZED
				: AudioRecord.STATE_UNINITIALIZED;
	}

	@Implementation
	protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes,
			boolean isBlocking) {
		for (int i = 0; i < sizeInBytes; i++) {
			audioData[offsetInBytes + i] = (byte) (128 + (i % 2 == 0 ? level : -level) / 256);
		}
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
		}
		return sizeInBytes;
	}

	@Implementation
	protected int native_read_in_short_array(short[] audioData, int offsetInShorts, int sizeInShorts,
			boolean isBlocking) {
		byte[] bytes = new byte[sizeInShorts * 2];
		int read = native_read_in_byte_array(bytes, 0, bytes.length, isBlocking) / 2;
		for (int i = 0; i < read; i++) {
			audioData[offsetInShorts + i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
		}
		return read;
	}
}
