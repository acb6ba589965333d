/*
 * Stand-in for uk.co.jasonfry.android.tools.ui.PageControl, a library that no package registry
 * serves. Written from TestOnDemo's calls only: a row of dots, one per page of the SwipeView that
 * it is handed to, with the current page's dot marked (selected, in a darker colour).
 */
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class PageControl extends LinearLayout {

	private int mCurrentPage = 0;

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	void setPageCount(int count) {
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		while (getChildCount() > count)
			removeViewAt(getChildCount() - 1);
		while (getChildCount() < count) {
			LayoutParams lp = new LayoutParams(size, size);
			lp.setMargins(size / 2, size / 2, size / 2, size / 2);
			addView(new View(getContext()), lp);
		}
		setCurrentPage(mCurrentPage);
	}

	@SuppressWarnings("deprecation")
	void setCurrentPage(int page) {
		mCurrentPage = page;
		for (int i = 0; i < getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == page ? 0xFF1565C0 : 0xFFBDBDBD);
			getChildAt(i).setBackgroundDrawable(dot);
			getChildAt(i).setSelected(i == page);
		}
	}
}
