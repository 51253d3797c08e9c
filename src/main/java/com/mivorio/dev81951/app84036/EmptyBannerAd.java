/*
 * A banner that never shows anything. It creates no view, reports layout id 0, binds nothing, is
 * not collapsible, and its show always returns false.
 */
package com.mivorio.dev81951.app84036;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyBannerAd extends AdBanner
{
  @Override
  protected final boolean bindView(View view)
  {
    return false;
  }

  @Override
  protected final int getLayoutId()
  {
    return 0;
  }

  @Override
  protected final boolean isCollapsible()
  {
    return false;
  }

  @Override
  public final View createView(LayoutInflater inflater)
  {
    return null;
  }

  @Override
  public final boolean show(Activity activity, ViewGroup viewGroup, AdPlacement adPlacement)
  {
    return false;
  }
}
