/*
 * A boss shot that moves straight down by twice the unit speed on each move(). It is drawn centred
 * on its position with the shared bossPopBitmap, which must be set before drawing. move() returns
 * nothing, so the caller decides when to remove it.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;

public class BossBullet extends ExistObject {
	/**
	 * Read when each bullet is built, so changing it only affects bullets created afterwards.
	 */
	public static float selfSpeed = ConstantUtil.UINT_SPPED * 2;
	public static Bitmap bossPopBitmap;
	public BossBullet(float positionX, float positionY, DyqMoveView gameView) {
		super(positionX, positionY, selfSpeed, gameView);
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bossPopBitmap, positionX - ConstantUtil.UINT_SIZE
				/ 2, positionY - ConstantUtil.UINT_SIZE / 2, paint);
	}

	public void move() {
		positionY += speed;
	}

}
