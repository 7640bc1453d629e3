/*
 * Samples myView.recordDt.realTimeVoice every 30 ms into a 300-slot buffer, using 0 while recordDt
 * is null. It turns each loud burst into one fire request: isaskfire is set and collectnum counted
 * once. The detector rearms only after a sample falls below VOICE_RHD_L.
 */
package com.game.cryfish.action;

import com.game.common.ConstantUtil;

public class FireThread extends Thread{
	
	public volatile boolean isPause = false;
	public volatile boolean isRun ;
	public DyqMoveView myView;
	
	public  boolean 	isaskfire;
	
	float levelHigh;
	float levelLow ;
	int index;
	float []sounddata;
	int collectnum;
	public FireThread(DyqMoveView gv)
	{
		this.myView = gv;
		
		index = 0;
		sounddata = new float[300];
		isRun = false;
		collectnum = 0;
		isaskfire = false;
	}
	@Override
	public void run()
	{
		boolean findUp = false;
		boolean findDown = false;
		
		while(isRun)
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
			
			if(myView.recordDt == null)
			{
				sounddata[index] = 0;
			}
			else
			    sounddata[index] = (float) myView.recordDt.realTimeVoice;
			
			// a fire request is raised once per loud sound staying above the high threshold
			if(findUp)
			{
				// The first loud sample only sets findUp, so the request comes on the second loud
				// sample in a row. A sample between the two thresholds clears findUp but keeps
				// findDown, so no new request fires until the level drops below the low threshold.
				if(sounddata[index] > ConstantUtil.VOICE_RHD_H)
				{
					if(!findDown)
					{
						collectnum ++;
						isaskfire = true;
					}
					
					findDown = true;
				}
				else
				{
					findUp = false;
				}
				
			}
			else
			{
				if(sounddata[index] > ConstantUtil.VOICE_RHD_H)
				{
					findUp = true;
				}
			}
			
			if(sounddata[index] < ConstantUtil.VOICE_RHD_L)
			{
				findDown = false;
				findUp = false;
			}
			
			if(index == 299)
				index = 0;
			index++;
			try
			{
				Thread.sleep(30);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
