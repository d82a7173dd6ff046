/*
 * Static helpers that convert, rotate and mirror raw 4:2:0 camera frames, where a width x height
 * frame is width*height luma bytes followed by width*height/2 chroma bytes. Conversions write into
 * caller-allocated arrays, rotations return new arrays, and the mirror changes its input in place.
 * No state is kept between calls, and the frame methods index as if width and height are even and
 * each array holds width*height*3/2 bytes.
 */
package tv.torridex.srtc.common.video;

import android.graphics.ImageFormat;
import android.util.Log;

public class VideoRawProcessor {

    /**
     * RGBA格式转YUV格式图像
     *
     * @param rgba  像素点rgb数组
     * @param width 图像宽
     * @param hight 图像高
     * @param yuv   待存放YUV图像数组
     */
    public static void rgbaToYuv(byte[] rgba, int width, int hight, byte[] yuv) {


        int y, u, v;
        //帧图片的平面大小
        int sizePlane = width * hight;
        //视频的YUV格式为 YUV 4:2:0， 同一行扫描下， 同一像素点的RGB 转 YUV 分量的比例为 4个 Y 兑 1个 U 兑 1个 V ； 换到多行扫描中， 每一个区域内的 RGB 像素 的4个点对应一个couplet  U+V。
        //U,V 起始下标
        int u_index = sizePlane;
        // Output is planar: all of Y, then a quarter-size U plane, then a quarter-size V plane;
        // for 4x2 pixels U starts at 8 and V at 10.
        int v_index = sizePlane + sizePlane / 4;

        int i = 0;
        for (int j = 0; j < hight; j++) {
            for (int k = 0; k < width; k++) {
                //一个像素点的 位置下标
                int pos = j * width + k;
                //一个像素点在RGBA 数组中 有 R、G、B、A ，因此数组下标  是 position ×4
                int position = pos * 4;
                if (rgba[position] > 127 || rgba[position] < -128) {

                    Log.e("color", "-->" + rgba[position]);
                }
                //由像素色值获取 其Y 分量的值
                int r = rgba[position] & 0xFF;
                int g = rgba[position + 1] & 0xFF;
                int b = rgba[position + 2] & 0xFF;

                // Integer BT.601 studio-range formula where +128 rounds and >>8 divides by 256.
                // White gives (220*255+128)>>8 = 219, plus 16 = 235, and black gives 16.
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;

                // The U and V coefficients each sum to zero, so any grey input gives 128 for both.
                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;


                y = y < 0 ? 0 : ((y > 255) ? 255 : y);
                //3个分量都更新完成后，把他们的值传递回YUV数组
                yuv[i++] = (byte) y;
                //由于UV 分量的数量低于 Y ，因此在填充低于Y 分量的UV 时 ，需要考虑跳步更新，使得UV的更新比例符合 4 ： 1 比例 ；
                if (j % 2 == 0 && pos % 2 == 0) {
                    u = u < 0 ? 0 : ((u > 255) ? 255 : u);
                    yuv[u_index++] = (byte) u;

                    v = v < 0 ? 0 : ((v > 255) ? 255 : v);
                    yuv[v_index++] = (byte) v;
                }

            }
        }
    }

    public static void NV21ToNV12(byte[] nv21,int width,int height, byte[] nv12) {
        if (nv21 == null || nv12 == null) return;
        int frameSize = width * height;
        System.arraycopy(nv21, 0, nv12, 0, frameSize);
        for (int i = 0; i < frameSize; i++) {
            nv12[i] = nv21[i];
        }
        // Together the two loops swap every interleaved chroma pair, turning NV21's V,U order into
        // NV12's U,V order.
        for (int j = 0; j < frameSize / 2; j += 2) {
            nv12[frameSize + j] = nv21[j + frameSize + 1];
        }
        for (int j = 0; j < frameSize / 2; j += 2) {
            nv12[frameSize + j + 1] = nv21[j + frameSize];
        }
    }
    // 相机的原始预览数据nv21转i420
    public static void Nv21ToI420(byte[] data, int inputWidth,int inputHeight, byte[] i420) {
        System.arraycopy(data, 0, i420, 0, inputWidth * inputHeight);

        for (int i = 0; i < inputWidth * inputHeight / 4; i++) {
            // NV21 chroma alternates V,U from width*height on, so odd offsets are U and even
            // offsets are V. For 4x2, bytes 8..11 holding V0 U0 V1 U1 become U0 U1 followed by V0
            // V1.
            i420[inputWidth * inputHeight + i] = data[inputWidth * inputHeight + 2 * i + 1];        // Cb (U)
            i420[inputWidth * inputHeight + inputWidth * inputHeight / 4 + i] = data[inputWidth * inputHeight + 2 * i];    // Cr (V)
        }
    }

