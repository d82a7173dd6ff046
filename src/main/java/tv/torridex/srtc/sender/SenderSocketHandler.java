/*
 * Keeps a TCP link to a configurable server host and port and exchanges length-prefixed messages
 * over it. run() loops on this thread and reconnects whenever state is not SOCKET_CONNECTED; after
 * more than mMaxConnectFailTimes consecutive failed connects it reports connectFailed and ends. A
 * second thread, started first in run(), reads messages and hands their payloads to the callback,
 * while sendData() writes from the caller's thread through the shared output stream. Read and
 * write failures share mFailTimes, and too many of them force a reconnect. Call setServerAddress
 * before start(), and stopThread() to end both loops.
 */
package tv.torridex.srtc.sender;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import tv.torridex.srtc.common.CommonUtils;

public class SenderSocketHandler extends Thread {
	private Socket socket;
	public BufferedInputStream in = null;
	public BufferedOutputStream out = null;
	// 默认服务器地址可由设置 srtc.server.host 指定
	public String mServerIP = System.getProperty("srtc.server.host", "192.168.0.1");
	public int mServerPort = 3001;
	public SenderSocketHandlerCallback mCallback;
	public MessageReaderThread mMessageReaderThread;
	public volatile boolean mIsLooping = false;
	public volatile boolean mIsConnected = false;
	/**
	 * Consecutive read or send failures, shared by the reader thread and sendData and reset on any
	 * success; once it exceeds mMaxFailTimes, run() forces a reconnect.
	 */
	public volatile int mFailTimes;
	public int mMaxFailTimes = 100;
	public int mMaxConnectFailTimes = 10;
	/**
	 * Consecutive failed connect attempts; once it exceeds mMaxConnectFailTimes, run() reports
	 * connectFailed and stops, which with the default of 10 happens on the 11th failure.
	 */
	public volatile int mConnectFailTimes;
	public volatile int state; // socket连接状态
	
	// 对于报文长度头数据
	public int size_t = 4;
	/**
	 * Values stored in state; only SOCKET_CONNECTED lets isConnected(), and so reading and
	 * sending, proceed.
	 */
	public static int SOCKET_NEW = 0;
	public static int SOCKET_CONNECTING = 1;
	public static int SOCKET_CONNECTED = 2;
	public static int SOCKET_DISCONNECTING = 3;
	public static int SOCKET_DISCONNECTED = 4;
	public static int SOCKET_ERROR = 5;
	public static int SOCKET_BROKEN = 6;
	public static int SOCKET_RECONNECTING = 7;
	
	public SenderSocketHandler(SenderSocketHandlerCallback cb) {
		super();
		mIsLooping = true;
		mCallback = cb;
		mFailTimes = 0;
		mMessageReaderThread = new MessageReaderThread();
	}

	public void setServerAddress(String host, int port) {
		if (host != null && !TextUtils.isEmpty(host) && port > 0) {
			mServerIP = host;
			mServerPort = port;
		}
	}

