/*
 * A boss with 10 hit points, a two-image animation and a firing pattern of one to three bullets.
 * The super call uses Enemy's four-argument constructor, so the 0 is the paint colour index and
 * the speed is UINT_SPPED. Hits are tested against a box the size of the boss image. subBlood
 * counts hits, and fire() chooses the bullet count passed to EnemyFactory.addBossBullet.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.game.common.ConstantUtil;
import com.game.cryfish.WorldActivity;
import com.game.cryfish.action.DyqMoveView;

public class BossEnemy extends Enemy {
	float halfWidth = ConstantUtil.BOSS_WIDTH;
	float halfHeight = ConstantUtil.BOSS_HEIGHT;
	public static Bitmap[] bitmapBoss;
	public static Bitmap bitmapSpacial;
	public static boolean isSpacial = false;
	private int showCnt = 0;
	public int blood;
	public int bossType;

	public BossEnemy(float positionX, float positionY, int bossType,
			DyqMoveView gameView) {
		super(positionX, positionY, 0, gameView);
		this.bossType = bossType;
		blood = 10;
		isCommonTouch = false;
		// These movement limits are taken from the BOSS_WIDTH and BOSS_HEIGHT constants before
		// halfWidth and halfHeight are replaced below. Movement bounds therefore use the
		// constants, while drawing and collision use the bitmap size.
		hLmtY = (int) (ConstantUtil.SCREEN_HEIGHT - halfHeight);
		lLmtY = (int) halfHeight;
		hLmtX = (int) (ConstantUtil.SCREEN_WIDTH - halfWidth);
		lLmtX = (int) halfWidth;

		// bitmapBoss must hold at least two bitmaps before a boss is built, because onDraw also
		// uses index 1.
		halfWidth = bitmapBoss[0].getWidth() / 2;
		halfHeight = bitmapBoss[0].getHeight() / 2;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// isSpacial is static, so it switches the image of every boss at once.
		if (isSpacial) {
			canvas.drawBitmap(bitmapSpacial, positionX - halfWidth, positionY
					- halfHeight, selfPaint[color]);
		} else {
			// showCnt cycles through 0 to 10. The first image shows for 5 draws and the second for
			// 6, which gives an 11-draw loop.
			if (showCnt < 5) {
				canvas.drawBitmap(bitmapBoss[0], positionX - halfWidth,
						positionY - halfHeight, selfPaint[color]);
			} else {
				canvas.drawBitmap(bitmapBoss[1], positionX - halfWidth,
						positionY - halfHeight, selfPaint[color]);
			}

			if (showCnt < 10) {
				showCnt++;
			} else {
				showCnt = 0;
			}

		}
	}

	/**
	 * Only the other object's centre point is tested, and the bounds are strict, so a point
	 * exactly on the edge does not count.
	 */
	public boolean iscollision(ExistObject otherObject) {
		// 按boss图片范围判断碰撞
		if ((positionY + halfHeight > otherObject.positionY)
				&& (positionY - halfHeight < otherObject.positionY)
				&& (positionX + halfWidth > otherObject.positionX)
				&& (positionX - halfWidth < otherObject.positionX)) {
			return true;
		} else {
			return false;
		}

	}

	public boolean subBlood() {
		boolean isKill =true;
		blood--;
		// Only exactly 0 kills, so with 10 blood the tenth hit is fatal. The static isSpacial is
		// cleared for every boss, and SHOW_NEXT_LEVEL goes to the activity handler.
		if (blood == 0) {
			EnemyFactory.showGetNum(this, 3);
			gameView.isCommonState = true;
			isSpacial = false;
		
			gameView.activity.myHandler.sendEmptyMessage(WorldActivity.SHOW_NEXT_LEVEL);

		} else {
			isKill =false;
		}
		return isKill;
	}

	public void fire(int popNum) {

		if (popNum >= 3) {

			// 随机发2颗或3颗弹药
			int type = 0;
			// nextInt(5) yields 0 to 4, and three bullets fire when it exceeds 6 - popNum. popNum
			// 3 needs a 4, a 1 in 5 chance; popNum 4 gives 2 in 5; from popNum 7 on it always
			// fires three.
			if (ConstantUtil.randNum.nextInt(5) > (6 - popNum)) {
				type = 1;
			}

			EnemyFactory.addBossBullet(gameView,this, type + 2);

		} else {

			// Values below 3 pass straight through, and addBossBullet adds nothing for values
			// other than 1, 2 or 3.
			EnemyFactory.addBossBullet(gameView,this, popNum);

		}

	}

}
