/*
 * An explosion animation placed where an enemy died, stepped once per draw loop through
 * nextFrame(). It shows MAX_SHOW images, each for SHOW_TIME_LONG + 1 calls. nextFrame() returns
 * true when the last image has finished, so the caller can remove it.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.cryfish.action.DyqMoveView;

// 用于设置怪物死亡爆炸的动画
public class DieEnemy extends ExistObject {
	public static Bitmap[] showBitmap;
	int timeCnt = 0;
	public int showNum = 0;
	public static final int MAX_SHOW = 3;
	public static final int SHOW_TIME_LONG = 10;//显示停留长度，控制1帧的生存时间，此处变量为调用主线程绘图循环的次数


	public DieEnemy(float positionX, float positionY, DyqMoveView gameView) {
		super(positionX, positionY, 0, gameView);

	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// Centred using the current image's own size; showBitmap needs at least MAX_SHOW entries.
		canvas.drawBitmap(showBitmap[showNum], positionX
				- showBitmap[showNum].getWidth() / 2, positionY
				- showBitmap[showNum].getHeight() / 2, paint);
	}

	/**
	 * Trace: calls 1 to 10 raise timeCnt to 10, and call 11 advances to the next image and resets
	 * timeCnt. That makes 11 calls per image, so the 33rd call returns true. The counters are
	 * reset so the object could play again.
	 */
	public Boolean nextFrame() {
	
		
		// 距离上一帧时间是否大于SHOW_TIME_LONG 
		if (timeCnt == SHOW_TIME_LONG) {
			
			// 若显示帧已经处于最大，释放资源
			if (showNum == MAX_SHOW -1) {
				showNum = 0;
				timeCnt =0;
				return true;
			}else{
				showNum++;
				timeCnt =0;
				return false;
			}
		} else {//显示计时小于停留长度，计数+1
			
			timeCnt++;
			return false;
		}



	
	}

}
