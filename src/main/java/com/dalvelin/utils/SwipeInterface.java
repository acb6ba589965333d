/*
 * Callbacks for the four swipe directions, each receiving a View.
 */
package com.dalvelin.utils;

import android.view.View;

public interface SwipeInterface {
	
	public void left2right(View v);
	
	public void right2left(View v);

	public void top2bottom(View v);

	public void bottom2top(View v);

}
