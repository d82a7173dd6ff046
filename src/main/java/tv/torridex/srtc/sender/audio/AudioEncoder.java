/*
 * Encodes PCM audio with a MediaCodec and posts each encoded frame, framed for the wire, to a
 * ClientSendThread handler. The caller runs init() and then start(), which starts the codec and a
 * drain thread and sends a configuration message. feedData() then queues input from the recording
 * thread. The drain thread prefixes each output frame with a 7-byte ADTS header and an 8-byte
 * message header. stop() makes the next fed chunk end the stream, after which the drain thread
 * sends a final type-7 message and calls release(), which frees the codec and calls stopDone.
 */
package tv.torridex.srtc.sender.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import tv.torridex.srtc.common.CommonUtils;
import tv.torridex.srtc.common.audio.AudioParameters;
import tv.torridex.srtc.sender.ClientSendThread;

public class AudioEncoder {
	private MediaCodec mAudioEncoder;
	private boolean mIsEncoding;
	private volatile boolean mIsLooping;
	private AudioEncoderThread mAudioEncoderThread;
	/**
	 * Holds System.nanoTime() from start(); feedData subtracts it to get microsecond timestamps.
	 */
	private long mPresentationTimeUs;
	private ClientSendThread clientThread;
	public AudioEncoderCallback mCallback;
	public AudioParameters mAudioParameters;
	
	// 对于报文长度头数据
	public int size_t = 4;
	/**
	 * Values of state; AudioRecorder's read thread feeds data only while it is AENC_STARTED.
	 */
	public static int AENC_NEW = 0;
	public static int AENC_INITING = 1;
	public static int AENC_INITED = 2;
	public static int AENC_STARTING = 3;
	public static int AENC_STARTED = 4;
	public static int AENC_STOPING = 5;
	public static int AENC_STOPED = 6;
	public int state = 0;
	// ADTS sampling frequency indexes: a rate's place in this list
	private static final List<Integer> ADTS_SAMPLE_RATES = Arrays.asList(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350);

	public AudioEncoder(ClientSendThread thread) {
		clientThread = thread;
		mPresentationTimeUs = 0;
		state = AudioEncoder.AENC_NEW;
	}
	
	public void setCallback(AudioEncoderCallback callback) {
		mCallback = callback;
	}

