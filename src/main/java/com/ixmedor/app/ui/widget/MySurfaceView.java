/*
 * Transparent surface placed above the window, painted one frame per drawFrame call. addGold
 * queues a gold. Each frame clears the surface and draws every chip and gold. It then removes
 * golds whose isPlayEnd is set and advances the rest with calculate. Destroying the surface
 * empties the gold list.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixmedor.app.bean.Chip;
import com.ixmedor.app.bean.Gold;

import java.util.ArrayList;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private Canvas canvas;
	/**
	 * Plain ArrayList used by addGold, drawFrame and surfaceDestroyed without locking, so callers
	 * must keep these calls on one thread.
	 */
	private ArrayList<Gold> golds = new ArrayList<Gold>();
	
	private ArrayList<Chip> chips = new ArrayList<Chip>();
	
	private SurfaceHolder holder;
	private Paint paint;
	
	public MySurfaceView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		holder = getHolder();
		holder.addCallback(this);
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		setFocusable(true);
		// Putting the surface on top with a translucent format lets the content behind it show
		// through cleared pixels.
		setZOrderOnTop(true);
	    getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
	}

	public void surfaceCreated(SurfaceHolder surfaceholder) {
	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		golds.clear();
	}

	public void drawFrame() {
		try {
			// lockCanvas returns null while the surface is not ready, and the frame is then
			// skipped.
			canvas = holder.lockCanvas();
			if (canvas != null) {  
				// CLEAR erases the previous frame to fully transparent; the default blend mode
				// would draw transparent over it and leave it visible.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				Log.d("MySurfaceView", "before draw listGold size:"+golds.size());				
				for(int k=0;k<chips.size();k++){
					Chip chip=(Chip)chips.get(k);
					chip.draw(canvas,paint);
				}
				for(int k=0;k<golds.size();k++){
					Gold gold=(Gold)golds.get(k);
					gold.draw(canvas,paint);
				}
				
				for(int j=0;j<golds.size();j++){
					Gold gold=(Gold)golds.get(j);
					// A finished gold has already been drawn once in this frame before it is
					// removed.
					if(gold.isPlayEnd){
						golds.remove(j);
						// the next gold has moved into this index
						j--;
					}else{
						gold.calculate();
					}
				}  
				Log.d("MySurfaceView", "after draw listGold size:"+golds.size());
			}
		}  catch (Exception e) {  
            e.printStackTrace();  
        }finally {  
            if (canvas != null)  
            	holder.unlockCanvasAndPost(canvas);  
                                    
        } 
	}
	
	public void addGold(Gold gold){
		golds.add(gold);
		Log.d("MySurfaceView", "list size:"+golds.size());
	}


	public boolean onKeyDown(int i, KeyEvent keyevent) {
		return super.onKeyDown(i, keyevent);
	}

	public boolean onKeyUp(int i, KeyEvent keyevent) {
		return super.onKeyUp(i, keyevent);
	}

	public boolean onTouchEvent(MotionEvent motionevent) {
		return super.onTouchEvent(motionevent);
	}
}
