// Stand-in for the MobPartner ad SDK's ad type (not served by any registry).
package com.mobpartner.android.publisher.http;

public class MobPartnerAdObject {
}
