/*
 * Idles in 60 ms sleeps for as long as isRun stays true, holding the view only as a field.
 */
package com.game.cryfish.action;

public class BoundThread extends Thread
{
	public boolean isRun ;
    public DyqMoveView myView;
    
	public BoundThread(DyqMoveView gv)
	{
		this.myView = gv;
	}
	@Override
	public void run()
	{
		while(isRun)
		{
			try
			{
				Thread.sleep(60);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
}
