/*
 * Tracks one level's points, time, hits and pollution and turns them into titles, world unlocks
 * and a high-score table kept in activity.userData. The constructor loads the title levels already
 * earned; addScore, addTime and addPolution add up during play, isGetNewGoal is polled to announce
 * one new title per call, and finish merges the level into the totals and stores the results. Each
 * level counter is raised and written back when its title is earned, so within one instance a
 * title level is given only once.
 */
package com.game.cryfish.action;

import com.game.common.BaseGet;
import com.game.common.ConstantUtil;
import com.game.common.GameResult;
import com.game.common.GoalLab;
import com.game.cryfish.WorldActivity;
import com.game.cryfish.object.Enemy;
import com.game.cryfish.object.EnemyFactory;
import com.game.cryfish.object.ExposeBag;

public class ScoreFactory {
	public int enemyKilledNum = 0;//消灭的敌人数量
	public int timeUsedInGame = 0;//关卡使用时间
	public float polutionInWorld = 0;//世界污染量
	public int scoreInGame = 0;//关卡积分
	public int thisScore = 0;//关卡评分
	public float killEnemyRate = 0;//命中率
	public float allFire = 0;//总共发射次数
	public int onObjectFire = 0;//命中次数
	public String sayOutGoal;
	public int totalTimeInGame;//总的用时
	public int totalScoreInGame;//总的积分
	/**
	 * Starts at -1, so the first ordinary hit always begins a new chain.
	 */
	int colorLastEnemy = -1;//最近生效的积累色块的颜色
	int sameColorNum = 0;//最近生效的积累色块的数量
	private WorldActivity activity;
	private int oldScoreLevel = 0;
	private int oldTimeLevel = 0;
	private int oldColorRLevel = 0;
	private int oldColorGLevel = 0;
	private int oldColorBLevel = 0;
	private int rateGrand = 0;
	private int thisScoreLevel = 0;
	private int unlockWorld = 0;
	private String sayOutColorTemp;
	private boolean isGetNewColorLevel = false;

	public ScoreFactory( int totalTime,
			int totalScore,WorldActivity activity) {
		this.totalTimeInGame = totalTime;
		this.totalScoreInGame = totalScore;
		this.activity = activity;
		// Missing entries leave the level at 0, so the checks start from the first threshold.
		if (activity.userData.get("scoreGrand")!=null) {
			oldScoreLevel = activity.userData.get("scoreGrand").key;
		}
		if (activity.userData.get("timeGrand")!=null) {
			oldTimeLevel = activity.userData.get("timeGrand").key;
		}
		if (activity.userData.get("colorGreenGrand")!=null) {
			oldColorGLevel = activity.userData.get("colorGreenGrand").key;
		}
		if (activity.userData.get("colorRedGrand")!=null) {
			oldColorRLevel = activity.userData.get("colorRedGrand").key;
		}
		if (activity.userData.get("colorBlueGrand")!=null) {
			oldColorBLevel = activity.userData.get("colorBlueGrand").key;
		}
		
		if (activity.userData.get("rateGrand")!=null) {
			rateGrand = activity.userData.get("rateGrand").key;
		}
		if (activity.userData.get("thisScore")!=null) {
			thisScoreLevel = activity.userData.get("thisScore").key;
		}
		if (activity.userData.get("unlock")!=null) {
			unlockWorld = activity.userData.get("unlock").key;
		}
	}

	/**
	 * Checks score, then time, then a waiting color title, and reports at most one per call, with
	 * its text in sayOutGoal; e.g. level 0 goes to 1 once SCORELEVEL[0] is below totalScoreInGame
	 * + scoreInGame.
	 */
	public boolean isGetNewGoal() {
		boolean isGetPho = false;
		if (oldScoreLevel < GoalLab.MAXLEVEL
				&& GoalLab.SCORELEVEL[oldScoreLevel] < totalScoreInGame + scoreInGame) {
			oldScoreLevel++;
			sayOutGoal = (GoalLab.NBLEVEL[oldScoreLevel - 1]) + "你获得称号："
					+ GoalLab.SCOREGOAL[oldScoreLevel - 1] + "------------";
			if (activity.userData.get("scoreGrand")==null) {
				activity.userData.put("scoreGrand", new BaseGet());
			}
			activity.userData.get("scoreGrand").writeNum(oldScoreLevel);//这里替换val值
			isGetPho = true;

		} else if (oldTimeLevel < GoalLab.MAXLEVEL
				&& GoalLab.TIMELEVEL[oldTimeLevel] < totalTimeInGame
						+ timeUsedInGame) {

			oldTimeLevel++;
			sayOutGoal = (GoalLab.NBLEVEL[oldTimeLevel - 1]) + "你获得称号："
					+ GoalLab.TIMEGOAL[oldTimeLevel - 1] + "------------";
			if (activity.userData.get("timeGrand")==null) {
				activity.userData.put("timeGrand", new BaseGet());
			}
			activity.userData.get("timeGrand").writeNum(oldTimeLevel);//这里替换val值
			isGetPho = true;

		} else if (isGetNewColorLevel) {
			isGetNewColorLevel = false;
			sayOutGoal = sayOutColorTemp;
			isGetPho = true;
		}
		return isGetPho;
	}

