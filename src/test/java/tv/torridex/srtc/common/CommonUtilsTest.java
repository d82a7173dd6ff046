/*
 * Checks that int2bytes and bytes2int round-trip values from zero through the sign and int
 * extremes when the four bytes sit at offset 5 of a 12-byte frame.
 */
package tv.torridex.srtc.common;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CommonUtilsTest {

    @Test
    public void int2bytesAndBytes2intAreInverseAtAnyOffset() {
        for (int v : new int[]{0, 1, 8, 255, 256, 65536 + 7, -1, Integer.MAX_VALUE, Integer.MIN_VALUE}) {
            byte[] frame = new byte[12];
            System.arraycopy(CommonUtils.int2bytes(v), 0, frame, 5, 4);
            assertEquals(v, CommonUtils.bytes2int(frame, 5));
        }
    }
}
