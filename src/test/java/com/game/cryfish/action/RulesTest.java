/*
 * Checks the game's scoring and rule logic through its public fields and methods. ScoreFactory
 * writes titles, totals and high scores into the profile map held by a WorldActivity. RecordThread
 * raises isaskfire from microphone levels that the tests drive through the shadowed mic. The world
 * stories take their boss kill minimum from the activity's level on init(), and their boss and
 * enemy countdowns advance one step per isOnStep() call.
 */
package com.game.cryfish.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;

import com.game.common.BaseGet;
import com.game.common.GameResult;
import com.game.common.GoalLab;
import com.game.cryfish.EightBitMicShadow;
import com.game.cryfish.GameTest;
import com.game.cryfish.R;
import com.game.cryfish.WorldActivity;
import com.game.cryfish.object.BossEnemy;
import com.game.cryfish.object.Enemy;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The rules the jobs rest on: scoring, titles, the result, the shout detector and boss timing.
 */
public class RulesTest extends GameTest {

	/**
	 * Sets the map as userData, so ScoreFactory reads and writes the caller's map, and each test
	 * can then read the granted titles and totals straight from it.
	 */
	private static ScoreFactory scores(int totalTime, int totalScore, HashMap<String, BaseGet> profile) {
		WorldActivity act = new WorldActivity();
		act.userData = profile;
		return new ScoreFactory(totalTime, totalScore, act);
	}

