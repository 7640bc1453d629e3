/*
 * Sets the first world's difficulty: a fixed start in the constructor, values scaled by level in
 * init, and step increases in addHard, which here also calls addSpeed.
 */
package com.game.cryfish.action;

public class WorldStory1 extends WorldStoryBase {
	public WorldStory1(DyqMoveView mainview) {
		super(mainview);
		enemyNum = 5;
		exposeBagNum = 0;
		bossTimeCnt = 5;
		bossTimeCntInit = bossTimeCnt;
		maxPolution = 10000;
	}

	@Override
	public void init() {
		super.init();
		// Level 2 gives 30 - 4 = 26, (10 + 5)^2 = 225, 60 - 8 = 52 and 2 / 5 = 0.
		countBossFireN = 30 - mainview.activity.nowLevel * 2;
		minKillEnemyNum = (int) Math.pow((mainview.activity.nowLevel - 1) * 10 + 5, 2);
		countBlockN = 60 - mainview.activity.nowLevel * 4;
		bossFireLevel = mainview.activity.nowLevel / 5;
	}

	public void addHard() {
		super.addHard();
		if (enemyNum < 7) {
			enemyNum++;
		}
		if (exposeBagNum < 2) {
			exposeBagNum++;
		}
		// Integer steps: 52 → 39 → 29, while above a third of countBlockNInit.
		if (countBlockN > countBlockNInit / 3) {
			countBlockN = countBlockN * 3 / 4;
		}
		addSpeed();
	}

}
