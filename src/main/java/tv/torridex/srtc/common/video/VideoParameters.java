/*
 * Default camera-capture and video-encoder settings held as public mutable fields: a 1280x720 NV21
 * preview at 15 fps with continuous-picture focus, and an AVC encoder at 15 fps in
 * variable-bit-rate mode, plus two fixed header byte arrays.
 */
package tv.torridex.srtc.common.video;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

public class VideoParameters {

    public boolean isLandscape = false;
    public int cameraId = 0;
    public int previewFps = 15;
    public int width = 1280;
    public int height = 720;
    public int imageFormat = ImageFormat.NV21;
    public String focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;

    public String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * 1024 * 1000 gives 1,024,000.
     */
    public int bitRate = 1024*1000;
    public int frameRate = 15;
    public int frameInterval = 1;
    public int colorFormat = 0;
    public int bitRateMode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;

    public byte[] header_sps = new byte[]{0x00, 0x00, 0x00, 0x01, 0x67,0x42,0x00,0x29,(byte) 0x8D,(byte) 0x8D,0x40,0x50,0x1e, (byte)0xd0,0x0f,0x08,(byte)0x84,0x53,(byte)0x80};
    public byte[] header_pps = new byte[]{0x00,0x00,0x00,0x01,0x68,(byte)0xCA,0x43,(byte)0xC8};
}