	@Test
	public void sameColourStreaksAddABonusAndEarnColourTitles() {
		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		ScoreFactory s = scores(0, 0, profile);
		for (int i = 0; i < 4; i++) {
			s.addScore(new Enemy(0, 0, 0, null));
		}
		// 1 a hit, and 2, 4, 6 for the second to fourth red in a row
		assertEquals(16, s.scoreInGame);
		assertEquals(10, s.enemyKilledNum);
		assertEquals(1, profile.get("colorRedGrand").key);
		// Colour 1 breaks the red streak. It scores only the plain 1, making 17, and sets
		// sameColorNum back to 0.
		s.addScore(new Enemy(0, 0, 1, null));
		assertEquals(17, s.scoreInGame);
		assertEquals(0, s.sameColorNum);
		// The boss image is set before the BossEnemy is built. A boss kill then adds 21 points (38
		// − 17) and one kill.
		BossEnemy.bitmapBoss = new android.graphics.Bitmap[] {
				android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888) };
		s.addScore(new BossEnemy(0, 0, 1, null));
		assertEquals(38, s.scoreInGame);
		assertEquals(11, s.enemyKilledNum);
	}

	@Test
	public void titlesComeOneACallScoreThenTimeThenColour() {
		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		// Totals of 5 time and 10 score sit below the game's 6 and 41, and four blue kills make a
		// blue streak. This gives three pending titles, and each isGetNewGoal call hands out one
		// of them, then false.
		ScoreFactory s = scores(5, 10, profile);
		for (int i = 0; i < 4; i++) {
			s.addScore(new Enemy(0, 0, 2, null));
		}
		s.scoreInGame = 41;
		s.timeUsedInGame = 6;
		assertTrue(s.isGetNewGoal());
		assertEquals("【铜】你获得称号：小有名气------------", s.sayOutGoal);
		assertTrue(s.isGetNewGoal());
		assertEquals("【铜】你获得称号：初来乍到------------", s.sayOutGoal);
		assertTrue(s.isGetNewGoal());
		assertEquals("【铜】蓝色：连击手------------", s.sayOutGoal);
		assertFalse(s.isGetNewGoal());
		assertEquals(1, profile.get("scoreGrand").key);
		assertEquals(1, profile.get("timeGrand").key);
		assertEquals(1, profile.get("colorBlueGrand").key);
	}

	@Test
	public void finishAddsTotalsRanksTheEightHighScoresAndUnlocks() {
		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		for (int i = 1; i <= 8; i++) {
			profile.put("highScore" + i, new BaseGet(i == 1 ? 100 : i == 2 ? 50 : 0));
		}
		// Ten seconds of play add 10 to the stored time, making 20, and the raw 40 added to 200
		// makes sumcode 240. The ranked result is 70, not 40. It slots between 100 and 50 and
		// pushes the lower entries down, so it is not the highest.
		ScoreFactory s = scores(10, 200, profile);
		s.scoreInGame = 40;
		s.timeUsedInGame = 10;
		GameResult r = s.finish();
		assertEquals(70, r.score);
		assertFalse(r.isHighest);
		assertEquals(240, profile.get("sumcode").key);
		assertEquals(20, profile.get("time").key);
		int[] ranked = { 100, 70, 50, 0, 0, 0, 0, 0 };
		for (int i = 1; i <= 8; i++) {
			assertEquals(ranked[i - 1], profile.get("highScore" + i).key);
		}
		assertEquals("【铜】你获得称号：一鸣惊人------------", r.getNew);
		assertEquals("你解锁了关卡毒藻湾", r.unLock);
		assertEquals(1, profile.get("unlock").key);

		// The same profile is reused. A raw 130 tops the old 100, which shifts to second place.
		s = scores(20, 240, profile);
		s.scoreInGame = 130;
		assertTrue(s.finish().isHighest);
		assertEquals(130, profile.get("highScore1").key);
		assertEquals(100, profile.get("highScore2").key);
	}

	@Test
	public void aRateTitleNeedsALevelScoreAboveThirty() {
		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		ScoreFactory s = scores(0, 0, profile);
		// Four hits out of four fires give a rate of 100. A level score of exactly 30 still earns
		// no rate title, while 3 of 4 (75) with 31 does. The map is shared, so rateGrand ends at
		// 1.
		s.allFire = 4;
		s.onObjectFire = 4;
		s.scoreInGame = 30;
		GameResult r = s.finish();
		assertEquals(100, r.rate, 0);
		assertFalse(r.getNew.contains(GoalLab.RATEGOAL[0]));
		s = scores(0, 0, profile);
		s.allFire = 4;
		s.onObjectFire = 3;
		s.scoreInGame = 31;
		assertTrue(s.finish().getNew.startsWith("【铜】你获得称号：神射手"));
		assertEquals(1, profile.get("rateGrand").key);
	}

	@Test
	public void sumRewardCountsTheSevenTitleKindsAndFillsTheMissingOnes() {
		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		// Only the title kinds are summed, 2 + 1 = 3, and highScore1 is ignored. Every absent
		// kind, including thisScore, is put into the map as 0.
		profile.put("scoreGrand", new BaseGet(2));
		profile.put("rateGrand", new BaseGet(1));
		profile.put("highScore1", new BaseGet(500));
		assertEquals(3, GoalLab.sumReward(profile));
		for (String kind : new String[] { "timeGrand", "colorGreenGrand", "colorRedGrand",
				"colorBlueGrand", "thisScore" }) {
			assertEquals(0, profile.get(kind).key);
		}
	}

	@Test
	public void theShoutDetectorFiresOnceOnASuddenRiseAndNotOnASmallOne() throws Exception {
		RecordThread ear = new RecordThread(new WorldActivity());
		ear.start();
		Thread.sleep(300);
		// After the first 300 ms lets the level settle, any earlier fire is cleared. A rise to 40
		// is too small to fire. A jump to 5000 fires, but holding 5000 does not fire again until
		// the level has dropped (to 30) and jumped again.
		ear.isaskfire = false;
		mic.level = 40;
		Thread.sleep(300);
		assertFalse(ear.isaskfire);
		mic.level = 5000;
		await(() -> ear.isaskfire);
		ear.isaskfire = false;
		Thread.sleep(300);
		assertFalse(ear.isaskfire);
		mic.level = 30;
		Thread.sleep(300);
		mic.level = 5000;
		await(() -> ear.isaskfire);
		// Clearing isRun ends the thread's loop, and join waits for it so that no recorder
		// outlives the test.
		ear.isRun = false;
		ear.join();
	}

	@Test
	@Config(shadows = EightBitMicShadow.class)
	public void aMicrophoneThatRecordsOnlyEightBitsStillHearsAShout() throws Exception {
		// The baseline is set before construction, because the shadow makes the recorder open in
		// 8-bit PCM, as the next assertion checks.
		EightBitMicShadow.level = 512;
		RecordThread ear = new RecordThread(new WorldActivity());
		assertEquals(AudioFormat.ENCODING_PCM_8BIT, ear.ar.getAudioFormat());
		ear.start();
		Thread.sleep(300);
		ear.isaskfire = false;
		EightBitMicShadow.level = 5000;
		await(() -> ear.isaskfire);
		ear.isRun = false;
		ear.join();
	}

	@Test
	public void eachWorldsBossNeedsMoreKillsOnHigherLevels() throws Exception {
		WorldActivity act = enter(R.id.world1start);
		// Each story reads act.nowLevel in init(), so the level is set first. The table gives each
		// world's kill minimum for levels 1 to 3.
		WorldStoryBase[] stories = { new WorldStory1(act.sv), new WorldStory22(act.sv),
				new WorldStory23(act.sv), new WorldStory3(act.sv) };
		int[][] kills = { { 25, 225, 625 }, { 10, 30, 90 }, { 20, 30, 100 }, { 20, 80, 180 } };
		for (int i = 0; i < stories.length; i++) {
			for (int level = 1; level <= 3; level++) {
				act.nowLevel = level;
				stories[i].init();
				assertEquals(kills[i][level - 1], stories[i].minKillEnemyNum);
			}
		}
	}

	@Test
	public void aBossComesWhenKillsPassTheStoryMinimumAndTheCountdownEnds() throws Exception {
		WorldActivity act = enter(R.id.world1start);
		WorldStoryBase story = act.sv.moveDt.storyChoose;
		// With the countdown at 0, kills equal to the minimum are not enough, and one more starts
		// the boss step. That step returns true and resets bossTimeCnt to bossTimeCntInit. The
		// next bossTimeCntInit − 1 steps return false, and the step after them returns true again.
		story.bossTimeCnt = 0;
		act.scoreFactory.enemyKilledNum = story.minKillEnemyNum;
		assertFalse(story.isOnStep());
		act.scoreFactory.enemyKilledNum = story.minKillEnemyNum + 1;
		assertTrue(story.isOnStep());
		assertEquals(story.bossTimeCntInit, story.bossTimeCnt);
		for (int i = 1; i < story.bossTimeCntInit; i++) {
			assertFalse(story.isOnStep());
		}
		assertTrue(story.isOnStep());

		// When the hard countdown is at 0, one step adds an enemy and restarts hardTimeCnt from
		// hardTimeCntInit.
		story.hardTimeCnt = 0;
		int enemies = story.enemyNum;
		story.isOnStep();
		assertEquals(enemies + 1, story.enemyNum);
		assertEquals(story.hardTimeCntInit, story.hardTimeCnt);
	}
}
