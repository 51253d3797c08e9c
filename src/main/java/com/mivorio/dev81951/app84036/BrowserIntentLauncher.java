/*
 * Parses the URL into an ACTION_VIEW intent and starts it from the given context, which resolves
 * the app that handles it.
 */
package com.mivorio.dev81951.app84036;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BrowserIntentLauncher {
    /**
     * Opens the URL in the browser; throws ActivityNotFoundException when there is none.
     */
    public static void openUrl(final Context context, final String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
