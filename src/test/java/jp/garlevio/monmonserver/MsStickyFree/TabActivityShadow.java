package jp.garlevio.monmonserver.MsStickyFree;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Robolectric's own TabActivity shadow hands out a TabHost that is not in the window, so the
 * screens' findViewById could not reach their tabs. This shadow leaves TabActivity's real code
 * in place, as on a device.
 */
@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowActivityGroup {
}
