// Stand-in for the MobPartner ad SDK's banner (not served by any registry).
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.util.AttributeSet;

public class MobPartnerAdBanner extends MobPartnerAdView {
    public MobPartnerAdBanner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