	/**
	 * If the codec cannot be created, mAudioEncoder stays null, state stays AENC_INITING and
	 * start() returns early; the drain thread object is created either way.
	 */
	public void init(AudioParameters params) {
		state = AudioEncoder.AENC_INITING;
		mAudioParameters = params;
		MediaFormat mediaFormat = MediaFormat.createAudioFormat(mAudioParameters.mimeType, mAudioParameters.sampleRate, mAudioParameters.channelCount);
		mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
				mAudioParameters.audioProfile);
		mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE,
				mAudioParameters.encodeRate);
		mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);

		try {
			mAudioEncoder = MediaCodec.createEncoderByType(mAudioParameters.mimeType);
			mAudioEncoder.configure(mediaFormat, null, null,
					MediaCodec.CONFIGURE_FLAG_ENCODE);
			state = AudioEncoder.AENC_INITED;
		} catch (IOException e) {
			e.printStackTrace();
		}
		mAudioEncoderThread = new AudioEncoderThread();
	}

	public void start() {
		state = AudioEncoder.AENC_STARTING;
		if (mAudioEncoder == null) {
			return;
		}

		mIsEncoding = true;
		mIsLooping = true;
		try {
			mAudioEncoder.start();
			state = AudioEncoder.AENC_STARTED;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mIsLooping = false;
			return;
		}
		// Taken after the codec starts, so timestamps in feedData count from here.
		mPresentationTimeUs = System.nanoTime();

		// Skips starting the drain thread if it is already running.
		if (!mAudioEncoderThread.isAlive()) {
			mAudioEncoderThread.start();
		}
		// The configuration message is posted before any encoded frame.
		handleSampleConfigure(mAudioParameters);
	}

	// called by AudioRecordThread
	public void feedData(byte[] data, int dataLen) {
		// release() may stop the codec, or drop it, on another thread while this one feeds it
		MediaCodec codec = mAudioEncoder;
		// Drops the data when the codec is gone, the input is empty, or the drain loop has ended.
		if (codec == null || data == null || dataLen <= 0 || !mIsLooping) {
			return;
		}
		try {
			// Waits up to 12 ms for a free input buffer; if none is free, this chunk is dropped.
			int inputBufferIndex = codec.dequeueInputBuffer(12000);
			if (inputBufferIndex >= 0) {
				ByteBuffer inputBuffer = getInputBuffer(inputBufferIndex);
				((Buffer) inputBuffer).clear();
				inputBuffer.put(data, 0, dataLen);

				int flag = 0;
				// After stop(), the next chunk is queued with the end-of-stream flag, which makes
				// the drain thread send a final message and release the codec.
				if (!mIsEncoding) {
					flag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
					state = AudioEncoder.AENC_STOPING;
				}
				// The timestamp is in microseconds since start(); for example, 1.5 s later gives
				// 1,500,000,000 ns / 1000 = 1,500,000.
				codec.queueInputBuffer(inputBufferIndex, 0, dataLen, (System.nanoTime() - mPresentationTimeUs) / 1000, flag);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only sets the flag; the codec ends when the next fed chunk carries end of stream.
	 */
	public void stop() {
		mIsEncoding = false;
	}

	/**
	 * Runs on the drain thread after end of stream, or from AudioRecorder.forceStop; the 10 ms
	 * join bounds the wait, and stopDone lets the recorder release itself.
	 */
	public void release() {
		try {
			mAudioEncoderThread.join(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (mAudioEncoder != null) {
			mIsLooping = false;
			mIsEncoding = false;

			try {
				mAudioEncoder.stop();
				mAudioEncoder.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mAudioEncoder = null;
		}
		state = AudioEncoder.AENC_STOPED;
		if (mCallback != null) {
			mCallback.stopDone();
		}
	}
	
	/**
	 * Uses per-index buffer access from Lollipop on, and the buffer arrays before that.
	 */
	private ByteBuffer getInputBuffer(int index) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return mAudioEncoder.getInputBuffer(index);
		} else {
			return mAudioEncoder.getInputBuffers()[index];
		}
	}

	private ByteBuffer getOutputBuffer(int index) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return mAudioEncoder.getOutputBuffer(index);
		} else {
			return mAudioEncoder.getOutputBuffers()[index];
		}
	}
	
	/**
	 * Frames an encoded frame as a type-4 message: a 4-byte total length that includes the 8-byte
	 * header, the type byte 4, three zero bytes, then the frame, so a 300-byte frame becomes a
	 * 308-byte message with length 308.
	 */
	private void handleSample(byte[] ba) {
		ByteBuffer bb = ByteBuffer.allocate(size_t * 2);
		bb.put(CommonUtils.int2bytes(ba.length + size_t  * 2));
		bb.put((byte) 4);
		bb.put((byte) 0);
		bb.put((byte) 0);
		bb.put((byte) 0);
		byte[] messageData = new byte[ba.length + size_t * 2];
		System.arraycopy(bb.array(), 0, messageData, 0, size_t * 2);
		System.arraycopy(ba, 0, messageData, size_t * 2, ba.length);

		sendAudioBuffer(messageData, 4);
		((Buffer) bb).clear();
	}
	
	/**
	 * Builds the 32-byte type-1 message: length 32, type 1, a codec byte (1 AAC, 2 AMR-WB, 3 FLAC,
	 * 4 AC-3), two zero bytes, then sample rate, channel count, channel config, audio format, bit
	 * rate and profile as 4-byte ints.
	 */
	private void handleSampleConfigure(AudioParameters audioParameters) {
		ByteBuffer bb = ByteBuffer.allocate(size_t * 8);
		bb.put(CommonUtils.int2bytes(size_t * 8));
		bb.put((byte) 1);
		// 编码器类型
		if (audioParameters.mimeType.contentEquals(
				MediaFormat.MIMETYPE_AUDIO_AAC)) {
			bb.put((byte) 1);
		} else if (audioParameters.mimeType.contentEquals(
				MediaFormat.MIMETYPE_AUDIO_AMR_WB)) {
			bb.put((byte) 2);
		} else if (audioParameters.mimeType.contentEquals(
				MediaFormat.MIMETYPE_AUDIO_FLAC)) {
			bb.put((byte) 3);
		} else if (audioParameters.mimeType.contentEquals(
				MediaFormat.MIMETYPE_AUDIO_AC3)) {
			bb.put((byte) 4);
		}
		// For any other MIME type no codec byte is written, so the following fields start one byte
		// earlier and the last byte stays zero.
		bb.put((byte) 0);
		bb.put((byte) 0);
		bb.put(CommonUtils.int2bytes(audioParameters.sampleRate));
		bb.put(CommonUtils.int2bytes(audioParameters.channelCount));
		bb.put(CommonUtils.int2bytes(audioParameters.channelConfig));
		bb.put(CommonUtils.int2bytes(audioParameters.audioFormat));
		bb.put(CommonUtils.int2bytes(audioParameters.encodeRate));
		bb.put(CommonUtils.int2bytes(audioParameters.audioProfile));

		sendAudioBuffer(bb.array(), 1);
	}
	
	/**
	 * Same layout as handleSample but with type 7, marking the last frame before the encoder
	 * stops.
	 */
	private void handleEOS(byte[] ba) {
		ByteBuffer bb = ByteBuffer.allocate(size_t * 2);
		bb.put(CommonUtils.int2bytes(ba.length + size_t  * 2));
		bb.put((byte) 7);
		bb.put((byte) 0);
		bb.put((byte) 0);
		bb.put((byte) 0);
		byte[] messageData = new byte[ba.length + size_t * 2];
		System.arraycopy(bb.array(), 0, messageData, 0, size_t * 2);
		System.arraycopy(ba, 0, messageData, size_t * 2, ba.length);

		sendAudioBuffer(messageData, 7);
		((Buffer) bb).clear();
	}
	
	/**
	 * 添加ADTS头。header为要填充的头数据，packetLen加头之后的报文长度
	 */
	private void addADTStoPacket(byte[] header, int packetLen) {
		// Fills the 7-byte ADTS header: the sync word and flags in bytes 0 and 1, then the profile
		// minus one, the sampling index and the channel config, then the 13-bit frame length,
		// header included, across bytes 3 to 5.
		int profile = mAudioParameters.audioProfile;
		// The rate's position in ADTS_SAMPLE_RATES; for example, 44100 gives 4.
		int freqIdx = ADTS_SAMPLE_RATES.indexOf(mAudioParameters.sampleRate);
		int chanCfg = mAudioParameters.channelCount;
		// fill in ADTS data
		header[0] = (byte) 0xFF;
		header[1] = (byte) 0xF9;
		// With profile 2, index 4 and 2 channels: (1 << 6) + (4 << 2) + (2 >> 2) = 80.
		header[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
		header[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
		// A frame length of 300 splits as 0 in byte 3, 300 >> 3 = 37 here, and (300 & 7) << 5 =
		// 128 plus 0x1F = 159 in byte 5.
		header[4] = (byte) ((packetLen & 0x7FF) >> 3);
		header[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
		header[6] = (byte) 0xFC;
	}

	/**
	 * Posts the bytes to ClientSendThread's handler with what set to the message type; nothing is
	 * sent if that thread or its handler is null.
	 */
	private void sendAudioBuffer(byte[] data, int what) {
		if (clientThread != null && clientThread.revHandler != null) {
			try {
				Message msg = clientThread.revHandler.obtainMessage();
				msg.what = what;
				msg.obj = data;
				clientThread.revHandler.sendMessage(msg);
			} catch (Exception e) {
				Log.e("Sys", "Error:" + e.getMessage());
			}
		}
	}


	/**
	 * Sends a header-only 8-byte message whose length field is 8.
	 */
	public void sendMessageToClientByTypeCode(byte typeCode, int what) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(size_t * 2);
		bb.put(CommonUtils.int2bytes(size_t * 2));
		bb.put(typeCode);
		bb.put((byte) 0);
		bb.put((byte) 0);
		bb.put((byte) 0);
		sendAudioBuffer(bb.array(), what);
	}
	

	/**
	 * Pause uses type 22 and resume uses type 18, and each value also serves as the handler what.
	 */
	public void sendPauseAudioMessage() throws IOException {
		sendMessageToClientByTypeCode((byte) 22, 22);
	}

	public void sendResumeAudioMessage() throws IOException {
		sendMessageToClientByTypeCode((byte) 18, 18);
	}

	/**
	 * Drains encoded output while mIsLooping; a negative index from a timeout or a format or
	 * buffer change leaves the inner loop, and the outer loop polls again.
	 */
	private class AudioEncoderThread extends Thread {
		@Override
		public void run() {
			MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			int outputBufferIndex = 0;
			while (mIsLooping) {
				do {
					if (mAudioEncoder != null && mIsLooping) {
						try {
							outputBufferIndex = mAudioEncoder.dequeueOutputBuffer(bufferInfo,
									12000);
							
							if (outputBufferIndex >= 0) {
								if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
									mIsLooping = false;
									ByteBuffer outputBuffer = getOutputBuffer(outputBufferIndex);
									((Buffer) outputBuffer).position(bufferInfo.offset);

									// The first seven bytes are reserved for the ADTS header,
									// followed by bufferInfo.size encoded bytes read from
									// bufferInfo.offset.
									byte[] outData = new byte[bufferInfo.size + 7];
									outputBuffer.get(outData, 7, bufferInfo.size);
									addADTStoPacket(outData, outData.length);
									
									handleEOS(outData);
									mAudioEncoder.releaseOutputBuffer(outputBufferIndex, false);
									
									// Releases the codec from this thread, which then returns;
									// release() also notifies the callback.
									release();
									
									return;
								}
								ByteBuffer outputBuffer = getOutputBuffer(outputBufferIndex);
								((Buffer) outputBuffer).position(bufferInfo.offset);

								byte[] outData = new byte[bufferInfo.size + 7];
								outputBuffer.get(outData, 7, bufferInfo.size);
								addADTStoPacket(outData, outData.length);
								
								handleSample(outData);
								mAudioEncoder.releaseOutputBuffer(
										outputBufferIndex, false);
							}
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}
				} while (outputBufferIndex >= 0 && mIsLooping);
			}
		}

	}
}
