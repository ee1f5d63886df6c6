// Stand-in for BadgeView's q.rorbin.badgeview.Badge (not served here).
package q.rorbin.badgeview;

import android.view.View;

/**
 * 角标：每个设置方法都返回自身，可以链式调用
 */
public interface Badge {
    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeGravity(int gravity);
}
