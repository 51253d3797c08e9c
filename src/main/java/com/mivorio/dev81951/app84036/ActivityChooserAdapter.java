/*
 * Turns a chooser model's activities into popup list rows, each with an icon and a label, plus an
 * optional last "see all" footer row. Row counting and item lookup follow one rule: while the
 * default activity is hidden, model index 0 is skipped, so each row maps to the next model index,
 * and the number of activity rows is capped at maxActivities. Each setter changes its flag and
 * calls notifyDataSetChanged only when the value really changes. The owning view supplies the
 * context, the model observer and the global highlight switch.
 */
package com.mivorio.dev81951.app84036;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class ActivityChooserAdapter extends BaseAdapter {

    final ActivityChooserView view;

    private ChooserModel model;

    private boolean highlightFirst;

    /**
     * Cap on the number of activity rows, not counting the footer.
     */
    private int maxActivities = 4;

    private boolean showFooter;

    private boolean showDefaultActivity = true;

    ActivityChooserAdapter(ActivityChooserView view) {
        this.view = view;
    }

    /**
     * Measures each row with no size limits and returns the widest measured width, so the popup
     * can be sized to its content. One item view is passed back into getView as convertView on
     * each pass, so it is reused where getView allows.
     */
    public final int measureContentWidth() {
        // Measure all activities, not only the ones currently shown.
        final int oldMaxActivities = this.maxActivities;
        // Lifting the cap makes getCount include every activity, and the old cap is restored
        // afterwards. Writing the field directly instead of calling setMaxActivities avoids two
        // notifyDataSetChanged calls.
        this.maxActivities = Integer.MAX_VALUE;

        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        final int itemCount = getCount();
        int maxWidth = 0;
        View itemView = null;
        for (int i = 0; i < itemCount; i++) {
            itemView = getView(i, itemView, null);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
        }

        // Restore the max number of shown activities.
        this.maxActivities = oldMaxActivities;

        return maxWidth;
    }

    public final void setMaxActivities(int maxActivities) {
        if (this.maxActivities != maxActivities) {
            this.maxActivities = maxActivities;
            notifyDataSetChanged();
        }
    }

    /**
     * The view's observer is moved from the old model to the new one, but only while the view is
     * shown, so a hidden view gets no registration.
     */
    public final void setDataModel(ChooserModel dataModel) {
        ChooserModel oldDataModel = this.view.adapter.model;
        if (oldDataModel != null && this.view.isShown()) {
            try {
                oldDataModel.unregisterObserver(this.view.observer);
            } catch (IllegalStateException e) {
                // The observer was not registered.
            }
        }
        this.model = dataModel;
        if (dataModel != null && this.view.isShown()) {
            dataModel.registerObserver(this.view.observer);
        }
        notifyDataSetChanged();
    }

    public final void setShowFooter(boolean showFooter) {
        if (this.showFooter != showFooter) {
            this.showFooter = showFooter;
            notifyDataSetChanged();
        }
    }

    public final void setShowDefaultAndHighlight(boolean showDefaultActivity, boolean highlightFirst) {
        if (this.showDefaultActivity != showDefaultActivity || this.highlightFirst != highlightFirst) {
            this.showDefaultActivity = showDefaultActivity;
            this.highlightFirst = highlightFirst;
            notifyDataSetChanged();
        }
    }

    /**
     * Both getters delegate to the model, so a model must be set before they are called.
     */
    public final ResolveInfo getDefaultActivity() {
        return this.model.getDefaultActivity();
    }

    public final int getActivityCount() {
        return this.model.getActivityCount();
    }

    public final int getMaxActivities() {
        return this.maxActivities;
    }

    public final ChooserModel getDataModel() {
        return this.model;
    }

    public final boolean getShowDefaultActivity() {
        return this.showDefaultActivity;
    }

    @Override
    public final int getCount() {
        // Example: with 6 activities, the default hidden and present, and a cap of 4, the count
        // goes 6 to 5, then min(5, 4) = 4, and a footer makes it 5.
        int count = this.model.getActivityCount();
        if (!this.showDefaultActivity && this.model.getDefaultActivity() != null) {
            count--;
        }
        count = Math.min(count, this.maxActivities);
        if (this.showFooter) {
            return count + 1;
        } else {
            return count;
        }

    }

    @Override
    public final Object getItem(int position) {
        switch (getItemViewType(position)) {
            case 0:
                if (!this.showDefaultActivity && this.model.getDefaultActivity() != null) {
                    // Model index 0 is skipped while the default is hidden, so row 0 returns model
                    // activity 1.
                    position++;
                }
                return this.model.getActivity(position);
            case 1:
                // The footer row has no activity behind it.
                return null;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer is always the last row, so this check depends on getCount.
        if (this.showFooter && position == getCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        switch (getItemViewType(position)) {
            case 0:
                // A view is reused only if it carries the item-row id. Footer views have id 1, so
                // they are never reused as activity rows.
                if (convertView == null || convertView.getId() != R.id.abs__list_item) {
                    itemView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.abs__activity_chooser_view_list_item, parent, false);
                } else {
                    itemView = convertView;
                }
                final PackageManager packageManager = this.view.context.getPackageManager();
                ImageView iconView = itemView.findViewById(R.id.abs__icon);
                ResolveInfo activity = (ResolveInfo) getItem(position);
                iconView.setImageDrawable(activity.loadIcon(packageManager));
                TextView titleView = itemView.findViewById(R.id.abs__title);
                titleView.setText(activity.loadLabel(packageManager));
                // Activated is set on both branches because a reused view may still be activated
                // from an earlier position.
                if (ActivityChooserView.highlightEnabled) {
                    if (this.showDefaultActivity && position == 0 && this.highlightFirst) {
                        itemView.setActivated(true);
                        return itemView;
                    } else {
                        itemView.setActivated(false);
                        return itemView;
                    }
                } else {
                    return itemView;
                }
            case 1:
                // Footer views get id 1 when inflated, and that id is how a reusable footer is
                // recognized.
                if (convertView != null && convertView.getId() == 1) {
                    return convertView;
                }

                itemView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.abs__activity_chooser_view_list_item, parent, false);
                itemView.setId(1);
                ((TextView) itemView.findViewById(R.id.abs__title)).setText(this.view.context.getString(R.string.abs__activity_chooser_view_see_all));
                return itemView;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }
}
