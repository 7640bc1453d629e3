/*
 * Sets up a world whose kill target grows with the cube of the level and whose boss fire level
 * rises every three levels.
 */
package com.game.cryfish.action;

public class WorldStory23 extends WorldStoryBase {//敌人，放毒，
	public WorldStory23(DyqMoveView mainview) {
		super(mainview);
		enemyNum = 5;
		exposeBagNum = 0;
		bossTimeCnt = 5;
		bossTimeCntInit = bossTimeCnt;
		bossFireLevel = 1;
		maxPolution = 2000;
	}

	@Override
	public void init() {
		super.init();
		// Level 3 gives 2^3 * 10 + 20 = 100 and boss fire level (3 + 2) / 3 = 1; level 4 raises
		// the latter to 2.
		minKillEnemyNum = (int) Math.pow(mainview.activity.nowLevel - 1, 3) * 10 + 20;
		countBlockN = 60 - mainview.activity.nowLevel * 4;
		bossFireLevel = (mainview.activity.nowLevel+2) / 3;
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
