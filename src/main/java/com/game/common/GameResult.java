/*
 * Carries a finished game's score, rate, two result strings and a new-high flag as public fields,
 * set once by the constructor.
 */
package com.game.common;

/**
 * What ScoreFactory.finish hands to the result dialog.
 */
public class GameResult {
	public int score;
	public float rate;
	public String getNew;
	public String unLock;
	public boolean isHighest;

	public GameResult(int score, float rate, String getNew, String unLock, boolean isHighest) {
		this.score = score;
		this.rate = rate;
		this.getNew = getNew;
		this.unLock = unLock;
		this.isHighest = isHighest;
	}
}
