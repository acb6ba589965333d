package com.dalvelin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view group that TestOnDemo's question and result pages are inflated against
 * (inflate(..., Switcher, false)) before they go into the SwipeView's page frames, which are
 * FrameLayouts; so it is a plain FrameLayout, giving the pages frame layout parameters.
 */
public class RealViewSwitcher extends FrameLayout {

	public RealViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
