/*
 * Two shadows let a screen-capture flow run without a device. The manager hands out a projection
 * only for an OK result that carries data, and that projection's virtual display is a bare
 * instance.
 */
package tv.torridex.recruit.host;

import android.app.Activity;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Screen capture is a device Robolectric has no shadow for: a granted consent gives a projection
 * whose virtual display draws nothing. Use with @Config(shadows = {ShadowScreenCapture.Manager.class,
 * ShadowScreenCapture.Projection.class}).
 */
public final class ShadowScreenCapture {

    private ShadowScreenCapture() {
    }

    @Implements(MediaProjectionManager.class)
    public static class Manager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            // Any other result code, or null data, yields null, so a refused consent reaches the
            // app as no projection.
            return resultCode == Activity.RESULT_OK && resultData != null ? Shadow.newInstanceOf(MediaProjection.class) : null;
        }
    }

    @Implements(MediaProjection.class)
    public static class Projection {
        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                      Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            // Name, size, surface, callback and handler are all ignored; the callback is never
            // invoked.
            return Shadow.newInstanceOf(VirtualDisplay.class);
        }

        /**
         * Stopping does nothing and sends no callback.
         */
        @Implementation
        protected void stop() {
        }
    }
}
