/*
 * Sets up a world with enemyNum 5, boss fire level 2 and a pollution limit of 3000, scaled by
 * level in init and stepped up in addHard.
 */
package com.game.cryfish.action;

public class WorldStory22 extends WorldStoryBase {
	public WorldStory22(DyqMoveView mainview) {
		super(mainview);
		enemyNum = 5;
		exposeBagNum = 0;
		bossTimeCnt = 5;
		bossTimeCntInit = bossTimeCnt;
		bossFireLevel =2;
		maxPolution = 3000;

	}

	@Override
	public void init() {
		super.init();
		countBossFireN = 30 - mainview.activity.nowLevel*2;
		// Level 3 gives 2 * 2 * 20 + 10 = 90.
		minKillEnemyNum = (int) Math.pow(mainview.activity.nowLevel - 1, 2) * 20 + 10;
		countBlockN = 60 - mainview.activity.nowLevel * 3;
	}

	public void addHard() {
		super.addHard();
		if (enemyNum < 7) {
			enemyNum++;
		}
		if (exposeBagNum < 2) {
			exposeBagNum++;
		}
		if (countBlockN > countBlockNInit / 3) {
			countBlockN = countBlockN * 3 / 4;
		}
	}
}