    // 相机的原始预览数据nv21转yuv420sp
    public static void Nv21ToYuv420SP(byte[] data, int inputWidth, int inputHeight, byte[] yuv420sp) {
        System.arraycopy(data, 0, yuv420sp, 0, inputWidth * inputHeight);
        for (int i = 0; i < inputWidth * inputHeight / 4; i++) {
            yuv420sp[inputWidth * inputHeight + 2 * i] = data[inputWidth * inputHeight + 2 * i + 1];
            yuv420sp[inputWidth * inputHeight + 2 * i + 1] = data[inputWidth * inputHeight + 2 * i];
        }
    }


    /**
     * 根据分辨率和图片格式计算缓冲区的大小
     */
    public static int calculateLength(int width, int height, int format) {
        // getBitsPerPixel gives 12 for NV21, so 1280x720 needs 1280*720*12/8 = 1,382,400 bytes.
        // The platform returns -1 for a format it does not know, which makes the result negative.
        return (width * height * ImageFormat.getBitsPerPixel(format)) / 8;
    }

    public static int getVideoSize(int value) {
        // Rounds up to a multiple of 16: 720 stays 720 and 1080 becomes 1088.
        return (int) Math.ceil(value / 16.0) * 16;
    }

    public static byte[] doRotate(byte[] data, int width, int height) {
        // Turns the frame 90 degrees clockwise, so the result is height pixels wide and width
        // pixels tall.
        byte[] rotateData = new byte[width * height * 3 / 2];

        int roateIndex = 0;
        //i col index
        for (int i = 0; i < width; i++) {
            //y row index
            for (int y = height - 1; y >= 0; y--) {
                rotateData[roateIndex++] = data[y * width + i];
            }
        }

        // chroma is filled from the end of the buffer backwards
        int u_index = width * height * 3 / 2 - 1;

        // Walks chroma pair columns right to left and rows top to bottom, writing backwards from
        // the buffer end. Each pair is written i then i-1, so it lands as i-1, i and keeps its V,U
        // order.
        for (int i = width - 1; i > 0; i -= 2) {

            for (int j = 0; j < height / 2; j++) {
                rotateData[u_index--] = data[width * height + j * width + i];
                rotateData[u_index--] = data[width * height + j * width + (i - 1)];
            }

        }


        return rotateData;
    }

    public static byte[] doRotate180(byte[] data, int width, int height) {


        byte[] rotateData = new byte[width * height * 3 / 2];
        int roateIndex = 0;

        //Y    180
        for (int index = width * height - 1; index >= 0; index--) {
            rotateData[roateIndex++] = data[index];
        }
        int u_start = width * height * 3 / 2 - 1;
        int u_index = u_start;

        //u

        while (u_index >= width * height) {
            // Pairs are read from the end but copied low byte first, so the order of pairs
            // reverses while each V,U pair keeps its order.
            rotateData[roateIndex++] = data[u_index - 1];
            rotateData[roateIndex++] = data[u_index];
            u_index = u_index - 2;
        }


        return rotateData;
    }

    public static byte[] doRotate270(byte[] data, int width, int height) {
        byte[] rotateData = new byte[width * height * 3 / 2];
        int u_start = width - 1;

        int roateIndex = 0;
        // Reads source columns from rightmost to leftmost, each from top to bottom, which turns
        // the frame 90 degrees counter-clockwise.
        for (int i = u_start; i >= 0; i--) {
            for (int y = 0; y < height; y++) {
                rotateData[roateIndex++] = data[y * width + i];
            }
        }


        int u_index = width * height;

        for (int i = width - 1; i > 0; i -= 2) {

            for (int j = 0; j < height / 2; j++) {
                rotateData[u_index++] = data[width * height + j * width + i - 1];
                rotateData[u_index++] = data[width * height + j * width + i];
            }

        }

        return rotateData;
    }

    public static byte[] NV21_mirror(byte[] NV21Bits,int  mWidth,int  mHeight){
        int start;
        int end;
        byte temp;// 亮度   y
        int i, j;
        // mirror Y
        for (i = 0; i < mHeight; i++) {
            start = i * mWidth;
            end = start + mWidth - 1;
            // Swapping the first half of each row with the mirrored second half flips the row;
            // with an odd width the middle pixel stays put.
            for (j = 0; j < mWidth / 2; j++) {
                temp = NV21Bits[start + j];
                NV21Bits[start + j] = NV21Bits[end - j];
                NV21Bits[end - j] = temp;
            }
        }
        int offset = mWidth * mHeight;
        int index;
        // mirror U and V
        for (i = 0; i < mHeight / 2; i++) {
            start = i * mWidth + offset;
            // end is the first byte of the row's last chroma pair, and steps of 2 swap whole
            // pairs. For width 8, pairs 0 and 3 trade places, then pairs 1 and 2.
            end = start + mWidth - 2;
            for (j = 0; j < mWidth / 2; j = j + 2) { // 两个两个的对换
                index = start + j;
                temp = NV21Bits[index];
                NV21Bits[index] = NV21Bits[end - j];
                NV21Bits[end - j] = temp;
                index = index + 1;
                temp = NV21Bits[index];
                NV21Bits[index] = NV21Bits[end - j + 1];
                NV21Bits[end - j + 1] = temp;
            }
        }

        return NV21Bits;
    }
}
