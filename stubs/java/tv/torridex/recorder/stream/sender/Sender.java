// Stand-in for the maker's streaming library tv.torridex.recorder (not served): carries packets
// to the server.
package tv.torridex.recorder.stream.sender;

public interface Sender {
    void start();

    void onData(byte[] data, int type);

    void stop();
}
