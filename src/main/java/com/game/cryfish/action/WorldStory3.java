/*
 * Sets up a world with a pollution limit of 1000, a kill target of 20 times the level squared, and
 * higher addHard caps than its siblings.
 */
package com.game.cryfish.action;

public class WorldStory3 extends WorldStoryBase {//放毒，
	public WorldStory3(DyqMoveView mainview) {
		super(mainview);
		enemyNum = 5;
		exposeBagNum = 0;
		bossTimeCnt = 5;
		bossTimeCntInit = bossTimeCnt;
		bossFireLevel = 2;
		maxPolution = 1000;
	}

	@Override
	public void init() {
		super.init();
		// Level 3 gives 9 * 20 = 180, 60 - 12 = 48 and boss fire level (3 + 3) / 2 = 3.
		minKillEnemyNum = (int) Math.pow(mainview.activity.nowLevel, 2) * 20;
		countBlockN = 60 - mainview.activity.nowLevel * 4;
		bossFireLevel = (mainview.activity.nowLevel+3) / 2;
	}

	public void addHard() {
		super.addHard();
		if (enemyNum < 10) {
			enemyNum++;
		}
		if (exposeBagNum < 5) {
			exposeBagNum++;
		}
		if (countBlockN > countBlockNInit / 4) {
			countBlockN = countBlockN * 3 / 4;
		}
	}

}
