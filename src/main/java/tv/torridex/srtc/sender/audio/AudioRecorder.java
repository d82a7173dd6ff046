/*
 * Captures PCM audio from the platform recorder on its own thread and hands each chunk to an
 * AudioEncoder, with an audio effect processor attached to the recording session. The expected
 * order is init(), start(), then stop(). stop() only asks the encoder to finish; the encoder's
 * stopDone callback then runs release(), which ends and joins the read loop and frees the recorder
 * and effects. disableAudio() and enableAudio() pause and resume capture and tell the receiver.
 */
package tv.torridex.srtc.sender.audio;

import android.media.AudioRecord;

import tv.torridex.srtc.common.audio.AudioEffectProcessor;
import tv.torridex.srtc.common.audio.AudioParameters;
import tv.torridex.srtc.sender.ClientSendThread;

public class AudioRecorder {
	private boolean mIsAudioPaused;
	private AudioRecord mAudioRecorder;
	private int mBufferSize;
	private byte[] mBuffer;
	private AudioEncoder mAudioEncoder;
	private AudioRecordThread mAudioRecordThread;
	private volatile boolean mIsRecording = false;
	public AudioParameters mAudioParameters;
	public AudioEffectProcessor mAudioEffectProcessor;
	/**
	 * Fired by AudioEncoder.release(); it releases this recorder's resources and then clears the
	 * field.
	 */
	private AudioEncoderCallback mCallback = new AudioEncoderCallback() {
		
		@Override
		public void stopDone() {
			release();
			mCallback = null;
		}
	};

	public AudioRecorder(AudioParameters params, ClientSendThread thread) {
		mAudioEncoder = new AudioEncoder(thread);
		mAudioParameters = params;
	}

	public void init() {
		mAudioEncoder.setCallback(mCallback);
		// The minimum buffer size is scaled by channel count and the read chunk is capped at 4096
		// bytes; for example, 3584 × 2 = 7168 gives a chunk of 4096.
		mBufferSize = AudioRecord.getMinBufferSize(mAudioParameters.sampleRate, mAudioParameters.channelConfig, mAudioParameters.audioFormat) * mAudioParameters.channelCount;
		mBuffer = new byte[Math.min(4096, mBufferSize)];
		mAudioRecorder = new AudioRecord(mAudioParameters.audioSource, mAudioParameters.sampleRate, mAudioParameters.channelConfig, 
				mAudioParameters.audioFormat, mBufferSize);
		mAudioEffectProcessor = new AudioEffectProcessor(mAudioRecorder.getAudioSessionId());
		mAudioEffectProcessor.enableAudioEffect();
		mAudioEncoder.init(mAudioParameters);

		// If the recorder failed to initialise, it is released and nulled so start() does nothing,
		// although the encoder is already configured by then.
		int state = mAudioRecorder.getState();
		if (state != AudioRecord.STATE_INITIALIZED) {
			mAudioRecorder.release();
			mAudioRecorder = null;
			return;
		}
	}

	public void start() {
		if (mAudioRecorder == null) {
			return;
		}
		mIsRecording = true;
		mIsAudioPaused = false;

		// Recording and the read thread start before the encoder, and the read thread feeds data
		// only once the encoder reports AENC_STARTED.
		mAudioRecorder.startRecording();

		mAudioRecordThread = new AudioRecordThread();
		mAudioRecordThread.start();

		mAudioEncoder.start();
	}

	public void stop() {
		if (mAudioEncoder != null) {
			mAudioEncoder.stop();
		}
	}

	public void release() {
		mIsRecording = false;
		// Clearing the encoder first makes the read thread stop feeding before it exits.
		mAudioEncoder = null;
		// Skips the join when called on the read thread itself, since a thread joining itself
		// would wait forever.
		if (mAudioRecordThread != null && mAudioRecordThread != Thread.currentThread()) {
			try {
				mAudioRecordThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (mAudioEffectProcessor != null) {
			mAudioEffectProcessor.disableAudioEffect();
			mAudioEffectProcessor = null;
		}
		if (mAudioRecorder != null) {
			mAudioRecorder.stop();
			mAudioRecorder.release();
			mAudioRecorder = null;
		}
	}

	/**
	 * Releases the encoder at once without waiting for an end-of-stream frame; its stopDone
	 * callback then releases this recorder.
	 */
	public void forceStop() {
		if (mAudioEncoder != null) {
			mAudioEncoder.stop();
			mAudioEncoder.release();
		}
	}

	/**
	 * Resumes capture and sends a resume message; the paused flag clears even if either step
	 * throws.
	 */
	public void enableAudio() {
		if (mAudioRecorder != null && mIsAudioPaused) {
			try {
				mAudioRecorder.startRecording();
				mAudioEncoder.sendResumeAudioMessage();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mIsAudioPaused = false;
		}
	}

	/**
	 * Stops capture without ending the encoder and sends a pause message.
	 */
	public void disableAudio() {
		if (mAudioRecorder != null && !mIsAudioPaused) {
			try {
				mAudioRecorder.stop();
				mAudioEncoder.sendPauseAudioMessage();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mIsAudioPaused = true;
		}
	}

	private class AudioRecordThread extends Thread {
		@Override
		public void run() {
			while (mIsRecording) {
				// Reads each field once per pass, so release() clearing them mid-pass only affects
				// the next pass.
				AudioRecord recorder = mAudioRecorder;
				AudioEncoder encoder = mAudioEncoder;
				if (recorder != null && encoder != null) {
					if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
						int dataLen = recorder.read(mBuffer, 0, mBuffer.length);
						// Error codes are skipped, and because STATE_UNINITIALIZED is 0, empty
						// reads are skipped too.
						if (dataLen != AudioRecord.ERROR_INVALID_OPERATION 
								&& dataLen != AudioRecord.ERROR_BAD_VALUE
								&& dataLen != AudioRecord.STATE_UNINITIALIZED 
								&& dataLen != AudioRecord.ERROR) {
							if (encoder.state == AudioEncoder.AENC_STARTED) {
								encoder.feedData(mBuffer, dataLen);
							}
						}
					}
				}
			}
		}
	}
}
