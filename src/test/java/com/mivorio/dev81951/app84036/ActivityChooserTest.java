/*
 * Runs the chooser under Robolectric: install registers share activities in the shadow package
 * manager, and start launches ChooserHost and runs its posted refresh. The tests then drive the
 * view through its package-private fields. The query returns activities in install order, so
 * share0 is the default unless a test picks another. The helpers read back the started intent, the
 * default button's icon resource and the package of an adapter row.
 */
package com.mivorio.dev81951.app84036;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ActionProvider;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ActivityChooserTest {

    /**
     * Indexed by install number, so at most seven activities; the icon tells which activity the
     * default button shows.
     */
    private static final int[] ICONS = {android.R.drawable.ic_menu_send,
        android.R.drawable.ic_menu_share, android.R.drawable.ic_menu_add,
        android.R.drawable.ic_menu_edit, android.R.drawable.ic_menu_view,
        android.R.drawable.ic_menu_call, android.R.drawable.ic_menu_camera};

    /** Registers an activity that handles the share intent, with an icon of its own. */
    private static void install(final int number) throws Exception {
        // install(3), for example, registers com.example.share3.Share with ICONS[3].
        final String packageName = "com.example.share" + number;
        final ComponentName component = new ComponentName(packageName, packageName + ".Share");
        final ShadowPackageManager packageManager =
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        final ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = component.getClassName();
        info.icon = ICONS[number];
        packageManager.addOrUpdateActivity(info);
        // Matches the ACTION_SEND text/plain intent that ChooserHost queries, so the query finds
        // this activity.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private static ChooserHost start(final int activities) throws Exception {
        for (int i = 0; i < activities; i++) {
            install(i);
        }
        // setup runs create, start and resume; idling then runs the RefreshTask posted in
        // onResume.
        final ChooserHost host = Robolectric.buildActivity(ChooserHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static String launched(final ChooserHost host) {
        // Consumes the next started intent; when there is none it returns null and getAction would
        // throw.
        final Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent.getComponent().getPackageName();
    }

    private static int iconOf(final ActivityChooserView view) {
        return shadowOf(view.defaultActivityButton.getDrawable()).getCreatedFromResId();
    }

    private static void clickRow(final ActivityChooserView view, final int position) {
        final ListView list = view.getListPopupWindow().getListView();
        // Builds the row's view and clicks it through the popup's item listener, passing the
        // position as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String packageAt(final ActivityChooserView view, final int position) {
        return ((ResolveInfo) view.adapter.getItem(position)).activityInfo.packageName;
    }

    @Test
    public void theDefaultButtonShowsAndLaunchesTheDefaultActivity() throws Exception {
        final ChooserHost host = start(3);
        assertEquals(View.VISIBLE, host.view.defaultActivityButton.getVisibility());
        assertEquals(ICONS[0], iconOf(host.view));

        // performClick returns true because the shared click listener is set.
        assertTrue(host.view.defaultActivityButton.performClick());
        assertEquals("com.example.share0", launched(host));
    }

    @Test
    public void theOverflowListsTheOthersAndSeeAllListsThemAll() throws Exception {
        // Seven installed: the default plus six others, more than the limit of four.
        final ChooserHost host = start(7);
        final ActivityChooserView view = host.view;
        assertTrue(view.expandActivityOverflowButton.performClick());
        assertTrue(view.isPopupShowing());

        // Four of the six others, the default left out, then the footer; measuring the rows
        // kept the limit.
        assertEquals(5, view.adapter.getCount());
        assertEquals(4, view.adapter.getMaxActivities());
        assertEquals("com.example.share1", packageAt(view, 0));
        final View footer = view.adapter.getView(4, null, null);
        assertEquals("See all",
            ((TextView) footer.findViewById(R.id.abs__title)).getText().toString());

        // The footer click lifts the limit in place: all six others, no footer, and the popup
        // stays open.
        clickRow(view, 4);
        assertTrue(view.isPopupShowing());
        assertEquals(6, view.adapter.getCount());
        assertEquals("com.example.share6", packageAt(view, 5));

        // The rows now run from share1 to share6, so row 2 is share3; launching it closes the
        // popup.
        clickRow(view, 2);
        assertFalse(view.isPopupShowing());
        assertEquals("com.example.share3", launched(host));
    }

    @Test
    public void aLongPressPicksANewDefaultThatStaysOnResume() throws Exception {
        for (int i = 0; i < 3; i++) {
            install(i);
        }
        final ActivityController<ChooserHost> controller =
            Robolectric.buildActivity(ChooserHost.class).setup();
        final ActivityChooserView view = controller.get().view;
        // A long press opens the popup in default-picking mode.
        assertTrue(view.defaultActivityButton.performLongClick());

        // Every activity, the default first and highlighted.
        assertEquals(3, view.adapter.getCount());
        assertEquals("com.example.share0", packageAt(view, 0));
        assertTrue(view.adapter.getView(0, null, null).isActivated());
        assertFalse(view.adapter.getView(1, null, null).isActivated());

        // Picking share2 only makes it the default: nothing starts, and the button shows its icon.
        clickRow(view, 2);
        assertFalse(view.isPopupShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(ICONS[2], iconOf(view));

        // Resume posts a refresh; readActivities finds share2 still installed and keeps it first.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ICONS[2], iconOf(view));
    }

    /** Counts how often the chooser's popup is shown and hidden. */
    static final class CountingProvider extends ActionProvider
            implements PopupWindow.OnDismissListener {
        /**
         * Counts true and false visibility calls and dismissals separately, so a test can check
         * that one hide reaches each listener once.
         */
        int shown;
        int hidden;
        int dismissed;

        CountingProvider() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public View onCreateActionView() {
            // No action view is needed; only the listener methods are used.
            return null;
        }

        @Override
        public void subUiVisibilityChanged(final boolean isVisible) {
            if (isVisible) {
                shown++;
            } else {
                hidden++;
            }
        }

        @Override
        public void onDismiss() {
            dismissed++;
        }
    }

    @Test
    public void hidingTheChooserClosesItsPopupAndTellsTheListeners() throws Exception {
        final ActivityChooserView view = start(3).view;
        final CountingProvider listener = new CountingProvider();
        view.subUiListener = listener;
        view.onDismissListener = listener;
        assertTrue(view.expandActivityOverflowButton.performClick());
        assertEquals(1, listener.shown);

        // Hiding the view triggers a layout pass that idling runs; the popup must then close and
        // notify each listener once.
        view.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isPopupShowing());
        assertEquals(1, listener.hidden);
        assertEquals(1, listener.dismissed);
    }

    @Test
    public void withNoActivityTheButtonsAreOffUntilOneIsInstalled() throws Exception {
        // Nothing is installed, so the model is empty from the start.
        final ActivityController<ChooserHost> controller =
            Robolectric.buildActivity(ChooserHost.class).setup();
        final ActivityChooserView view = controller.get().view;
        assertFalse(view.expandActivityOverflowButton.isEnabled());
        assertEquals(View.GONE, view.defaultActivityButton.getVisibility());

        // Installed after creation, so only the next refresh sees them.
        install(0);
        install(1);
        // Going back through resume posts the RefreshTask, which queries the package manager
        // again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.defaultActivityButton.getVisibility());
        assertEquals(ICONS[0], iconOf(view));
        assertTrue(view.expandActivityOverflowButton.isEnabled());
    }
}
