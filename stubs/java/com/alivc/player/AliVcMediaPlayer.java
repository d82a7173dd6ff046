// Stand-in for the Aliyun player SDK's AliVcMediaPlayer (not served): only the one-time set-up the
// application calls, which has nothing to prepare here.
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {

    public static void init(Context context) {
    }
}
