// Stand-in for the Google Mobile Ads banner view: an empty view group in which no ad ever loads,
// so, like the real banner with no ad, it measures to nothing and takes no room on screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // no ad service: nothing is loaded or shown
    }
}