	@Override
	public void run() {
		// The reader starts before the first connection and idles until isConnected() holds.
		if (mMessageReaderThread != null) {
			mMessageReaderThread.start();
		}
		while (mIsLooping) {
			// Too many read or send failures mark the link as errored, so the branch below tears
			// it down and reconnects.
			if (mFailTimes > mMaxFailTimes) {
				state = SOCKET_ERROR;
			}
			if (state != SOCKET_CONNECTED) {
				if (mConnectFailTimes > mMaxConnectFailTimes) {
					state = SOCKET_BROKEN;
					mCallback.connectFailed();
					mIsLooping = false;
				} else {
					reconnect();
				}
			} else {
				// While connected this loop only checks once a second; the actual I/O happens in
				// the reader thread and in callers of sendData.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after stopThread() or after giving up; closes the socket on this thread.
		clearSocket();
	}

	/**
	 * Closes any previous socket, dropping the reference only if close succeeds, then opens a new
	 * one through connect().
	 */
	public void reconnect() {
		if (socket != null) {
			state = SOCKET_DISCONNECTING;
			try {
				if (socket.isInputShutdown()) {
					socket.shutdownInput();
				}
				if (socket.isOutputShutdown()) {
					socket.shutdownOutput();
				}
				socket.close();
				state = SOCKET_DISCONNECTED;
				socket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		state = SOCKET_RECONNECTING;
		connect();
	}

	public void connect() {
		socket = new Socket();
		if (socket == null) {
			mConnectFailTimes++;
			state = SOCKET_ERROR;
		} else {
			state = SOCKET_NEW;
			InetSocketAddress isa = new InetSocketAddress(mServerIP,
					mServerPort);
			try {
				// Reads block for at most 10 s, and the connect below is bounded at 3 s, so each
				// failed attempt costs up to about 3 s before mConnectFailTimes grows.
				socket.setSoTimeout(10000);
				socket.setTcpNoDelay(true);
				state = SOCKET_CONNECTING;
				socket.connect(isa, 3000);
				if (socket.isConnected()) {
					// Both failure counters restart from zero on each successful connection.
					synchronized (this) { mFailTimes = 0; }
					mConnectFailTimes = 0;
					in = new BufferedInputStream(socket.getInputStream());
					out = new BufferedOutputStream(socket.getOutputStream());
					state = SOCKET_CONNECTED;
					// mIsConnected stays true after the first success, so later connections report
					// reconnectSuccess instead of connectSuccess.
					if (mIsConnected) {
						mCallback.reconnectSuccess();
					} else {
						mCallback.connectSuccess();
					}
					mIsConnected = true;
				}
			} catch (IOException e) {
				// A refused or timed-out connect leaves state at SOCKET_ERROR, so run() retries on
				// its next pass.
				mConnectFailTimes++;
				state = SOCKET_ERROR;
				System.out.println("SenderSocketHandler:connect fail!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only clears the loop flag; run() notices on its next pass and closes the socket, and the
	 * join waits at most 10 ms for the reader.
	 */
	public void stopThread() {
		mIsLooping = false;
		try {
			mMessageReaderThread.join(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void clearSocket() {
		state = SOCKET_DISCONNECTING;
		if (socket != null && socket.isConnected()) {
			try {
				if (socket.isInputShutdown()) {
					socket.shutdownInput();
				}
				if (socket.isOutputShutdown()) {
					socket.shutdownOutput();
				}
				socket.close();
				socket = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		state = SOCKET_DISCONNECTED;
	}

	/**
	 * Drops the buffer without sending when not connected or when it is empty; a write IOException
	 * counts toward mFailTimes.
	 */
	public void sendData(byte[] buffer) {
		if (null != out && isConnected()) {
			try {
				if (socket.isOutputShutdown()) {
					socket.getKeepAlive();
				} else if (buffer.length > 0) {
					if (writeData(out, buffer)) {
						out.flush();
						// Reset only when every chunk was written; a false return from writeData
						// leaves the counter unchanged.
						synchronized (this) { mFailTimes = 0; }
					}
				}
			} catch (IOException e) {
				synchronized (this) { mFailTimes++; }
				System.out.println("SenderSocketHandler:sendData fail!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies data and writes it in 1024-byte chunks, checking before every chunk but the last that
	 * the socket is still open; for example, 2500 bytes go out as 1024, 1024 and 452, and exactly
	 * 2048 as 1024 and 1024.
	 */
	public boolean writeData(OutputStream os, byte[] data) throws IOException {
		int count = 1024;
		int offset = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(data);
		byte[] buffer = baos.toByteArray();
		int leftLen = buffer.length;
		if (leftLen > count) {
			do {
				if (socket.isClosed() || socket.isOutputShutdown()) {
					return false;
				}
				os.write(buffer, offset, count);
				leftLen -= count;
				offset += count;
			} while (leftLen > count);
			os.write(buffer, offset, leftLen);
		} else {
			os.write(buffer, offset, leftLen);
		}
		return true;
	}

	/**
	 * Requires state SOCKET_CONNECTED as well, so both I/O paths pause while connect() or
	 * reconnect() is running.
	 */
	public boolean isConnected() {
		return socket != null && socket.isConnected() && state == SOCKET_CONNECTED;
	}

	/**
	 * Reads one message per pass while connected; a successful pass resets mFailTimes, and an
	 * IOException, including a bad length, increments it.
	 */
	private class MessageReaderThread extends Thread {
		@Override
		public void run() {
			while (mIsLooping) {
				if (in != null && isConnected()) {
					try {
						byte[] msg = read(in);
						if (mCallback != null) {
							// msg is null when fewer than four bytes are buffered, so the callback
							// must accept null.
							mCallback.handleReceivedMsg(msg);
						}
						synchronized (SenderSocketHandler.this) { mFailTimes = 0; }
					} catch (IOException e) {
						synchronized (SenderSocketHandler.this) { mFailTimes++; }
						System.out.println("SenderSocketHandler:readData fail!");
						e.printStackTrace();
					}
				}
			}
		}
		
		/**
		 * Each message starts with a 4-byte length that counts itself: a header value of 20 yields
		 * a 16-byte payload, and a value below 4 is rejected.
		 */
		protected byte[] read(InputStream in ) throws IOException {
			if (in == null) {
				return null;
			}
			if (size_t > in.available()) {
				return null;
			}
			int byteCount = readInt(in);
			if (byteCount < size_t) {
				throw new IOException("invalid message length: " + byteCount);
			}
			byteCount = byteCount - size_t;
			byte[] data = null;
			// If the payload is not fully buffered yet, readBytes keeps reading until it has
			// byteCount bytes or the stream ends.
			if (byteCount > in.available()) {
				try {
					data = readBytes(in, byteCount);
				} catch (IOException e) {
					throw e;
				}
			} else {
				data = new byte[byteCount];
				try {
					in.read(data, 0, byteCount);
				} catch (IOException e) {
					throw e;
				}
			}
			return data;
		}
		
		private int readInt(InputStream in) throws IOException {
			if (in == null) {
				return 0;
			}
	
			byte[] four = new byte[size_t];
			try {
				in.read(four, 0, size_t);
			} catch (IOException e) {
				throw e;
			}
	
			return CommonUtils.bytes2int(four, 0);
		}
		
		/**
		 * 读取定长字节
		 */
		public byte[] readBytes(InputStream in, long size)
				throws IOException {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int totalReadCount = 0;
			// Asks for at most 1024 bytes per read and stops early at end of stream, so the result
			// can be shorter than size.
			while (totalReadCount < size && in != null) {
				int length = (int) Math.min(1024, size - totalReadCount);
				try {
					length = in.read(data, 0, length);
				} catch (IOException e) {
					throw e;
				}
				if (length < 0)
					break;
				totalReadCount += length;
				baos.write(data, 0, length);
			}
			return baos.toByteArray();
		}
	}
}
