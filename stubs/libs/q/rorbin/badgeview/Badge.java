package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for BadgeView's Badge: a count badge drawn over a target view. Setters return the
 * badge so calls chain.
 */
public interface Badge {

    /**
     * Shows the badge over target, replacing a badge already bound to it.
     */
    Badge bindTarget(View target);

    /**
     * A positive number shows that count, a negative one a plain dot, 0 hides the badge.
     */
    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);

    /**
     * The corner or edge of the target the badge sits at, as Gravity bits (default END | TOP).
     */
    Badge setBadgeGravity(int gravity);

    /**
     * How far the badge sits in from the gravity's edges, in dp when isDpValue, else in pixels.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Hides the badge (its number becomes 0); animate is not used.
     */
    void hide(boolean animate);
}
