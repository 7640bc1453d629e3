/*
 * The player's shot, which moves up by twice the unit speed on each move(). It is drawn offset by
 * a sixth of UINT_SIZE using the static popBitmap, which must be loaded first. The caller decides
 * removal.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;

//我方弹药
public class Bullet extends ExistObject {
	public static float selfSpeed = ConstantUtil.UINT_SPPED * 2;
	public static Bitmap popBitmap;

	public Bullet(float positionX, float positionY, DyqMoveView gameView) {
		super(positionX, positionY, selfSpeed, gameView);
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(popBitmap, positionX - ConstantUtil.UINT_SIZE / 6,
				positionY - ConstantUtil.UINT_SIZE / 6, paint);

	}
	public void move() {
		// Subtracts, so the shot travels up the screen, unlike BossBullet, which adds.
		positionY -= speed;	
	}

}
