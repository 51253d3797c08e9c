/*
 * Builds a chooser from two buttons in a LinearLayout: an image button for the model's default
 * activity, and a text button that opens a ListPopupWindow listing the other activities. One
 * ChooserClickListener handles both buttons, the popup's row clicks and its dismissal. One
 * ActivityChooserAdapter feeds both the popup and updateAppearance. The adapter's observer is
 * registered once in the constructor. The model observer and the global layout listener are added
 * on attach and removed on detach, and detaching also closes an open popup.
 */
package com.mivorio.dev81951.app84036;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.ActionProvider;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/**
 * A button that launches the default activity, and an overflow button whose popup lists the
 * other activities of the model. A long press on the default button picks a new default.
 */
public final class ActivityChooserView extends LinearLayout {

    static boolean highlightEnabled = true;

    final Context context;

    /**
     * The same adapter instance backs the popup's list and decides the buttons' state, so a change
     * to it shows in both.
     */
    final ActivityChooserAdapter adapter;

    /**
     * Registered with the model only between attach and detach.
     */
    final ChooserDataObserver observer;

    final ImageButton defaultActivityButton;

    final Button expandActivityOverflowButton;

    private final ChooserClickListener clickListener;

    private final LayoutVisibilityListener layoutListener;

    /**
     * Null until getListPopupWindow first runs; isPopupShowing and dismissPopup treat null as
     * closed.
     */
    private ListPopupWindow listPopupWindow;

    /**
     * Read by showPopupUnchecked only when it opens a new popup: true makes the popup list the
     * default and highlight it.
     */
    boolean selectingDefault;

    int defaultMaxActivities = 4;

    PopupWindow.OnDismissListener onDismissListener;

    /**
     * May be null; it is told true each time showPopupUnchecked opens a new popup.
     */
    ActionProvider subUiListener;

    public ActivityChooserView(final Context context) {
        super(context);
        this.context = context;
        observer = new ChooserDataObserver(this);
        clickListener = new ChooserClickListener(this);
        layoutListener = new LayoutVisibilityListener(this);
        adapter = new ActivityChooserAdapter(this);
        // Registered once here and never removed, unlike the model observer.
        adapter.registerDataSetObserver(new ChooserChangeObserver(this));

        defaultActivityButton = new ImageButton(context);
        defaultActivityButton.setOnClickListener(clickListener);
        defaultActivityButton.setOnLongClickListener(clickListener);
        addView(defaultActivityButton);

        expandActivityOverflowButton = new Button(context);
        expandActivityOverflowButton.setText(R.string.abs__activity_chooser_view_more);
        expandActivityOverflowButton.setOnClickListener(clickListener);
        addView(expandActivityOverflowButton);
    }

    /**
     * Opens the popup, or resizes the open one, with at most maxActivities rows of activities and
     * a "See all" row when there are more. Only a popup picking a default lists the default.
     */
    static void showPopupUnchecked(final ActivityChooserView view, final int maxActivities) {
        final ActivityChooserAdapter adapter = view.adapter;
        final ListPopupWindow popup = view.getListPopupWindow();
        // Only a new popup sets the mode; resizing an open one, as after its footer row, keeps the
        // mode it opened with.
        if (!popup.isShowing()) {
            adapter.setShowDefaultAndHighlight(view.selectingDefault, view.selectingDefault);
        }
        int listed = adapter.getActivityCount();
        // Example: seven activities with the default hidden give six listed, more than a limit of
        // four, so the footer is shown; while picking a default, all seven count.
        if (!adapter.getShowDefaultActivity() && adapter.getDefaultActivity() != null) {
            listed--;
        }
        adapter.setShowFooter(listed > maxActivities);
        adapter.setMaxActivities(maxActivities);
        if (!popup.isShowing()) {
            // The width is measured only before the first show, so an open popup keeps its width
            // when rows are added.
            popup.setContentWidth(adapter.measureContentWidth());
            popup.show();
            if (view.subUiListener != null) {
                view.subUiListener.subUiVisibilityChanged(true);
            }
        }
    }

    /**
     * The overflow button is enabled while the popup has rows; the default button shows the
     * default activity's icon, and is hidden when there is none.
     */
    static void updateAppearance(final ActivityChooserView view) {
        // With no rows, as when no activity handles the intent, the overflow button is disabled.
        view.expandActivityOverflowButton.setEnabled(view.adapter.getCount() > 0);
        final ResolveInfo defaultActivity = view.adapter.getDefaultActivity();
        if (defaultActivity != null) {
            view.defaultActivityButton.setImageDrawable(
                defaultActivity.loadIcon(view.context.getPackageManager()));
            view.defaultActivityButton.setVisibility(VISIBLE);
        } else {
            view.defaultActivityButton.setVisibility(GONE);
        }
    }

    /**
     * Anchored to this view and modal; row clicks and dismissal both go to the shared click
     * listener.
     */
    final ListPopupWindow getListPopupWindow() {
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(context);
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setAnchorView(this);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(clickListener);
            listPopupWindow.setOnDismissListener(clickListener);
        }
        return listPopupWindow;
    }

    final boolean isPopupShowing() {
        return listPopupWindow != null && listPopupWindow.isShowing();
    }

    final void dismissPopup() {
        if (isPopupShowing()) {
            listPopupWindow.dismiss();
        }
    }

    /**
     * Re-reads the activities of the model.
     */
    final void refresh() {
        // readActivities always ends in a change notification, so the buttons and rows update
        // through the observers.
        adapter.getDataModel().readActivities();
    }

    /**
     * Recomputes the buttons.
     */
    final void update() {
        updateAppearance(this);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ChooserModel model = adapter.getDataModel();
        if (model != null) {
            // When the adapter has no model yet, nothing is registered.
            model.registerObserver(observer);
        }
        // The listener acts only while the popup shows, whoever dismisses it.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ChooserModel model = adapter.getDataModel();
        if (model != null) {
            model.unregisterObserver(observer);
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Closes a popup left open, so it does not stay anchored to a detached view.
        dismissPopup();
    }
}
