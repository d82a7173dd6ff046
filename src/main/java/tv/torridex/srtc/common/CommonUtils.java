package tv.torridex.srtc.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Helpers of the screen-share protocol. Integers travel in the device's native byte order, which
 * the video header announces in its byte-order flag.
 */
public class CommonUtils {

    public static byte[] int2bytes(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(value).array();
    }

    /**
     * Reads the 4 bytes at offset as written by int2bytes.
     */
    public static int bytes2int(byte[] bytes, int offset) {
        return ByteBuffer.wrap(bytes, offset, 4).order(ByteOrder.nativeOrder()).getInt();
    }

    /**
     * Custom messages (user info, accept, refuse, stop) are exchanged between sender and receiver.
     */
    public static boolean issEnableMsgExchange() {
        return true;
    }

    /**
     * The sender sends heartbeats every 3 s and gives up after 30 s without a reply.
     */
    public static boolean issEnableHeartExchange() {
        return true;
    }

    /**
     * Java serialization of obj, read back with ObjectInputStream; null if it can't be written.
     */
    public static byte[] objectToBytes(Object obj) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }
}
