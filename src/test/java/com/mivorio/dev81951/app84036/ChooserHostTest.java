/*
 * Starts ChooserHost through Robolectric and checks that its view is shown and that the second
 * child of that view's parent holds exactly one visible banner.
 */
package com.mivorio.dev81951.app84036;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooserHostTest {

    @Test
    public void startShowsTheChooserAndOneBanner() {
        // setup() runs the activity through create, start, resume and visible; without the visible
        // step, isShown() would report false even for views that are present.
        final ChooserHost host = Robolectric.buildActivity(ChooserHost.class).setup().get();

        assertTrue(host.view.isShown());
        final ViewGroup layout = (ViewGroup) host.view.getParent();
        // Index 1 assumes the banner container is the layout's second child; a layout that is not
        // a ViewGroup fails the cast here.
        final ViewGroup bannerContainer = (ViewGroup) layout.getChildAt(1);
        assertEquals(1, bannerContainer.getChildCount());
        assertTrue(bannerContainer.getChildAt(0).isShown());
    }
}
