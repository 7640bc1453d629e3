/*
 * Defines the titles as parallel arrays per category, with a name and a threshold for each of the
 * three levels. It also names the areas in unlock order, and sumReward totals the title counts
 * kept in the saved profile map.
 */
package com.game.common;

import java.util.HashMap;

/**
 * 称号与解锁条件
 */
public class GoalLab {
	/** 每类称号的等级数 **/
	public static final int MAXLEVEL = 3;

	/**
	 * Index i of each name array pairs with index i of its threshold array; for example, a game
	 * score of 60 passes SCORELEVEL[0] of 50 and earns 【铜】 with 小有名气.
	 */
	public static final String[] NBLEVEL = { "【铜】", "【银】", "【金】" };
	public static final String[] SCOREGOAL = { "小有名气", "声名远扬", "一代鱼王" };
	public static final String[] TIMEGOAL = { "初来乍到", "常驻居民", "海底元老" };
	public static final String[] COLORGOAL = { "连击手", "连击达人", "连击大师" };
	public static final String[] RATEGOAL = { "神射手", "百步穿杨", "百发百中" };
	public static final String[] THISSCOREGOAL = { "一鸣惊人", "技惊四座", "惊天动地" };

	/** 总积分 **/
	public static final int[] SCORELEVEL = { 50, 1000, 5000 };
	/** 总用时（单位） **/
	public static final int[] TIMELEVEL = { 10, 100, 500 };
	/** 同色连击数 **/
	public static final int[] COLORLEVEL = { 2, 5, 8 };
	/** 命中率（%） **/
	public static final int[] RATELEVEL = { 30, 50, 70 };
	/** 单关评分 **/
	public static final int[] THISSCORELEVEL = { 50, 300, 1000 };

	/** 称号数超过该值时解锁下一区域 **/
	public static final int[] UNLOCKLEVEL = { 0, 3, 6, 10 };
	/**
	 * Area names line up with UNLOCKLEVEL, so reaching index 0 opens 毒藻湾.
	 */
	public static final String[] UNLOCKGOAL = { "毒藻湾", "飞鱼礁", "迷雾海", "深渊" };

	/**
	 * The colour category has one key per colour, so seven keys cover the five categories.
	 */
	private static final String[] REWARDKEYS = { "scoreGrand", "timeGrand", "colorGreenGrand",
			"colorRedGrand", "colorBlueGrand", "rateGrand", "thisScore" };

	/**
	 * 已获得称号总数，缺少的称号项记为0
	 */
	public static int sumReward(HashMap<String, BaseGet> userData) {
		int sum = 0;
		for (String name : REWARDKEYS) {
			// Missing keys are written into the caller's map as zero, so the map changes and later
			// reads find every key.
			if (userData.get(name) == null) {
				userData.put(name, new BaseGet(0));
			}
			// For example, scoreGrand 2 and colorRedGrand 1, with the rest absent, sum to 3.
			sum += userData.get(name).key;
		}
		return sum;
	}
}
