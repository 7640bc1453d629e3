/*
 * Holds the game's shared sizes, speeds, thresholds and random source as static fields. The screen
 * width and height are the only sizes reassigned, from the display, when the start screen is
 * created.
 */
package com.game.common;

import java.util.Random;

/**
 * 游戏常量
 */
public class ConstantUtil {
	/** 屏幕宽高，启动时按显示屏设定 **/
	public static int SCREEN_WIDTH = 480;
	public static int SCREEN_HEIGHT = 800;
	/** 一个游戏单位的像素数 **/
	public static final int UINT_SIZE = 60;
	/** boss的半宽、半高 **/
	public static final int BOSS_WIDTH = UINT_SIZE * 3 / 2;
	/**
	 * With UINT_SIZE at 60, the boss is 90 by 60 pixels from its centre, one speed step is 6
	 * pixels and the collision distance is 40.
	 */
	public static final int BOSS_HEIGHT = UINT_SIZE;
	/** 每次运动一个单位速度 **/
	public static final int UINT_SPPED = UINT_SIZE / 10;
	/** 碰撞距离 **/
	public static final int SAFE_DISTEANCE = UINT_SIZE * 2 / 3;
	/** 声音强度（20·ln平均振幅）的高、低阈值 **/
	public static final int VOICE_RHD_H = 150;
	public static final int VOICE_RHD_L = 120;
	public static Random randNum = new Random();
}
