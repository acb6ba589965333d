/*
 * Stand-in for uk.co.jasonfry.android.tools.ui.SwipeView, a library that no package registry
 * serves. Written from TestOnDemo's calls only: a horizontal pager that shows one page at the
 * view's width. addView puts a page into the child container, smoothScrollToPage moves to a page,
 * and a swipe moves one page; both tell the OnPageChangedListener and the PageControl.
 */
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class SwipeView extends HorizontalScrollView {

	public interface OnPageChangedListener {
		void onPageChanged(int oldPage, int newPage);
	}

	private final LinearLayout mContainer;
	private final Scroller mScroller;
	private OnPageChangedListener mListener;
	private PageControl mPageControl;
	private VelocityTracker mVelocity;
	private int mCurrentPage = 0;

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		super.addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mScroller = new Scroller(context);
	}

	// moves the pages a step every frame, without waiting for a draw pass
	private final Runnable mScrollStep = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), 0);
				postDelayed(this, 16);
			}
		}
	};

	private void scrollToPageX(int page) {
		stopScrolling();
		mScroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0);
		post(mScrollStep);
	}

	private void stopScrolling() {
		mScroller.forceFinished(true);
		removeCallbacks(mScrollStep);
	}

	public LinearLayout getChildContainer() {
		return mContainer;
	}

	/** Adds a page; pages are as wide as this view. */
	@Override
	public void addView(View page) {
		mContainer.addView(page, new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		if (mPageControl != null)
			mPageControl.setPageCount(mContainer.getChildCount());
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		mListener = listener;
	}

	public void setPageControl(PageControl pageControl) {
		mPageControl = pageControl;
		pageControl.setPageCount(mContainer.getChildCount());
		pageControl.setCurrentPage(mCurrentPage);
	}

	public void smoothScrollToPage(int page) {
		page = Math.max(0, Math.min(page, mContainer.getChildCount() - 1));
		scrollToPageX(page);
		if (page != mCurrentPage) {
			int oldPage = mCurrentPage;
			mCurrentPage = page;
			if (mPageControl != null)
				mPageControl.setCurrentPage(page);
			if (mListener != null)
				mListener.onPageChanged(oldPage, page);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < mContainer.getChildCount(); i++)
			mContainer.getChildAt(i).getLayoutParams().width = width;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scrollTo(mCurrentPage * w, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			stopScrolling();
		return super.onInterceptTouchEvent(ev);
	}

	/** A drag or fling ends on the next or previous page, or snaps back to the current one. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocity == null)
			mVelocity = VelocityTracker.obtain();
		mVelocity.addMovement(ev);
		int action = ev.getActionMasked();
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
			return super.onTouchEvent(ev);

		mVelocity.computeCurrentVelocity(1000);
		float velocity = mVelocity.getXVelocity();
		mVelocity.recycle();
		mVelocity = null;
		// the scroll view stops dragging without a fling of its own
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();

		int moved = getScrollX() - mCurrentPage * getWidth();
		int page = mCurrentPage;
		if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity())
			page += velocity < 0 ? 1 : -1;
		else if (Math.abs(moved) > getWidth() / 3)
			page += moved > 0 ? 1 : -1;
		if (page == mCurrentPage || page < 0 || page >= mContainer.getChildCount())
			scrollToPageX(mCurrentPage);
		else
			smoothScrollToPage(page);
		return true;
	}
}
