// Stand-in for the maker's player library tv.torridex.player (not served): the single-stream
// player used on the presentation screens; same behaviour as tv.torridex.player.StandardPlayer.
package tv.torridex.player.single;

import android.content.Context;
import android.util.AttributeSet;

public class StandardPlayer extends tv.torridex.player.StandardPlayer {
    public StandardPlayer(Context context) {
        super(context);
    }

    public StandardPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
