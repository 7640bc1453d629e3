/*
 * Sets up a world starting with enemyNum 0 and exposeBagNum 2; init scales targets linearly with
 * the level and addHard raises exposeBagNum up to 7.
 */
package com.game.cryfish.action;

public class WorldStory21 extends WorldStoryBase {
	public WorldStory21(DyqMoveView mainview) {
		super(mainview);
		enemyNum = 0;
		exposeBagNum = 2;
		bossTimeCnt = 5;
		bossTimeCntInit = bossTimeCnt;
		bossFireLevel = 1;
		maxPolution = 1000;
	}

	@Override
	public void init() {
		super.init();
		// Level 3 needs (3 - 1) * 10 + 5 = 25.
		minKillEnemyNum = (mainview.activity.nowLevel - 1)*10+5;
		countBlockN = 60 - mainview.activity.nowLevel * 3;
	}

	public void addHard() {
		super.addHard();
		if (exposeBagNum < 7) {
			exposeBagNum++;
		}
		if (countBlockN > countBlockNInit / 3) {
			countBlockN = countBlockN * 3 / 4;
		}
	}

}
