/*
 * Animates FreePop bubbles on a SurfaceView. The inner MoveThread is started by the constructor
 * and calls repaint every 30 ms. repaint locks the canvas and runs onDraw, which draws, moves,
 * removes and spawns bubbles, so all popList changes happen on that thread. surfaceCreated and
 * surfaceDestroyed toggle the thread's pause flag so no frame is drawn without a surface.
 */
package com.game.cryfish.action;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.cryfish.R;
import com.game.cryfish.object.EnemyFactory;
import com.game.cryfish.object.FreePop;

import java.util.ArrayList;

public class DyqStartView extends SurfaceView implements SurfaceHolder.Callback 
{

	public Activity activity;
	public ArrayList<FreePop> popList = new ArrayList<FreePop>();
	ArrayList<FreePop> deleteFreePop = new ArrayList<FreePop>();
	
    public Paint paint = new Paint();
	public MoveThread thread=new MoveThread();
	
	private int gapCnt = 0;
	private int gapLong = 5;
	
	public DyqStartView(Activity activity) 
	{
		super(activity);
		getHolder().addCallback(this);
		this.activity = activity;
		
        // A static bitmap shared by every bubble; it must be set before the thread starts drawing.
        FreePop.bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.popball);				
        
        thread.setFlag(true);
		thread.start();
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		// A null canvas also means gapCnt and the bubbles do not advance that frame.
		if(canvas == null)
			return;
		canvas.drawARGB(255, 0, 180, 250);
		
		for(FreePop p : popList)
		{
			p.onDraw(canvas, paint);
		}
		
		// Drawing comes before moving, so each frame shows positions from the previous step.
		for(FreePop p : popList)
		{
			if(p.move())
			{
				deleteFreePop.add(p);
			}
		}
		popList.removeAll(deleteFreePop);
		// spawn a new bubble every gapLong frames
		if(gapCnt == gapLong)
		{
			EnemyFactory.moreFreePop(this);
			gapCnt = 0;
		}
		gapCnt++;
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		thread.isPause = false;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		thread.isPause = true;
	}

	public void repaint()
	{
		SurfaceHolder holder = this.getHolder();
		// lockCanvas can return null, which onDraw tolerates; the finally block posts only a real
		// canvas, and still posts it if onDraw throws.
		Canvas c = holder.lockCanvas();
		try
		{
			synchronized(holder)
			{
				this.onDraw(c);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(c!=null)
			{
				holder.unlockCanvasAndPost(c);
			}
		}
	}
	
	public class MoveThread extends Thread
	{
		/**
		 * Must be set true via setFlag before start(); clearing it ends the loop after the current
		 * pass.
		 */
		private volatile boolean flag = false;		
		public volatile boolean isPause = false;
		public MoveThread()
		{
			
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
				if(isPause)
				{
					try 
					{
						Thread.sleep(30);
					}
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
					continue;
				}
				repaint();

				try 
				{
						Thread.sleep(30);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
}
