/*
 * Reads the microphone on its own thread and turns each buffer into a loudness value, then runs it
 * through a 20-slot ring filter that flags sharp rises in loudness. The constructor picks a
 * working AudioRecord and sets bs; run loops until another thread clears isRun, updating
 * realTimeVoice, max and averVoice on every pass and setting isaskfire when a detection starts.
 * All ring arrays share writeIndex, so that slot is the newest and slot writeIndex + 1 the oldest.
 */
package com.game.cryfish.action;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.game.cryfish.WorldActivity;

public class RecordThread extends Thread {
	private static int[] mSampleRates = new int[] { 8000, 11025, 22050, 44100 };
	private int SAMPLE_RATE_IN_HZ = 8000;
	private int AUDIO_FORMAT_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
	private int AUDIO_FORMAT_PCM = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * 是否继续录音标志
	 */
	public volatile boolean isRun = true;
	public double realTimeVoice = 0;
	public double max = 0;
	public double averVoice = 0;
	public int ArrayLong = 20;
	/**
	 * Weights of the two running averages; each grows on every update up to its cap (100 and 300),
	 * so later peaks move the averages less.
	 */
	private int averageCnt = 50;
	private int averageVoiceCnt = 20;

	public boolean isaskfire = false;
	private int bs;
	public AudioRecord ar;
	public float[] soundArray;
	public float[] soundTopAveryage;
	public float[] subBiCodeArray;
	public float[] afterFilterArray;
	public float[] topAveryage;
	public float[] resultArray;

	private int writeIndex;

