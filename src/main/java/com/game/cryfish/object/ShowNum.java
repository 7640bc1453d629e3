/*
 * One shared instance flashes a single bitmap from a static array: setInstance picks the index and
 * position and sets a 10-call lifetime, and each onDraw draws it and counts down.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ShowNum {

	public static Bitmap[] bitmap;
	private ShowNum(){}
	public static ShowNum getInstance(){
		return showNumInstance;
	}
	public static ShowNum showNumInstance = new ShowNum();
	private int showNum = 0;
	private int showtime = 0;
	private float x,y;
	public static void setInstance(float x,float y,int num){
		showNumInstance.showNum=num;
		showNumInstance.showtime=10;
		showNumInstance.x=x;
		showNumInstance.y=y;
	}
	public void onDraw(Canvas canvas,Paint paint){
		if(showtime>0){
			// showNum indexes the static bitmap array, which must be filled before drawing, so num
			// must be a valid index.
			canvas.drawBitmap(bitmap[showNum], x, y, paint);
			showtime--;
		}
	}
}
