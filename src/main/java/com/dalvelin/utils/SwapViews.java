/*
 * Runnable that completes a flip between two layouts: it hides the layout that is showing, shows
 * the other one, and starts a 3D rotation on the newly shown layout that ends at 0 degrees. The
 * direction flag chooses which layout ends up visible and the sign of the starting angle.
 */
package com.dalvelin.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public final class SwapViews implements Runnable {
        RelativeLayout image1,image2;
        /**
         * True swaps from image1 to image2; false swaps back from image2 to image1.
         */
        private boolean mIsFirstView;
        

            public SwapViews( boolean pIsFirstView,RelativeLayout image1,RelativeLayout image2 ) {
        	System.out.println("IT IS WORKING SWAP");
        	
            mIsFirstView = pIsFirstView;
            this.image1=image1;
            this.image2=image2;
        }

        public void run() {
        	// The pivot comes from image1 in both branches, so image2 turns about the same point.
        	// For example, a 300 by 200 layout pivots at (150, 100).
        	final float centerX = image1.getWidth() / 2.0f;
            final float centerY = image1.getHeight() / 2.0f;
            Flip3dAnimation rotation=null;

            if (mIsFirstView) {
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.VISIBLE);
                image2.requestFocus();
                 rotation =
    	                new Flip3dAnimation(-90, 0, centerX, centerY);
            } else {
            	image2.setVisibility(View.GONE);
                image1.setVisibility(View.VISIBLE);
                image1.requestFocus();
                 rotation =
    	                new Flip3dAnimation(90, 0, centerX, centerY);
            }

            rotation.setDuration(500);
            // Keeps the end transform after the 500 ms run instead of snapping back.
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
                
            rotation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {                	
                }
                
                public void onAnimationRepeat(Animation animation) {                	
                }

                public void onAnimationEnd(Animation animation) {

                }
            });
            
            
             if (mIsFirstView) {
            	 image2.startAnimation(rotation);
             } else {
                image1.startAnimation(rotation);
            }
        }
    }
