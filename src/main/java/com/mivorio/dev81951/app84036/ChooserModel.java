/*
 * Keeps the intent's handlers in one list whose first entry is the default, so choosing a default
 * means moving an entry to the front, with no separate field. Every change, a re-read or a new
 * default, ends in exactly one notifyChanged. chooseActivityIntent copies the base intent and pins
 * its component to the chosen entry.
 */
package com.mivorio.dev81951.app84036;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that handle one intent, as the PackageManager lists them; the first is the
 * default. Observers hear every change.
 */
final class ChooserModel extends DataSetObservable {

    private final Context context;

    private final Intent intent;

    private final List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

    ChooserModel(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
        readActivities();
    }

    /**
     * Re-reads the activities; a default that is still installed stays first.
     */
    final void readActivities() {
        // Captured before the list is cleared, since the default is only index 0 of it.
        final ResolveInfo oldDefault = getDefaultActivity();
        activities.clear();
        activities.addAll(context.getPackageManager().queryIntentActivities(intent, 0));
        if (oldDefault != null) {
            for (int i = 0; i < activities.size(); i++) {
                final ActivityInfo info = activities.get(i).activityInfo;
                // Matched by package and class name, because the list now holds the new query's
                // objects.
                if (info.packageName.equals(oldDefault.activityInfo.packageName)
                        && info.name.equals(oldDefault.activityInfo.name)) {
                    // setDefaultActivity notifies, so returning here skips a second notification;
                    // for example, an old default share2 in a new query [share0, share1, share2]
                    // gives [share2, share0, share1].
                    setDefaultActivity(i);
                    return;
                }
            }
        }
        // Reached when there was no default or it is no longer installed; the query's first entry
        // then becomes the default.
        notifyChanged();
    }

    final int getActivityCount() {
        return activities.size();
    }

    final ResolveInfo getActivity(final int index) {
        return activities.get(index);
    }

    final int getActivityIndex(final ResolveInfo activity) {
        return activities.indexOf(activity);
    }

    final ResolveInfo getDefaultActivity() {
        return activities.isEmpty() ? null : activities.get(0);
    }

    /**
     * Moves the activity at the index to the front, making it the default.
     */
    final void setDefaultActivity(final int index) {
        // An index out of range throws IndexOutOfBoundsException; index 0 keeps the order but
        // still notifies.
        activities.add(0, activities.remove(index));
        notifyChanged();
    }

    /**
     * Returns the intent aimed at the activity at the index, or null for an index out of range.
     */
    final Intent chooseActivityIntent(final int index) {
        if (index < 0 || index >= activities.size()) {
            return null;
        }
        final ActivityInfo info = activities.get(index).activityInfo;
        // Intent's copy constructor leaves the base intent unchanged for later calls.
        return new Intent(intent).setComponent(new ComponentName(info.packageName, info.name));
    }
}
