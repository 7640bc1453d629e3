/*
 * A horizontal power bar whose length is proportional to powerCollected out of 1000. The bar spans
 * the screen width minus positionX on each side. addPower recolours the bar from the current level
 * and then adds power, clamping at 1000. usePower takes power away, clamping at 0.
 */
package com.game.cryfish.object;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;

public class EnergyBar  extends ExistObject {

	public Paint selfPaint;
	private final float MAXPOWER = 1000;
	public float powerCollected;
	private float ratePower2Width;
	private float barWidth = 10;
	public DyqMoveView gameView;

	public EnergyBar(float positionX, float positionY, int speed,
			DyqMoveView gameView) {
		super(positionX, positionY, speed,gameView);
		this.gameView = gameView;
		powerCollected =0;
		// Example: a 480-pixel screen with x 40 gives 400 / 1000 = 0.4 pixels per unit of power.
		ratePower2Width = ((ConstantUtil.SCREEN_WIDTH - 2*positionX) / MAXPOWER);
		selfPaint = new Paint();
		// With powerCollected at 0 this is rgb(255, 255, 0); the first addPower call replaces it
		// with the banded colour.
		selfPaint.setColor(Color.rgb(255, (int) (255 - powerCollected * 255/MAXPOWER), 0));
	}

	public void onDraw(Canvas canvas) {
		canvas.drawRect(positionX, positionY, positionX + powerCollected * ratePower2Width, positionY + barWidth, selfPaint);
	}
	
	public boolean addPower(float power){
		//设定能量槽颜色变化
		int r=0,g=0,b=0;
		
		//第一段(r=0，g=255，b从255到0)，最大1000
		if(powerCollected<MAXPOWER/3){
			// The colour comes from the level before this addition. Example: at 500 the second
			// band gives r = (500 - 333.3) × 765 / 1000 ≈ 127, with g 255 and b 0.
			r=0;
			g=255;
			b=(int) (255 - powerCollected * 255*3/MAXPOWER);
		
		}else if(powerCollected< MAXPOWER*2/3){
			//由绿变黄过程(r从0到255，g固定255，b 0)
			r=(int) ((powerCollected-MAXPOWER/3)* 255*3/MAXPOWER);
			g= 255;
			b=0;
		}else{
			//由黄变红过程(r固定255，g从255到0，b 0)
			r= 255;
			g=(int) (255 - (powerCollected- MAXPOWER*2/3) * 255*3/MAXPOWER);
			b=0;
			
		}

		selfPaint.setColor(Color.rgb(r, g, b));
		// Reaching exactly 1000, or going past it, sets the maximum and returns false; only
		// additions that stay below the maximum return true.
		if(powerCollected +power < MAXPOWER){
			powerCollected +=power;
			return true;
		}else{
			powerCollected = MAXPOWER;
			return false;
		}
	}
	public boolean usePower(float power){

		// If the request is not strictly less than what is held, the bar is emptied and false is
		// returned, so a failed use still drains the remaining power.
		if(powerCollected >power ){
			powerCollected -=power;
			return true;
		}else{
			powerCollected = 0;
			return false;
		}
	}	

	
}
