/*
 * Calls the view's repaint about every 30 ms while isRun is true; while isPause is set it only
 * sleeps, so frames stop without ending the thread.
 */
package com.game.cryfish.action;

public class DrawThread extends Thread
{
	
	public volatile boolean isPause = false;
	public volatile boolean isRun ;
	public DyqMoveView myView;
	
	private long usedTime;
	private long lastTime;
	
	public DrawThread(DyqMoveView gv)
	{
		this.myView = gv;
		
	}
	
	@Override
	public void run()
	{
		while(isRun )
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
			
			myView.repaint();     
			try
			{
				Thread.sleep(30);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
