// Stand-in for XUI's Badge: the handle on a badge bound to a view.
package com.xuexiang.xui.widget.textview.badge;

public interface Badge {
    /** 0 hides the badge, a negative number shows a plain dot. */
    Badge setBadgeNumber(int number);

    void hide(boolean animate);

    Badge setShowShadow(boolean showShadow);

    /** false: numbers above 99 show as "99+". */
    Badge setExactMode(boolean exact);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);
}