	public boolean addScore(Enemy e) {
		if (e.isCommonTouch) {// 普通碰撞，累计同色
			// A new color restarts the chain at 0; each further hit of that color adds twice the
			// new count, so four red hits after another color earn 0 + 2 + 4 + 6 bonus plus 1
			// each.
			if (colorLastEnemy != e.color) {
				sameColorNum = 0;
				colorLastEnemy = e.color;
			} else {
				sameColorNum++;
				scoreInGame = scoreInGame + sameColorNum * 2;
			}
			// Markers show at chain counts 3, 5 and 7, and on every hit from 9 on.
			if (sameColorNum == 3) {
				EnemyFactory.showGetNum(e, 0);
			}
			if (sameColorNum == 5) {
				EnemyFactory.showGetNum(e, 1);
			}
			if (sameColorNum == 7) {
				EnemyFactory.showGetNum(e, 2);
			}
			if (sameColorNum >= 9) {
				EnemyFactory.showGetNum(e, 3);
			}

			// Color codes 0, 1 and 2 each have their own title ladder; the message waits in
			// sayOutColorTemp until isGetNewGoal reports it.
			if (colorLastEnemy == 0 && oldColorRLevel < GoalLab.MAXLEVEL
					&& GoalLab.COLORLEVEL[oldColorRLevel] < sameColorNum) {
				oldColorRLevel++;
				sayOutColorTemp = (GoalLab.NBLEVEL[oldColorRLevel - 1])
						+ "红色：" + GoalLab.COLORGOAL[oldColorRLevel - 1]
						+ "------------";
				if (activity.userData.get("colorRedGrand")==null) {
					activity.userData.put("colorRedGrand", new BaseGet());
				}
				activity.userData.get("colorRedGrand").writeNum(oldColorRLevel);//这里替换val值
				isGetNewColorLevel = true;
			}

			if (colorLastEnemy == 1 && oldColorGLevel < GoalLab.MAXLEVEL
					&& GoalLab.COLORLEVEL[oldColorGLevel] < sameColorNum) {
				oldColorGLevel++;
				sayOutColorTemp = (GoalLab.NBLEVEL[oldColorGLevel - 1])
						+ "绿色：" + GoalLab.COLORGOAL[oldColorGLevel - 1]
						+ "------------";
				if (activity.userData.get("colorGreenGrand")==null) {
					activity.userData.put("colorGreenGrand", new BaseGet());
				}
				activity.userData.get("colorGreenGrand").writeNum(oldColorGLevel);//这里替换val值
				isGetNewColorLevel = true;
			}

			if (colorLastEnemy == 2 && oldColorBLevel < GoalLab.MAXLEVEL
					&& GoalLab.COLORLEVEL[oldColorBLevel] < sameColorNum) {
				oldColorBLevel++;
				sayOutColorTemp = (GoalLab.NBLEVEL[oldColorBLevel - 1])
						+ "蓝色：" + GoalLab.COLORGOAL[oldColorBLevel - 1]
						+ "------------";
				if (activity.userData.get("colorBlueGrand")==null) {
					activity.userData.put("colorBlueGrand", new BaseGet());
				}
				activity.userData.get("colorBlueGrand").writeNum(oldColorBLevel);//这里替换val值
				isGetNewColorLevel = true;
			}
			// A chained hit counts as several kills: the fourth red hit in a row (count 3) adds 4.
			enemyKilledNum = enemyKilledNum + 1 + sameColorNum;

		} else {
			// Any other contact earns 20 here plus the 1 below, 21 in all.
			scoreInGame += 20;
		}
		scoreInGame++;// 常规得分+1
		return true;
	}

	public boolean addScore(ExposeBag e) {
		scoreInGame += 2;
		enemyKilledNum++;
		return true;
	}

	public boolean addPolution(ExposeBag e) {
		boolean isOverPolution = false;
		// Any exception while reaching the story's maxPolution is swallowed and reported as not
		// over the limit.
		polutionInWorld += e.radius
				/ ConstantUtil.UINT_SIZE;
		try {
			if (polutionInWorld > activity.sv.moveDt.storyChoose.maxPolution) {
				isOverPolution = true;
			}
		} catch (Exception e1) {
			
		}
		return isOverPolution;
	}

