/*
 * Pollution box that greys from white toward black as code nears the story's maxPolution. Its text
 * turns white past half so it stays readable on the darker fill.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.cryfish.action.DyqMoveView;

public class ShowBoxPollution extends ShowBoxBase{

	public static Bitmap showLabel;

	private int pollutionMax = 10000;
	private Paint paint= new Paint();


	public ShowBoxPollution(float lx,float hx,float ly,int startCode,final DyqMoveView gameView){
		super(lx,hx,ly,startCode,gameView);
		paint.setColor(Color.rgb(0, 255, 0));
		// The cap comes from storyChoose at construction, replacing the default of 10000.
		pollutionMax = gameView.moveDt.storyChoose.maxPolution;
	}

	@Override
	public void onDraw(Canvas canvas, int code) {
		// Values above the cap are clamped, so both the colour and the printed number stop at the
		// cap.
		if(code>pollutionMax)
			code = pollutionMax;
		super.onDraw(canvas, code);
		setPaint(code);
		canvas.drawRect(lLmtX, lLmtY, hLmtX, lLmtY+showLabel.getHeight(), paint);
		canvas.drawBitmap(showLabel,lLmtX,lLmtY,paint );
		canvas.drawText(""+code, (lLmtX+hLmtX+showLabel.getWidth())/2, lLmtY+showLabel.getHeight()/2+deltText, paintText);
	}
	
	private void setPaint(int code){
		// Above half the cap the fill is darker than mid-grey, so the text switches to white;
		// otherwise it is black.
		if(code>pollutionMax*0.5){
			paintText.setColor(Color.rgb(255, 255, 255));
		}
		else
			paintText.setColor(Color.rgb(0, 0, 0));
		// Grey from white at 0 to black at pollutionMax: 5000 of 10000 gives 128.
		int red = 255-code*255/pollutionMax;
		int green = 255-code*255/pollutionMax;
		int blue = 255-code*255/pollutionMax;
		paint.setColor(Color.rgb(red, green, blue));
	}

}
