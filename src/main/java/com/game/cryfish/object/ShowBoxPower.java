/*
 * Power box coloured in three bands over 0..powerMax (1000): cyan to green, then green to yellow,
 * then yellow to red.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.cryfish.action.DyqMoveView;

public class ShowBoxPower extends ShowBoxBase{
	public static Bitmap showLabel;

	private int powerMax = 1000;
	private Paint paint= new Paint();

	public ShowBoxPower(float lx,float hx,float ly,int startCode,DyqMoveView gameView){
		super(lx,hx,ly,startCode,gameView);
		paint.setColor(Color.rgb(0, 255, 0));
	}

	@Override
	public void onDraw(Canvas canvas, int code) {
		super.onDraw(canvas, code);
		setPaint(code);
		canvas.drawRect(lLmtX, lLmtY, hLmtX, lLmtY+showLabel.getHeight(), paint);
		canvas.drawBitmap(showLabel,lLmtX,lLmtY,paint );
		canvas.drawText(""+code, (lLmtX+hLmtX+showLabel.getWidth())/2, lLmtY+showLabel.getHeight()/2+deltText, paintText);
	}
	
	private void setPaint(int code){
		int red;
		int green;
		int blue;
		// The bands split at 333 and 666. For code 500, red is 167*765/1000 = 127 and green 255;
		// code 1000 gives green 255-334*765/1000 = 0, pure red.
		if(code<powerMax/3){
			red=0;green=255;blue=255-code*255*3/powerMax;
		}else if(code<powerMax*2/3){
			red=(code-powerMax/3)*255*3/powerMax;green=255;blue=0;
		}else{
			red=255;green =255-(code-powerMax*2/3)*255*3/powerMax;blue=0;
		}
		paint.setColor(Color.rgb(red, green, blue));
	}
}
