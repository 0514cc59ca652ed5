/*
 * Adds no behaviour to ViewPager. The two constructors let it be built in code or inflated from
 * XML with attributes.
 */
package com.dorvotix.babyringtones.MenuClasses;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The background chooser's pager, as viewpager_main inflates it.
 */
public class ClickableViewPager extends ViewPager {

    public ClickableViewPager(Context context) {
        super(context);
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
