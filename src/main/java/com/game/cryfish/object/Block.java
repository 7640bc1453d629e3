/*
 * A strip that scrolls down the screen, with a random type from 0 to 5 fixed when the object is
 * built. Type 0 draws nothing and, because its blockLong stays 0, never collides. Types 1 to 3 sit
 * against the left edge and types 4 and 5 against the right edge, using showBitmap[type - 1].
 * isCommonTouch is false, so ExistObject.iscollision hands collision tests to this class's own box
 * check.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;

/**
 * 跳板
 * */
public class Block extends ExistObject {
	public static Bitmap[] showBitmap;
	float width = 5;
	float blockLong = 0;
	/**
	 * Field initialisers run before the constructor body, so type is already set when blockLong is
	 * read from the bitmap.
	 */
	int type = ConstantUtil.randNum.nextInt(6);

	public Block(DyqMoveView gameView) {
		super(0, 5, ConstantUtil.UINT_SPPED / 2, gameView);
		isCommonTouch = false;
		if (type != 0) {
			// showBitmap must hold at least five loaded bitmaps before any Block is created.
			blockLong = showBitmap[type - 1].getWidth();
		}
	}

	public Block(DyqMoveView gameView, float speed) {
		super(0, 5, speed, gameView);
		isCommonTouch = false;
		if (type != 0) {
			blockLong = showBitmap[type - 1].getWidth();
		}
	}

	@Override
	public void onDraw(Canvas canvas, Paint selfPaint) {
		if (type != 0) {
			if (type > 3) {
				canvas.drawBitmap(showBitmap[type - 1], ConstantUtil.SCREEN_WIDTH
						- blockLong, positionY, selfPaint);
			} else {
				canvas.drawBitmap(showBitmap[type - 1], 0, positionY,
						selfPaint);
			}

		}

	}

	public boolean move() {
		positionY += speed;
		// Returns true once the block's y passes the screen bottom, so the caller can drop it.
		if (positionY > ConstantUtil.SCREEN_HEIGHT) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean iscollision(ExistObject otherObject) {
		// First a vertical band: the other object's y must lie within two thirds of UINT_SIZE of
		// the block's y, or there is no hit.
		if ((positionY + ConstantUtil.UINT_SIZE * 2 / 3 < otherObject.positionY)
				|| (positionY - ConstantUtil.UINT_SIZE * 2 / 3 > otherObject.positionY)) {
			return false;
		} else {
			// Then a horizontal test against the block's span: right-anchored types use
			// [SCREEN_WIDTH - blockLong, SCREEN_WIDTH] and left-anchored types use [0, blockLong],
			// both with strict bounds.
			if ((type > 3)
					&& ((ConstantUtil.SCREEN_WIDTH - blockLong < otherObject.positionX) && (ConstantUtil.SCREEN_WIDTH > otherObject.positionX))) {
				return true;
			} else if ((type <= 3)
					&& ((0 < otherObject.positionX) && (blockLong > otherObject.positionX))) {
				return true;
			} else {
				return false;
			}
		}

	}

}