	public void addTime() {
		// 关卡用时+1
		timeUsedInGame++;
	}

	public GameResult finish() {
		totalTimeInGame += timeUsedInGame;
		totalScoreInGame += scoreInGame;
		// Three points per time unit plus points earned: 40 units and 55 points give 175. Totals
		// are merged first, so the stored sum and time include this level.
		thisScore = getThisScore();
		if (activity.userData.get("sumcode")==null) {
			activity.userData.put("sumcode", new BaseGet());
		}
		if (activity.userData.get("time")==null) {
			activity.userData.put("time", new BaseGet());
		}
		activity.userData.get("sumcode").writeNum(totalScoreInGame);//这里替换val值
		activity.userData.get("time").writeNum(totalTimeInGame);//这里替换val值

		float rate = countRate();
		String getNew = "";
		String unLock = "";
		boolean isHighest = false;

		// The hit-rate title also needs more than 30 points this level.
		if (rateGrand < GoalLab.MAXLEVEL && scoreInGame>30
				&& GoalLab.RATELEVEL[rateGrand] < rate) {
			rateGrand++;
			getNew += (GoalLab.NBLEVEL[rateGrand - 1]) + "你获得称号："
					+ GoalLab.RATEGOAL[rateGrand - 1] + "------------";
			if (activity.userData.get("rateGrand")==null) {
				activity.userData.put("rateGrand", new BaseGet());
			}
			activity.userData.get("rateGrand").writeNum(rateGrand);//这里替换val值

		}

		if (thisScoreLevel < GoalLab.MAXLEVEL
				&& GoalLab.THISSCORELEVEL[thisScoreLevel] < thisScore) {
			thisScoreLevel++;
			getNew += (GoalLab.NBLEVEL[thisScoreLevel - 1]) + "你获得称号："
					+ GoalLab.THISSCOREGOAL[thisScoreLevel - 1] + "------------";
			if (activity.userData.get("thisScore")==null) {
				activity.userData.put("thisScore", new BaseGet());
			}
			activity.userData.get("thisScore").writeNum(thisScoreLevel);//这里替换val值
		}

		
		
		// At most four worlds unlock, one per finish, when the reward sum passes the next
		// threshold; this runs after the title entries above are updated.
		if (unlockWorld < 4
				&& GoalLab.UNLOCKLEVEL[unlockWorld] < GoalLab.sumReward(activity.userData)) {
			unlockWorld++;
			unLock += "你解锁了关卡" + GoalLab.UNLOCKGOAL[unlockWorld - 1];
			if (activity.userData.get("unlock")==null) {
				activity.userData.put("unlock", new BaseGet());
			}
			activity.userData.get("unlock").writeNum(unlockWorld);//这里替换val值
			activity.userData.put("newworld", new BaseGet(0));
		}
		// The first finish creates all eight slots at 0, highest score in slot 1.
		if (activity.userData.get("highScore1")==null) {
			activity.userData.put("highScore1", new BaseGet(0));
			activity.userData.put("highScore2", new BaseGet(0));
			activity.userData.put("highScore3", new BaseGet(0));
			activity.userData.put("highScore4", new BaseGet(0));
			activity.userData.put("highScore5", new BaseGet(0));
			activity.userData.put("highScore6", new BaseGet(0));
			activity.userData.put("highScore7", new BaseGet(0));
			activity.userData.put("highScore8", new BaseGet(0));
		}
		
		if (thisScore>activity.userData.get("highScore1").key) {
			isHighest = true;
		}
		int bufnum = 8;
		// Walks up from slot 8, moving each lower score down one while the new score takes its
		// place: 100, 80, 0, ... with 90 ends as 100, 90, 80, 0, ..., and the old eighth entry
		// moves to key highScore9.
		while(bufnum>0&&activity.userData.get("highScore"+bufnum).key<thisScore){
			activity.userData.put("highScore"+(bufnum+1), activity.userData.get("highScore"+bufnum));
			activity.userData.put("highScore"+bufnum, new BaseGet(thisScore));
			bufnum--;
		}
	
		return new GameResult(thisScore, rate, getNew,
				unLock,isHighest);
	}

	/**
	 * Float division because allFire is a float: 7 hits of 10 shots give 70.0; with no shots the
	 * rate is 0.
	 */
	public float countRate() {
		if (allFire > 0) {
			killEnemyRate = (onObjectFire * 100 / allFire);
		} else {
			killEnemyRate = 0;
		}
		return killEnemyRate;
	}

	public int getThisScore() {
		return timeUsedInGame * 3 + scoreInGame;
	}
}
