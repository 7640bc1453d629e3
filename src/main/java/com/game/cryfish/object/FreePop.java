package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.ConstantUtil;

public class FreePop {
	public static Bitmap bitmap;
	public float positionX;
	public float positionY;
	public float speed ;
	public float delta;
	private float endLine;

	
	public FreePop(float positionY,float endLine, float positionX ){
		this.delta = 0.2f *ConstantUtil.UINT_SPPED ;
		this.speed = ConstantUtil.UINT_SPPED  ;
		this.endLine = endLine;
		this.positionX = positionX;
		this.positionY = positionY;
	
	}
	
	public boolean move(){
		// nextInt(10) > 5 holds for 6 to 9, so the bubble drifts right 4 times in 10 and left 6
		// times in 10.
		this.positionX += ConstantUtil.randNum.nextInt(10)>5?delta:-delta;
		positionY -= speed;
		if(positionY<endLine){
			return true;
		}else{
			return false;
		}
		
	}
	
	public void onDraw(Canvas canvas , Paint selfPaint){
		// Drawn with its top-left corner at the position, not centred; the static bitmap must be
		// set first.
		canvas.drawBitmap(bitmap, positionX, positionY, selfPaint);
	}
}
