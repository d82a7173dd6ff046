/*
 * Runs the screen-sharing sender and a receiver inside one Robolectric process over loopback. The
 * first test installs pass-through H.264 codecs, starts the sender activity and a receiver built
 * on it, then follows one session from discovery and acceptance through the video header, one
 * camera frame from preview to decoder, a text message and pause and resume, each checked through
 * toasts or receiver fields. The second test checks the AAC encoder's ADTS header bits against its
 * own codec config.
 */
package tv.torridex.recruit.ui.activity.srtc;

import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.view.SurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.torridex.recruit.host.AppDriver;
import tv.torridex.recruit.ui.activity.record.SrtcReceiverUtil;
import tv.torridex.srtc.common.audio.AudioParameters;
import tv.torridex.srtc.common.video.VideoParameters;
import tv.torridex.srtc.receiver.stream.StreamReceiverController;
import tv.torridex.srtc.sender.audio.AudioEncoder;
import tv.torridex.srtc.sender.video.VideoEncoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SrtcActivityTest {

    /**
     * Held in a field so tearDown can stop it even when an assertion fails midway.
     */
    private SrtcReceiverUtil receiver;
    private AppDriver driver;

    @After
    public void tearDown() {
        if (receiver != null) {
            receiver.stop();
            receiver.release();
        }
    }

    /**
     * Polls the latest toast every 100 ms for up to 6 s, then asserts with the screen dump as the
     * failure message.
     */
    private void waitForToast(String text) {
        for (int i = 0; i < 60 && (driver.toast() == null || !driver.toast().contains(text)); i++) driver.pump(100);
        assertTrue(driver.screen(), driver.toast() != null && driver.toast().contains(text));
    }

    @Test
    public void senderFindsReceiverIsAcceptedAndStreamsFramesTextAndPauses() {
        // the device's H.264 codecs (big enough for a 320x240 frame): the encoder is listed (the sender
        // takes its type and colour format from the list), hands its input on; the decoder notes its
        // setting and the frames it gets
        int size = 1 << 20;
        // Only the encoder is added to the list, with the semi-planar YUV 4:2:0 colour format, so
        // the sender finds this type and colour format there.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("avc.encoder").setIsEncoder(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 320, 240)).setIsEncoder(true)
                        .setColorFormats(new int[]{android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build()).build());
        // Filled from the decoder callback and read by the polling loop below; copy-on-write lets
        // the loop read while the callback appends.
        List<byte[]> decoded = new CopyOnWriteArrayList<>();
        MediaFormat[] configured = new MediaFormat[1];
        // The encoder copies input to output unchanged, so what the decoder receives is the raw
        // frame the sender fed in.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(size, size, (in, out) -> out.put(in)));
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(size, size, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(java.nio.ByteBuffer in, java.nio.ByteBuffer out) {
                byte[] frame = new byte[in.remaining()];
                in.get(frame);
                decoded.add(frame);
            }

            @Override
            public void onConfigured(MediaFormat format, android.view.Surface surface, android.media.MediaCrypto crypto, int flags) {
                configured[0] = format;
            }
        }));
        Application app = AppDriver.prepare();
        driver = new AppDriver().start(new Intent(app, SrtcActivity.class));
        SrtcActivity sender = (SrtcActivity) driver.top();
        receiver = new SrtcReceiverUtil(sender, new SurfaceView(sender));
        receiver.start();
        // Waits up to 5 s until the sender has learnt the receiver's address.
        for (int i = 0; i < 50 && sender.mServerIP == null; i++) driver.pump(100);

        driver.click("getServer");
        assertTrue(driver.screen(), driver.shows("服务器ip:" + sender.mServerIP + " 端口3001"));

        driver.click("start");
        waitForToast("服务器同意接入");
        assertEquals(1, receiver.mClientList.size());
        // Both ends run in this process, so the sender is registered under the loopback address.
        StreamReceiverController stream = receiver.mClientController.getStreamReceiverControllerByClientIP("127.0.0.1");
        VideoEncoder encoder = sender.mStreamSenderController.mCameraRecorder.mVEncoder;
        VideoParameters sent = encoder.mVideoParameters;

        // the device's encoder first hands out its config (SPS, PPS; Robolectric's codec hands out none):
        // the sender frames it as the video header (type 0), the receiver reads size, rate and both sets back
        byte[] sps = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, (byte) 0x95, (byte) 0xa0, 0x50, 0x7f, 0x10};
        byte[] pps = {0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};
        byte[] config = new byte[sps.length + pps.length];
        System.arraycopy(sps, 0, config, 0, sps.length);
        System.arraycopy(pps, 0, config, sps.length, pps.length);
        // The SPS and PPS go in back to back in one buffer.
        ReflectionHelpers.callInstanceMethod(encoder, "handleConfigureFrame", ReflectionHelpers.ClassParameter.from(byte[].class, config));
        for (int i = 0; i < 50 && stream.mReceiverVideoParameters.width != sent.width; i++) driver.pump(100);
        VideoParameters got = stream.mReceiverVideoParameters;
        assertEquals(sent.width + "x" + sent.height + " " + sent.bitRate + " " + sent.frameRate, got.width + "x" + got.height + " " + got.bitRate + " " + got.frameRate);
        assertEquals("video/avc", got.mimeType);
        assertArrayEquals(sps, got.header_sps);
        assertArrayEquals(pps, got.header_pps);
        // The decoder was set up with the width the header carried.
        assertEquals(sent.width, configured[0].getInteger(MediaFormat.KEY_WIDTH));

        // a frame of the front camera (NV21; even chroma reads the same in every YUV layout) is mirrored,
        // encoded, framed (type 3) on the socket, unframed by the receiver and decoded
        int w = sent.width, h = sent.height;
        // NV21 size: the full luma plane plus half as many chroma bytes, e.g. 320x240 gives 76800
        // + 38400 = 115200.
        byte[] frame = new byte[w * h * 3 / 2], mirrored = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i < w * h ? i % 251 : 0x80);
            // Luma byte i sits at row i / w, column i % w; its mirror takes column w - 1 - col,
            // e.g. with w = 320 the first byte expects 319 % 251 = 68. Chroma is all 0x80, so
            // mirroring leaves it unchanged.
            mirrored[i] = i < w * h ? (byte) ((i / w * w + w - 1 - i % w) % 251) : (byte) 0x80;
        }
        // The mirrored expectation only holds for this camera id.
        assertEquals(1, sent.cameraId);
        shadowOf(sender.mStreamSenderController.mCameraRecorder.mCamera).invokePreviewCallback(frame);
        for (int i = 0; i < 50 && decoded.isEmpty(); i++) driver.pump(100);
        assertEquals(1, decoded.size());
        assertArrayEquals(mirrored, decoded.get(0));

        // The receiver's toast carries the text after a colon, hence the partial match.
        driver.type("msg", "你好").click("submitmsg");
        waitForToast(":你好");

        driver.click("pauseVideo");
        waitForToast("客户端暂停了视频");
        driver.click("pauseVideo");
        waitForToast("客户端恢复了视频");
    }

    @Test
    public void aacFramesCarryTheSamplingRateAndChannelsTheDecoderIsSet() {
        // the ADTS header that each AAC frame is sent with names the same sampling rate index and
        // channel count as the codec config (csd-0) that the receiver's decoder is set up with
        AudioEncoder encoder = new AudioEncoder(null);
        encoder.mAudioParameters = new AudioParameters();
        // Seven header bytes plus 100 of payload; the length passed counts both.
        byte[] frame = new byte[7 + 100], csd = encoder.mAudioParameters.csd_0;
        ReflectionHelpers.callInstanceMethod(encoder, "addADTStoPacket",
                ReflectionHelpers.ClassParameter.from(byte[].class, frame), ReflectionHelpers.ClassParameter.from(int.class, frame.length));
        // csd-0 starts with 5 bits of object type, then 4 bits of sampling index, so the index is
        // the low 3 bits of csd[0] joined to the top bit of csd[1]; in the ADTS header it is bits
        // 5 to 2 of byte 2.
        assertEquals(((csd[0] & 7) << 1) | ((csd[1] & 0xff) >> 7), (frame[2] >> 2) & 0xf);
        // The 4-bit channel count follows in bits 6 to 3 of csd[1]; ADTS splits it over the last
        // bit of byte 2 and the top two bits of byte 3.
        assertEquals((csd[1] >> 3) & 0xf, ((frame[2] & 1) << 2) | ((frame[3] & 0xff) >> 6));
    }
}
