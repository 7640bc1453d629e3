/*
 * Life box whose fill fades from red to green as code rises from 0 to lifeMax (100), with the
 * number drawn beside the label.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.cryfish.action.DyqMoveView;

public class ShowBoxLife extends ShowBoxBase{

	public static Bitmap showLabel;
	private int lifeMax = 100;
	private Paint paint= new Paint();

	public ShowBoxLife(float lx,float hx,float ly,int startCode,DyqMoveView gameView){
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
		// The arithmetic is integer: code 50 gives green 12750/100 = 127 and red 255-127 = 128.
		int red = 255-code*255/lifeMax;
		int green = code*255/lifeMax;
		int blue = 0;
		paint.setColor(Color.rgb(red, green, blue));
	}
}
