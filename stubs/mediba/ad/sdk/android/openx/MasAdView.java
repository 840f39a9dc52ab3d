package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. The ad service can't be reached here, so this view
 * shows nothing and fetches nothing; it only keeps the calls the app makes.
 */
public class MasAdView extends View {
    public MasAdView(Context context) {
        super(context);
    }

    public void setSid(String sid) {
    }

    public void start() {
    }

    public void stop() {
    }
}
