/*
 * Shows the loading screen for the chosen world: a background picked by worldChoose, a red bar
 * whose width follows process from 0 to 100, and a fish image over the bar. A TutorialThread
 * redraws every 400 ms and, once process reaches 100, asks the activity to show the run view. The
 * surface callbacks own that thread: surfaceCreated starts it, and surfaceDestroyed clears its
 * flag and waits for it to end.
 */
package com.game.cryfish.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.common.ConstantUtil;
import com.game.cryfish.R;
import com.game.cryfish.WorldActivity;

public class ProcessView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Percent complete, read by onDraw and the thread; this class only reads it.
	 */
	int process = 0;
	Paint paint = new Paint();
	Bitmap processBackground;
	Bitmap temppic;
	Bitmap fish;
	
	WorldActivity activity;
	
	private TutorialThread thread;

	public ProcessView(WorldActivity activity) 
	{
		super(activity);
		this.activity = activity;
		getHolder().addCallback(this);
		thread = new TutorialThread(getHolder(), this);
		
		// Any other worldChoose value leaves temppic null when it is scaled below.
		switch(activity.worldChoose)
    	{
    		case 1:temppic = BitmapFactory.decodeResource(getResources(), R.drawable.world1);break;
    		case 3:temppic = BitmapFactory.decodeResource(getResources(), R.drawable.world3);break;
    		case 21:temppic = BitmapFactory.decodeResource(getResources(), R.drawable.world21);break;
    		case 22:temppic = BitmapFactory.decodeResource(getResources(), R.drawable.world22);break;
    		case 23:temppic = BitmapFactory.decodeResource(getResources(), R.drawable.world23);break;
    		default:break;	
    	}
		processBackground = Bitmap.createScaledBitmap(temppic, ConstantUtil.SCREEN_WIDTH, ConstantUtil.SCREEN_HEIGHT, true);
    	
		// temppic is reused as a scratch bitmap; only the scaled copies are kept.
		temppic = BitmapFactory.decodeResource(getResources(), R.drawable.timewait);
		fish= Bitmap.createScaledBitmap(temppic, ConstantUtil.SCREEN_WIDTH - 100, ConstantUtil.UINT_SIZE*3, true);
		
		paint.setColor(Color.RED);
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		
		canvas.drawBitmap(processBackground, 0, 0, paint);
		// The right edge is process*(W-100)/100 + 50 in integer maths. With W = 480 and process 50
		// it is 240, and at 100 it reaches 430, matching the fish image's width and height.
		canvas.drawRect(50, ConstantUtil.SCREEN_HEIGHT/2,   process * (ConstantUtil.SCREEN_WIDTH - 100 ) / 100 + 50, ConstantUtil.SCREEN_HEIGHT/2 + ConstantUtil.UINT_SIZE*3,  paint);		
		canvas.drawBitmap(fish, 50, ConstantUtil.SCREEN_HEIGHT/2, paint);
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// A Thread can be started only once, so a recreated surface needs a fresh TutorialThread
		// or start() would throw IllegalThreadStateException.
		if(thread.getState() != Thread.State.NEW)
		{
			thread = new TutorialThread(getHolder(), this);
		}
		thread.setFlag(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// Retries the join after interrupts so this method returns only once the thread has
		// stopped locking the canvas.
		boolean retry = true;
		thread.setFlag(false);
		while(retry)
		{
			try 
			{
				thread.join();
				retry = false;
			}
			catch(InterruptedException e) 
			{
				
			}
		}
		
	}
	
	class TutorialThread extends Thread
	{
		private int span = 400;
		private SurfaceHolder surfaceHolder; 
		private boolean flag = false;
		private ProcessView processView;		
		public TutorialThread(SurfaceHolder surfaceHolder,ProcessView processView)
		{
			this.surfaceHolder = surfaceHolder;
			this.processView = processView;
		}
		public void setFlag(boolean flag)
		{
			this.flag = flag;
		}
		
		@Override
		public void run()
		{
			while(flag)
			{
				Canvas c = null;
				try
				{
					// Locks the whole surface; the lock is always released in finally, even if
					// onDraw throws.
					c = surfaceHolder.lockCanvas(null);
					synchronized(surfaceHolder)
					{
						processView.onDraw(c);
					}
				}
				finally
				{
					if(c!=null)
					{
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
				// At 100 or more, SHOW_RUN_VIEW is sent on every 400 ms pass until the flag is
				// cleared.
				if(processView.process >= 100)
				{	
					processView.activity.myHandler.sendEmptyMessage(WorldActivity.SHOW_RUN_VIEW);				
				}
				try
				{
					Thread.sleep(span);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
}
