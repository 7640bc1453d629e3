/*
 * Holds the pacing state for one level of play: spawn intervals, object speeds, a difficulty
 * countdown and a boss countdown. The constructor sets fixed defaults, and init() then scales some
 * of them by the activity's nowLevel and sets isInit. isOnStep() is meant to be called once per
 * tick. It counts down the difficulty timer, calling addHard() each time it runs out, and reports
 * when a boss should be spawned. addSpeed() raises the block speed until it passes a cap.
 */
package com.game.cryfish.action;

import com.game.common.ConstantUtil;

public class WorldStoryBase {

	public DyqMoveView mainview;
	public boolean isInit;
	public int enemyNum;
	public int bolkGap;
	public float enemySpeed;
	public float exposeBagSpeed;
	public float blockspeed;
	/** boss发炮时间间隔 **/
	public int bossFireGap;
	public int bossFireLevel = 0;
	/** boss生成时间间隔 **/
	public int bossTimeCntInit;
	public int bossTimeCnt;
	/** 击杀敌人数不超过该值时不生成boss **/
	public int minKillEnemyNum;
	public int maxPolution;

	public float bossSpeed;
	public int countLeaderFireN;
	/** boss发炮生成时间间隔 **/
	public int countBossFireN;

	/** 普通敌人生成时间间隔 **/
	public int countEnemyOutN;
	
	public int countBlockN;
	public int countBlockNInit;
	public int countExposeBagN;

	/** 难度计时剩余值 **/
	public int hardTimeCnt;
	/** 难度计时初始值 **/
	public int hardTimeCntInit;
	public int exposeBagNum;

	public WorldStoryBase(DyqMoveView mainview) {
		this.mainview = mainview;
		// 固定初始化

		bolkGap = 0;
		enemySpeed = ConstantUtil.UINT_SPPED;
		exposeBagSpeed = ConstantUtil.UINT_SPPED / 3;
		blockspeed = ConstantUtil.UINT_SPPED / 2;
		bossTimeCntInit = 5;
		minKillEnemyNum = 5;

		countLeaderFireN = 60;
		countBossFireN = 20;
		countEnemyOutN = 20;
		countBlockN = 60;
		countBlockNInit = 60;
		countExposeBagN = 30;

		hardTimeCnt = 20;
		hardTimeCntInit = 20;

		isInit = false;
	}

	public void init() {

		
		
		// Level 1 gives 5 and level 3 gives 25. bossTimeCnt itself is left at 0, so the first boss
		// can come as soon as the kill condition in isOnStep holds.
		bossTimeCntInit = (mainview.activity.nowLevel-1)*10+5;//每关卡增加10个单位才会出现boss
		
		// Each level shortens both intervals by one unit, so level 5 gives 15; at level 20 they
		// reach 0.
		countBossFireN = 20 - mainview.activity.nowLevel;
		countEnemyOutN = 20 - mainview.activity.nowLevel;
		// This multiplies the current value, so each call to init compounds it. At level 1 the
		// constructor's UINT_SPPED/2 becomes 0.6 × UINT_SPPED.
		blockspeed *= (1 + mainview.activity.nowLevel * 0.2);

		isInit = true;
	}

	/**
	 * 推进一步计时
	 * 
	 * @return 是否需要生成boss
	 */
	public boolean isOnStep() {

		// 难度值计时
		if (hardTimeCnt > 0) {
			// With hardTimeCntInit 20, the counter goes from 20 down to 0 over 20 calls, and the
			// 21st call resets it and runs addHard.
			hardTimeCnt--;
		} else {
			hardTimeCnt = hardTimeCntInit;
			addHard();
		}

		if (bossTimeCnt > 0) {
			bossTimeCnt--;
		}

		boolean isBoss = false;
		// The counter stays at 0 until the kill count is strictly greater than minKillEnemyNum, so
		// with 5 the sixth kill is needed. Until then the check repeats every tick.
		if (bossTimeCnt == 0) {

			if (mainview.activity.scoreFactory.enemyKilledNum > minKillEnemyNum) {
				bossTimeCnt = bossTimeCntInit;
				isBoss = true;
			}

		}

		return isBoss;
	}

	/**
	 * 难度计时到时调用，默认不做调整
	 */
	public void addHard() {

	}

	public void addSpeed() {
		// The check is made before multiplying, so the last step can overshoot the 2 × UINT_SPPED
		// cap by up to 30%.
		if (blockspeed < ConstantUtil.UINT_SPPED * 2) {
			blockspeed *= 1.3;
		}

	}

}
