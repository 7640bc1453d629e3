/*
 * A pollution bag that stays in place while the radius of its circle grows by exposeSpeed on each
 * move() until it reaches MAX_SCALE, five units. It is drawn as a centred bitmap plus a circle in
 * the shared paintScale.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;

/**
 * 污染包：扩散圆的半径逐步增大，直至MAX_SCALE
 */
public class ExposeBag extends ExistObject {
	public static Bitmap bitmap;
	float MAX_SCALE = (ConstantUtil.UINT_SIZE * 5);
	public float radius;//扩散长度
	public static Paint paintScale;
	
	int exposeSpeed ;

	public ExposeBag(float positionX, float positionY, int exposeSpeed, DyqMoveView gameView) {
		super(positionX, positionY, 0, gameView);
		this.exposeSpeed = exposeSpeed;
		radius = 0;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap, positionX - ConstantUtil.UINT_SIZE/2,
				positionY - ConstantUtil.UINT_SIZE/2, paint);
		canvas.drawCircle(positionX, positionY, radius, paintScale);
		
	}

	public void move() {
		if (radius < MAX_SCALE) {
			// The check comes before the addition, so the radius can end above MAX_SCALE. With
			// MAX_SCALE 150 and a speed of 4 it stops at 152.
			radius += exposeSpeed;
		}

	}

}
