/*
 * Keeps static ad state: a configuration, an Amazon ad, the active session, a listener and one
 * slot index for each network. Every field is static, so all ActivityEvents instances share it,
 * including the two that AdManager creates. Each lifecycle hook looks at the session only when one
 * is set.
 */
package com.mivorio.dev81951.app84036;

public final class ActivityEvents {
  private static AdConfig adConfig = null;
  private static AmazonAd amazonAd = null;
  private static AdSession activeSession = null;
  private static AdZerkHost eventListener = null;

  /**
   * -1 marks an index that has not been assigned.
   */
  private static int admobIndex = -1;
  private static int mobPartnerIndex = -1;
  private static int adZerkIndex = -1;
  private static int leadBoltIndex = -1;
  private static int adIquityIndex = -1;
  private static int amazonIndex = -1;
  private static int staticAdIndex = -1;

  private static int lastShownIndex = -1;
  private static boolean initialized = false;

  static void onActivityStarted() {
    if (activeSession != null) {
      final AdSession session = activeSession;
    }
  }

  static void onActivityResumed() {
    if (activeSession != null) {
      final AdSession session = activeSession;
    }
  }

  static void onBackPressed() {
    if (activeSession != null) {
      final AdSession session = activeSession;
    }
  }
}
