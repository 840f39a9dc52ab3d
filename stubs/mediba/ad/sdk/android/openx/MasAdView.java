package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. The ad service can't be reached here, so this view
 * shows nothing and fetches nothing; it only keeps the calls the app makes.
 */
public class MasAdView extends View {
    private String _sid;
    private boolean _running;

    public MasAdView(Context context) {
        super(context);
    }

    public void setSid(String sid) {
        _sid = sid;
    }

    public void start() {
        _running = true;
    }

    public void stop() {
        _running = false;
    }
}
