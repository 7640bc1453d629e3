/*
 * Static helpers that build game objects and add them to the lists of a DyqMoveView (enemyRow,
 * blockRow, exposeBag, bossEnemyRow, BossBullets) or to the popList of a DyqStartView. The first
 * enemy spawned and the first bag spawned each start a one-time guide, using flags on the
 * activity. killEnemy is the exception: it only returns the death animation and does not add it
 * anywhere.
 */
package com.game.cryfish.object;

import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;
import com.game.cryfish.action.DyqStartView;

// 用于生成各种敌对物品
public class EnemyFactory {

	/**
	 * 默认颜色敌人生成
	 * @param gameView
	 * */
	public static void moreEnemy(DyqMoveView gameView, float speed) {

		// x is anywhere across the screen width, y is fixed at 20% of the screen height, and the
		// colour is 0, 1 or 2.
		Enemy em = new Enemy(
				ConstantUtil.randNum.nextInt(ConstantUtil.SCREEN_WIDTH),
				ConstantUtil.SCREEN_HEIGHT * 0.2f,
				ConstantUtil.randNum.nextInt(3), gameView,speed);
		gameView.enemyRow.add(em);

		// The flag is cleared before the guide starts, so the live guide is set up only once per
		// activity.
		if (gameView.activity.isLiveGuide) {
			gameView.activity.isLiveGuide = false;
			ShowLabel.initLiveGuide();
			gameView.isShowingLiveGuide = true;

		}

	
	}

	/**
	 * 怪物死亡触发：根据死亡敌人新建死亡动画
	 * 
	 * @return 死亡动画对象
	 */
	public static DieEnemy killEnemy(ExistObject is) {
		// The animation is returned but not added to any list; the caller must store it.
		DieEnemy de = new DieEnemy((is.positionX), is.positionY, is.gameView);
		return de;
	}

	// 更多普通跳板！

	public static void moreBlock(DyqMoveView gameView, float speed) {
		Block blk = new Block(gameView,speed);
		gameView.blockRow.add(blk);

	}

	/**
	 * The bag's x falls in [W/4, 3W/4) and its y in [0.2H, 0.7H). For example, W = 480 gives x
	 * from 120 to 359. The speed is truncated to int, so a speed below 1 means the circle never
	 * grows.
	 */
	public static void moreBag(DyqMoveView gameView, float speed) {
		// 主要进行最大范围的确定
		ExposeBag eb = new ExposeBag(
				ConstantUtil.randNum.nextInt(ConstantUtil.SCREEN_WIDTH / 2)
						+ ConstantUtil.SCREEN_WIDTH / 4,
				ConstantUtil.randNum
						.nextInt(ConstantUtil.SCREEN_HEIGHT * 5 / 10)
						+ ConstantUtil.SCREEN_HEIGHT * 2 / 10, (int) speed,
				gameView);
		gameView.exposeBag.add(eb);

		if (gameView.activity.isPollutionGuide) {
			gameView.activity.isPollutionGuide = false;
			ShowLabel.initPolluteGuide(eb.positionX, eb.positionY);
			gameView.isShowingPolluteGuide = true;

		}

	}

	/**
	 * 在屏幕上方中央生成boss
	 * 
	 * @param gameView
	 * @param speed
	 */

	public static void releaseBoss(DyqMoveView gameView, float speed) {

		// The boss always starts at the horizontal centre, 20% down the screen, with bossType 1.
		BossEnemy be = new BossEnemy(ConstantUtil.SCREEN_WIDTH/2, ConstantUtil.SCREEN_HEIGHT * 0.2f, 1,gameView);
		gameView.bossEnemyRow.add(be);

	}

	/**
	 * boss发出弹药
	 * */

	public static void addBossBullet(DyqMoveView gameView,BossEnemy se, int popNum) {

		// All bullets start at the boss's lower edge. popNum 1 fires from the centre, 2 fires a
		// pair one UINT_SIZE either side, and 3 fires from both image edges and the centre.
		if (popNum == 1) {
			BossBullet bl = new BossBullet(se.positionX, se.positionY + se.halfHeight,gameView);
			gameView.BossBullets.add(bl);
		} else if (popNum == 2) {
			BossBullet bl = new BossBullet(se.positionX + ConstantUtil.UINT_SIZE,
					se.positionY + se.halfHeight,gameView);
			gameView.BossBullets.add(bl);
			bl = new BossBullet(se.positionX - ConstantUtil.UINT_SIZE,
					se.positionY + se.halfHeight,gameView);
			gameView.BossBullets.add(bl);
		} else if (popNum == 3) {
			BossBullet bl = new BossBullet(se.positionX + se.halfWidth,
					se.positionY + se.halfHeight,gameView);
			gameView.BossBullets.add(bl);
			bl = new BossBullet(se.positionX - se.halfWidth, se.positionY
					+ se.halfHeight,gameView);
			gameView.BossBullets.add(bl);

			bl = new BossBullet(se.positionX, se.positionY + se.halfHeight,gameView);
			gameView.BossBullets.add(bl);
		}

	}

	/**
	 * 显示数字,有效时间在ShowNum初始定义
	 * */

	public static void showGetNum(ExistObject je, int num) {

		// The number is shown at the object's current position; ShowNum.setInstance handles the
		// display.
		ShowNum.setInstance( je.positionX, je.positionY, num);

	}
	
	public static void moreFreePop(DyqStartView startView){
		// The arguments are in the order (positionY, endLine, positionX), so the bubble starts at
		// the screen bottom, rises to y 0, and has a random x.
		FreePop bp = new FreePop(ConstantUtil.SCREEN_HEIGHT, 0, ConstantUtil.randNum.nextInt(ConstantUtil.SCREEN_WIDTH));
		startView.popList.add(bp);
	}

}
