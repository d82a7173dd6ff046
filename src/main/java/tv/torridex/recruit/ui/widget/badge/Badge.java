package tv.torridex.recruit.ui.widget.badge;

import android.view.View;

/**
 * 红点/数字角标 on a target view. Text null hides the badge, "" shows a plain dot and any other
 * text shows in a red capsule.
 */
public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeText(String badgeText);

    /**
     * Corner of the target the badge sits in, a Gravity combination such as END | TOP.
     */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
