package tv.torridex.srtc.common;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import tv.torridex.recruit.ui.activity.record.SrtcUserInfo;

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

    @Test
    public void userInfoSerializesForTheReceiver() throws Exception {
        byte[] bytes = CommonUtils.objectToBytes(new SrtcUserInfo("127.0.0.1", "测试用户", 13208, true));
        SrtcUserInfo back = (SrtcUserInfo) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        assertEquals("127.0.0.1", back.ip);
        assertEquals("测试用户", back.name);
        assertEquals(13208, back.id);
    }
}
