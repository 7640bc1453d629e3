/*
 * HUD box whose fill colour comes from typeShow, with 0 red, 1 green, 2 blue and any other value
 * green. The label bitmap and the code number are drawn over that fill.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.cryfish.action.DyqMoveView;

public class ShowBoxColor extends ShowBoxBase{
	
	private Paint paint= new Paint();
	/**
	 * The label is static and shared by every instance, and it must be assigned before drawing;
	 * its height sets the box height.
	 */
	public static Bitmap showLabel;

	public ShowBoxColor(float lx,float hx,float ly,int startCode,DyqMoveView gameView){
		super(lx,hx,ly,startCode,gameView);
		paint.setColor(Color.rgb(0, 255, 0));
	}

	@Override
	public void onDraw(Canvas canvas, int code,int typeShow) {
		super.onDraw(canvas, code);
		switch(typeShow){
		case 0:		paint.setColor(Color.rgb(255, 0, 0));break;
		case 1:		paint.setColor(Color.rgb(0, 255, 0));break;
		case 2:		paint.setColor(Color.rgb(0, 0, 255));break;
		default:	paint.setColor(Color.rgb(0, 255, 0));break;
		}
		canvas.drawRect(lLmtX, lLmtY, hLmtX, lLmtY+showLabel.getHeight(), paint);
		canvas.drawBitmap(showLabel,lLmtX,lLmtY,paint );
		// Text x is the midpoint between the label's right edge and hLmtX.
		canvas.drawText(""+code, (lLmtX+hLmtX+showLabel.getWidth())/2, lLmtY+showLabel.getHeight()/2+deltText, paintText);
	}
	
}