	public RecordThread(WorldActivity activity) {
		// 创建录音对象
		ar = findAudioRecord();
		// The probe's recorder is released at once; a fixed 8000 Hz mono 16-bit recorder is tried
		// first, and probing is repeated only if that one fails.
		if (ar != null) {
			ar.release();
		}
		bs = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
				AUDIO_FORMAT_CHANNEL, AUDIO_FORMAT_PCM);
		ar = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, AUDIO_FORMAT_CHANNEL,
				AUDIO_FORMAT_PCM, bs);

		// The fallback also resets bs to the buffer size of the recorder it accepts; when nothing
		// works, the activity's handler is sent the exit warning.
		if (ar.getState() == AudioRecord.STATE_UNINITIALIZED) {
			ar.release();
			ar = null;
			ar = findAudioRecord();
			if (ar == null) {

				activity.myHandler.sendEmptyMessage(WorldActivity.DIALOG_WARM_EXIT);
			}
		}
		soundArray = new float[ArrayLong];
		soundTopAveryage = new float[ArrayLong];
		// On the first pass writeIndex 0 reads slot 19 as the previous value, so these seeds start
		// the peak average at 70 and the filter average at 10 rather than at zero, which would be
		// a divisor below.
		soundTopAveryage[ArrayLong - 1] = 70;
		subBiCodeArray = new float[ArrayLong];
		afterFilterArray = new float[ArrayLong];
		topAveryage = new float[ArrayLong];
		topAveryage[ArrayLong - 1] = 10;
		resultArray = new float[ArrayLong];
		writeIndex = 0;

	}

	@Override
	public void run() {
		super.run();
		ar.startRecording();// 开始录音

		// bs is in bytes; 16-bit samples give bs / 2 shorts, 8-bit ones bs samples.
		boolean isByte = ar.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT;
		byte[] bytes = new byte[bs];
		short[] buffer = new short[isByte ? bs : bs / 2];
		isRun = true;
		while (isRun) {
			// 从bufferSize中读取字节，返回读取的样本个数
			int r = isByte ? ar.read(bytes, 0, bs) : ar.read(buffer, 0, bs / 2);
			// Byte 0xFF becomes (255 - 128) << 8 = 32512 and byte 0x00 becomes -32768.
			for (int i = 0; isByte && i < r; i++) {
				// 8位样本无符号，以128为零点，放大到16位的幅度
				buffer[i] = (short) (((bytes[i] & 0xff) - 128) << 8);
			}

			int v = 0;
			int maxTemp = 0;
			long averV = 0;
			// 将 buffer 内容取出，进行绝对值求和
			for (int i = 0; i < buffer.length; i++) {
				v += Math.abs(buffer[i]);
				if (maxTemp < Math.abs(buffer[i])) {
					maxTemp = Math.abs(buffer[i]);
				}
				averV += Math.abs(buffer[i]);
			}
			
			// Natural log of the mean absolute sample, times 20: a sum of 80000 over 400 samples
			// gives 20 * ln 200, about 106.
			realTimeVoice = 20 * Math.log(v / (float) r);
			max = maxTemp;
			averVoice = averV / buffer.length;

			// 声波滤波：
			soundArray[writeIndex] = (float) realTimeVoice;

			// A peak is higher than both the previous slot and the next one, which still holds the
			// value from 19 passes ago.
			if ((soundArray[writeIndex] > soundArray[(writeIndex + ArrayLong - 1)
					% ArrayLong])
					&& (soundArray[writeIndex] > soundArray[(writeIndex + 1)
							% ArrayLong])) {
				soundTopAveryage[writeIndex] = (soundTopAveryage[(writeIndex
						+ ArrayLong - 1)
						% ArrayLong]
						* (averageVoiceCnt - 1) / averageVoiceCnt) + soundArray[writeIndex]
						/ averageVoiceCnt;
				if (averageVoiceCnt < 300) {
					averageVoiceCnt++;
				}
			} else {
				soundTopAveryage[writeIndex] = soundTopAveryage[(writeIndex
						+ ArrayLong - 1)
						% ArrayLong];
			}
			subBiCodeArray[writeIndex] = soundArray[writeIndex]
					- soundArray[(writeIndex + ArrayLong - 1) % ArrayLong];
			// The five differences telescope, so this equals (soundArray now - soundArray five
			// passes ago) / 2.
			afterFilterArray[writeIndex] = (subBiCodeArray[writeIndex]
					+ subBiCodeArray[(writeIndex + ArrayLong - 1) % ArrayLong]
					+ subBiCodeArray[(writeIndex + ArrayLong - 2) % ArrayLong]
					+ subBiCodeArray[(writeIndex + ArrayLong - 3) % ArrayLong] + subBiCodeArray[(writeIndex
					+ ArrayLong - 4)
					% ArrayLong]) / 2;

			resultArray[writeIndex] = 0;

			if ((afterFilterArray[writeIndex] > afterFilterArray[(writeIndex
					+ ArrayLong - 1)
					% ArrayLong])
					&& (afterFilterArray[writeIndex] > afterFilterArray[(writeIndex + 1)
							% ArrayLong])) {
				// A filtered peak above 4.5 times the average is kept out of the average, so one
				// loud burst does not raise the threshold.
				if (afterFilterArray[writeIndex] > topAveryage[(writeIndex
						+ ArrayLong - 1)
						% ArrayLong] * 4.5) {// 4.5是随变化而变化处。
					topAveryage[writeIndex] = topAveryage[(writeIndex
							+ ArrayLong - 1)
							% ArrayLong];
				} else {
					topAveryage[writeIndex] = topAveryage[(writeIndex
							+ ArrayLong - 1)
							% ArrayLong]
							* (averageCnt) / (averageCnt + 1) + afterFilterArray[writeIndex]
							/ (averageCnt + 1);
					if (averageCnt < 100) {
						averageCnt++;
					}
				}
				// Sums the filtered rise over its average and the raw level over the peak average:
				// 30 / 10 + 70 / 70 = 4.0 is above 3.7 and marks this slot.
				if (afterFilterArray[writeIndex]
						/ topAveryage[(writeIndex + ArrayLong - 1) % ArrayLong]
						+ soundArray[writeIndex]
						/ soundTopAveryage[writeIndex] > 3.7) {
					resultArray[writeIndex] = 300;
					
				}
			} else {
				topAveryage[writeIndex] = topAveryage[(writeIndex + ArrayLong - 1)
						% ArrayLong];
			}
			// Only a step from 0 to 300 sets the flag, so a run of marked slots counts once;
			// nothing in this class clears isaskfire.
			if (resultArray[writeIndex] > resultArray[(writeIndex + ArrayLong - 1)
					% ArrayLong]) {
				isaskfire = true;
				
			}

			writeIndex++;
			writeIndex %= ArrayLong;
		}
		ar.stop();
		ar.release();
		ar = null;// 必须释放 ar
	}

	/**
	 * Tries rates from low to high, 8-bit before 16-bit and mono before stereo, and returns the
	 * first recorder in STATE_INITIALIZED, storing its buffer size in bs; rejected recorders are
	 * released, exceptions are logged and skipped, and null means none worked.
	 */
	public AudioRecord findAudioRecord() {
		for (int rate : mSampleRates) {
			for (short audioFormat : new short[] { AudioFormat.ENCODING_PCM_8BIT,
					AudioFormat.ENCODING_PCM_16BIT }) {
				for (short channelConfig : new short[] {
						AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO }) {
					try {
						Log.d("dyq", "Attempting rate " + rate + "Hz, bits: "
								+ audioFormat + ", channel: " + channelConfig);
						int bufferSize = AudioRecord.getMinBufferSize(rate,
								channelConfig, audioFormat);

						if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
							// check if we can instantiate and have a success
							AudioRecord recorder = new AudioRecord(
									MediaRecorder.AudioSource.DEFAULT, rate,
									channelConfig, audioFormat, bufferSize);

							if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
								bs = bufferSize;
								return recorder;
							}
							recorder.release();
						}
					} catch (Exception e) {
						Log.d("dyq", "dyq not get bad");
					}
				}
			}
		}
		return null;
	}
}
