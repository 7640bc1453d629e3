/*
 * Rate box using the same three colour bands over 0..rateMax (100), with "%" appended to the
 * number.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.cryfish.action.DyqMoveView;

public class ShowBoxRate extends ShowBoxBase{

	public static Bitmap showLabel;
	private int rateMax = 100;
	private Paint paint= new Paint();

	public ShowBoxRate(float lx,float hx,float ly,int startCode,DyqMoveView gameView){
		super(lx,hx,ly,startCode,gameView);
		paint.setColor(Color.rgb(0, 255, 0));
	}

	@Override
	public void onDraw(Canvas canvas, int code) {
		super.onDraw(canvas, code);
		setPaint(code);
		canvas.drawRect(lLmtX, lLmtY, hLmtX, lLmtY+showLabel.getHeight(), paint);
		canvas.drawBitmap(showLabel,lLmtX,lLmtY,paint );
		canvas.drawText(""+code+"%", (lLmtX+hLmtX+showLabel.getWidth())/2, lLmtY+showLabel.getHeight()/2+deltText, paintText);
	}
	
	private void setPaint(int code){
		int red;
		int green;
		int blue;
		// The bands split at 33 and 66. Code 50 gives red (50-33)*765/100 = 130 with green 255.
		if(code<rateMax/3){
			red=0;green=255;blue=255-code*255*3/rateMax;
		}else if(code<rateMax*2/3){
			red=(code-rateMax/3)*255*3/rateMax;green=255;blue=0;
		}else{
			// The last band divides by its own width (100-66 = 34), so code 100 gives green
			// 255-34*255/34 = 0.
			red=255;green =255-(code-rateMax*2/3)*255/(rateMax-rateMax*2/3);blue=0;
		}
		paint.setColor(Color.rgb(red, green, blue));
	}

}
