/*
 * Checks what the paid upgrade unlocks and how the app learns of it. When billing answers unpaid,
 * the buy button stays usable and the ads, the hidden quick-edit area and a 14-item edit toolbar
 * remain. A purchase row written by recordPurchase disables buying and brings the quick-edit area
 * and a 15th toolbar item. Installing the paid package enables a one-time activation that sets the
 * licence flag. Robolectric sets up a fresh application for each test, so a purchase recorded in
 * one test is not seen by the others. The last test follows the menu to the advert screen and the
 * screens its buttons start.
 */
package jp.garlevio.monmonserver.MsStickyFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import jp.garlevio.monmonserver.MsStickyFree.Activity.AdvertiseMsStickyActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.AppBillingActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.MainActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.NoteEditActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.PaidVersionActivateActivity;
import jp.garlevio.monmonserver.MsStickyFree.Activity.WebAboutMSActivity;
import jp.garlevio.monmonserver.MsStickyFree.AppCommon.AppSetting;
import jp.garlevio.monmonserver.MsStickyFree.AppCommon.LicenseChecker;
import jp.garlevio.monmonserver.MsStickyFree.Database.DBHelper;

import mediba.ad.sdk.android.openx.MasAdView;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Test code's own record of a bought upgrade, as the store would leave it. */
    private void recordPurchase() {
        // Opens and closes the billing PurchaseDatabase before the insert, so whatever its
        // constructor prepares is in place when DBHelper writes the row.
        new jp.garlevio.monmonserver.MsStickyFree.Billing.PurchaseDatabase(context).close();
        // Writes one row for product "00000001" with quantity 1 into the Purchased table; the
        // purchase test shows that the billing screen and the licensed parts read this row as a
        // bought upgrade.
        new DBHelper(context).getWritableDatabase()
                .execSQL("insert into Purchased (ProductID, Quantity) values (?, ?)", new Object[]{"00000001", 1});
    }

    private int toolbarSize() {
        // Opens the note editor with an empty text extra and counts the toolbar's children. The
        // count is 14 without the upgrade and 15 with it.
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class, new Intent().putExtra("text", "")).setup().get();
        return editor.<LinearLayout>findViewById(R.id.id09_layout_toolbar).getChildCount();
    }

    @Test
    public void theBillingScreenAnswersUnpaidAndTheLockedPartsStayLocked() {
        AppBillingActivity billing = Robolectric.buildActivity(AppBillingActivity.class).setup().get();
        // Runs the billing responses posted while the screen starts, before the button state is
        // read.
        ShadowLooper.idleMainLooper();
        Button buy = billing.findViewById(R.id.id14_btn_billing);
        assertTrue(buy.isEnabled());
        // Asking to buy gets an unpaid answer, so once that answer is handled the button is still
        // enabled and no licence appears.
        buy.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(buy.isEnabled());
        // The billing database is marked as initialized (1) even though no purchase came in.
        assertEquals(1, new AppSetting(context).getBillingDBInitialized());
        assertFalse(LicenseChecker.isEnableUpgradeLicense(context));

        MainActivity main = Home.tap(Home.place("メモ"));
        // Without the licence, the first ad area holds a MasAdView as its first child.
        assertTrue(((ViewGroup) main.findViewById(R.id.id02_layout_adv_1)).getChildAt(0) instanceof MasAdView);
        assertEquals(View.GONE, main.findViewById(R.id.id02_layout_enable_quick_edit).getVisibility());
        assertEquals(14, toolbarSize());
    }

    @Test
    public void aRecordedPurchaseDisablesBuyingAndUnlocksTheLicensedParts() {
        // Written before the billing screen starts, so the screen finds the purchase while it sets
        // up.
        recordPurchase();
        AppBillingActivity billing = Robolectric.buildActivity(AppBillingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Button buy = billing.findViewById(R.id.id14_btn_billing);
        assertFalse(buy.isEnabled());
        // The button shows the done text from the app's strings instead of offering a purchase.
        assertEquals(billing.getString(R.string.s14_btn_billing_done), buy.getText().toString());

        MainActivity main = Home.tap(Home.place("メモ"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.id02_layout_enable_quick_edit).getVisibility());
        // The second ad area is hidden once the purchase is recorded.
        assertEquals(View.GONE, main.findViewById(R.id.id02_layout_adv_2).getVisibility());
        assertEquals(15, toolbarSize());
    }

    @Test
    public void activationNeedsThePaidAppAndThenSetsTheFlag() {
        PaidVersionActivateActivity without = Robolectric.buildActivity(PaidVersionActivateActivity.class).setup().get();
        // With no paid package installed, the activate button starts disabled.
        assertFalse(without.findViewById(R.id.id15_btn_activate).isEnabled());

        PackageInfo paid = new PackageInfo();
        // Only the package name is set, and that is enough for the shadow package manager to
        // report the package as installed.
        paid.packageName = "jp.garlevio.monmonserver.MsSticky";
        shadowOf(context.getPackageManager()).installPackage(paid);
        // A new screen is built after the install, so its setup sees the package; the first screen
        // keeps its disabled button.
        PaidVersionActivateActivity with = Robolectric.buildActivity(PaidVersionActivateActivity.class).setup().get();
        Button activate = with.findViewById(R.id.id15_btn_activate);
        assertTrue(activate.isEnabled());
        // One press sets the upgrade licence and disables the button.
        activate.performClick();
        assertFalse(activate.isEnabled());
        assertTrue(LicenseChecker.isEnableUpgradeLicense(context));
    }

    @Test
    public void theMenuOpensTheAdvertScreenAndItsButtons() {
        MainActivity main = Home.tap(Home.place("メモ"));
        // onCreateOptionsMenu fills the RoboMenu, so the about item can be looked up by
        // MENU_ABOUT_MSSTICKY and handed to onOptionsItemSelected as if it had been tapped.
        RoboMenu menu = new RoboMenu(context);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(MainActivity.MENU_ABOUT_MSSTICKY));
        // getNextStartedActivity removes each intent it returns, so each later call sees only what
        // the next button started.
        Intent advert = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(AdvertiseMsStickyActivity.class.getName(), advert.getComponent().getClassName());

        // Built from the captured intent, so the screen gets exactly what MainActivity sent.
        AdvertiseMsStickyActivity screen = Robolectric.buildActivity(AdvertiseMsStickyActivity.class, advert).setup().get();
        screen.findViewById(R.id.id04_btn_goto_market).performClick();
        // The market button starts a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.id04_btn_about_app).performClick();
        Intent about = shadowOf(screen).getNextStartedActivity();
        // The about button's intent opens the web screen, which loads about.html from the app's
        // assets.
        WebAboutMSActivity web = Robolectric.buildActivity(WebAboutMSActivity.class, about).setup().get();
        assertEquals("file:///android_asset/about.html",
                shadowOf(web.<WebView>findViewById(R.id.id06_web_view)).getLastLoadedUrl());
        screen.findViewById(R.id.id04_btn_use_free).performClick();
        // The use-free button closes the advert screen.
        assertTrue(screen.isFinishing());
    }
}
