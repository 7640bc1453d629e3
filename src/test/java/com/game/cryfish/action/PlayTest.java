/*
 * Plays world 1 through the launcher, the real game view and its threads, using the test
 * microphone. Each test holds the loop with hold, places objects or sets counters, then releases
 * it and polls until the game reacts. It covers dragging, shouting to fire and the shout guide,
 * and kills with scoring on a drawn frame. It also covers the full-charge cry weapon, damage, both
 * ways to lose, the boss and level up, and titles. The rest are the game-over dialog and saved
 * profile, continuing, pausing on leave, a dead microphone and a second game's guide.
 */
package com.game.cryfish.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.common.BaseGet;
import com.game.common.ConstantUtil;
import com.game.cryfish.DeadMicShadow;
import com.game.cryfish.GameTest;
import com.game.cryfish.R;
import com.game.cryfish.SettingActivity;
import com.game.cryfish.WorldActivity;
import com.game.cryfish.object.BossBullet;
import com.game.cryfish.object.Bullet;
import com.game.cryfish.object.Enemy;
import com.game.cryfish.object.ExposeBag;
import com.game.cryfish.object.LabelFactory;
import com.game.cryfish.object.MySelf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's jobs, played through the launcher, the real game view and its threads.
 */
public class PlayTest extends GameTest {

	/**
	 * Builds a single-pointer event stamped with the current time; tests hand it straight to the
	 * activity's onTouchEvent.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, x, y, 0);
	}

	/**
	 * Drains the main looper before reading the latest dialog, so work posted to it has already
	 * run.
	 */
	private static AlertDialog dialog() {
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void dragMovesTheFishCappedAtItsSpeedAndInsideTheScreen() throws Exception {
		WorldActivity act = enter(R.id.world1start);
		MySelf fish = act.sv.leadingRole;
		float x = fish.positionX, y = fish.positionY;
		act.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// A move of 3 across and 1 down is under the speed cap, so the fish moves by exactly that.
		act.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 103, 101));
		assertEquals(x + 3, fish.positionX, 0.01);
		assertEquals(y + 1, fish.positionY, 0.01);
		// 30 across and 10 down, capped at a speed of 12: 9 and 3
		act.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 133, 111));
		// Moves add up: x + 3 + 9 = x + 12 and y + 1 + 3 = y + 4.
		assertEquals(x + 12, fish.positionX, 0.01);
		assertEquals(y + 4, fish.positionY, 0.01);
		act.onTouchEvent(touch(MotionEvent.ACTION_UP, 133, 111));
		// The fish sits 5 pixels inside its half-unit margin, so a 10-pixel move left would cross
		// it. The move is dropped, not clamped: clamping would leave x at 30, not 35.
		fish.positionX = ConstantUtil.UINT_SIZE / 2 + 5;
		act.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		act.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, 100));
		assertEquals(ConstantUtil.UINT_SIZE / 2 + 5, fish.positionX, 0.01);
	}

	@Test
	public void aShoutFiresAndSilentAutoFireBringsTheShoutGuide() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		release(sv);
		// Using the 20·ln measure from ConstantUtil, 5000 gives about 170, above VOICE_RHD_H of
		// 150, while 30 gives about 68, below VOICE_RHD_L of 120.
		mic.level = 5000;
		await(() -> act.scoreFactory.allFire == 1);
		mic.level = 30;
		assertFalse(sv.isShowingPopGuide);
		// hold set the auto-fire countdown to 100000, and lowering it to 2 lets silent auto-fire
		// begin; the guide is expected only after at least 7 shots in all.
		sv.moveDt.storyChoose.countLeaderFireN = 2;
		await(() -> sv.isShowingPopGuide);
		assertTrue(act.scoreFactory.allFire >= 7);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aBulletKillsAnEnemyScoresAndChargesPowerAndTheFrameShowsIt() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		sv.enemyRow.add(new Enemy(100, 100, 0, sv, 0));
		// The bullet starts 10 pixels from the enemy, well inside the collision distance of 40, so
		// the next ticks hit it.
		sv.Bollets.add(new Bullet(100, 110, sv));
		int power = sv.leadingRole.power;
		release(sv);
		await(() -> sv.enemyRow.isEmpty());
		assertEquals(1, act.scoreFactory.scoreInGame);
		assertEquals(1, act.scoreFactory.onObjectFire);
		assertEquals(1, act.scoreFactory.enemyKilledNum);
		// One kill adds 1 to the score, the hits and the kills, and adds 10 to power.
		assertEquals(power + 10, sv.leadingRole.power);
		assertTrue(sv.Bollets.isEmpty());

		// every frame draws the boxes (life at 50 is half red, half green) and the score digits
		hold(sv);
		sv.leadingRole.blood = 50;
		Bitmap frame = Bitmap.createBitmap(ConstantUtil.SCREEN_WIDTH, ConstantUtil.SCREEN_HEIGHT,
				Bitmap.Config.ARGB_8888);
		sv.onDraw(new Canvas(frame));
		int u = ConstantUtil.UINT_SIZE;
		// Sampled 2 pixels left of centre and 60 pixels from the top.
		assertEquals(Color.rgb(128, 127, 0), frame.getPixel(ConstantUtil.SCREEN_WIDTH / 2 - 2, u / 2 + 30));
		int background = frame.getPixel(2, ConstantUtil.SCREEN_HEIGHT / 2);
		int digit = 0;
		// Scans a 30 by 60 pixel box near the bottom right corner, and more than 50 pixels unlike
		// the background counts as digits drawn there.
		for (int x = ConstantUtil.SCREEN_WIDTH - u; x < ConstantUtil.SCREEN_WIDTH - u / 2; x++) {
			for (int y = ConstantUtil.SCREEN_HEIGHT - u * 3 / 2; y < ConstantUtil.SCREEN_HEIGHT - u / 2; y++) {
				digit += frame.getPixel(x, y) != background ? 1 : 0;
			}
		}
		assertTrue(digit > 50);
	}

	@Test
	public void aFullChargeTurnsOnTheCryButtonWhoseWeaponKillsAroundTheFish() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		final MySelf fish = sv.leadingRole;
		// The cry button starts disabled, and power 100 is a full charge that the running loop
		// reports through the fish's isBtnEnabled.
		assertFalse(act.cryBtn.isEnabled());
		fish.power = 100;
		release(sv);
		await(() -> fish.isBtnEnabled);
		// idle runs the posted UI update that enables the button, shows the guide and makes the
		// cry_ready toast.
		idle();
		assertEquals(act.getString(R.string.cry_ready), ShadowToast.getTextOfLatestToast());
		assertTrue(act.cryBtn.isEnabled());
		assertEquals(View.VISIBLE, act.cryguide.getVisibility());

		hold(sv);
		act.cryBtn.performClick();
		assertFalse(act.cryBtn.isEnabled());
		assertEquals(View.INVISIBLE, act.cryguide.getVisibility());
		// The first press records fristnbstate 1 in the profile, and the button disables itself
		// again.
		assertEquals(1, act.userData.get("fristnbstate").key);
		// inside the quiet radius of one unit, outside the plain hit distance
		sv.enemyRow.add(new Enemy(fish.positionX + 50, fish.positionY, 1, sv, 0));
		release(sv);
		await(() -> sv.enemyRow.isEmpty());
		// The enemy dies without touching the fish: score rises by 1, blood stays at 100 and the
		// weapon uses up power.
		assertEquals(1, act.scoreFactory.scoreInGame);
		assertEquals(100, fish.blood);
		assertTrue(fish.power < 100);

		// A loud shout while the weapon is active widens its radius to two units, 120 pixels.
		mic.level = 5000;
		await(() -> fish.radius == 2 * ConstantUtil.UINT_SIZE);
	}

	@Test
	public void enemiesBossBulletsAndBlocksHurtUntilTheGameEnds() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		final MySelf fish = sv.leadingRole;
		// Contact with an enemy costs 20 blood, taking it from 100 to 80.
		sv.enemyRow.add(new Enemy(fish.positionX, fish.positionY, 0, sv, 0));
		release(sv);
		await(() -> fish.blood == 80);
		hold(sv);
		// The boss bullet starts one speed step from the fish, reaches it on the next tick and
		// costs another 20.
		sv.BossBullets.add(new BossBullet(fish.positionX, fish.positionY - BossBullet.selfSpeed, sv));
		release(sv);
		await(() -> fish.blood == 60);
		hold(sv);
		// At blood 20, one more contact brings it to 0, which pauses the loop and shows the loss
		// dialog.
		fish.blood = 20;
		sv.enemyRow.add(new Enemy(fish.positionX, fish.positionY, 0, sv, 0));
		release(sv);
		AlertDialog d = awaitDialog();
		assertEquals(0, fish.blood);
		assertTrue(sv.moveDt.isPause);
		assertEquals("在众多奇怪生物的围攻下，你失败了!", message(d));
	}

	/**
	 * Polls with idle each time because the dialog is shown from work posted to the main looper.
	 */
	private static AlertDialog awaitDialog() throws Exception {
		await(() -> {
			idle();
			return ShadowAlertDialog.getLatestAlertDialog() != null;
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void pollutionPastTheWorldsLimitEndsTheGame() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		// A bag of five-unit radius keeps pollution rising, and starting 4 below maxPolution lets
		// the limit be passed within a few ticks.
		ExposeBag bag = new ExposeBag(50, 50, 0, sv);
		bag.radius = 5 * ConstantUtil.UINT_SIZE;
		sv.exposeBag.add(bag);
		act.scoreFactory.polutionInWorld = sv.moveDt.storyChoose.maxPolution - 4;
		release(sv);
		AlertDialog d = awaitDialog();
		assertEquals("水域污染超标，你失败了!", message(d));
		assertTrue(act.scoreFactory.polutionInWorld > sv.moveDt.storyChoose.maxPolution);
	}

	@Test
	public void enoughKillsBringABossWhoseDeathPassesTheLevel() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		// 100 kills with the boss timer at 0 bring the boss on the next ticks and take the game
		// out of common state.
		act.scoreFactory.enemyKilledNum = 100;
		sv.moveDt.storyChoose.bossTimeCnt = 0;
		release(sv);
		await(() -> !sv.bossEnemyRow.isEmpty());
		assertFalse(sv.isCommonState);
		hold(sv);
		com.game.cryfish.object.BossEnemy boss = sv.bossEnemyRow.get(0);
		// Ten bullets are placed one speed step from the boss so each reaches it on the next tick;
		// the test relies on ten hits being enough.
		for (int i = 0; i < 10; i++) {
			sv.Bollets.add(new Bullet(boss.positionX, boss.positionY + Bullet.selfSpeed, sv));
		}
		// Blood is set to 50 to show that passing the level refills it to 100.
		sv.leadingRole.blood = 50;
		release(sv);
		await(() -> sv.isCommonState);
		// the boss posts its death to the screen just after
		await(() -> {
			idle();
			return act.nowLevel == 2;
		});
		assertEquals(2, act.userData.get("world1level").key);
		assertTrue(ShadowToast.showedToast("浅海LEVEL2"));
		assertEquals(100, sv.leadingRole.blood);
	}

	@Test
	public void passingAScoreShowsTheTitleWithItsIconAndStoresIt() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		// A score of 60 passes SCORELEVEL[0] of 50; the title toast's custom view has an icon as
		// its first child.
		act.scoreFactory.scoreInGame = 60;
		release(sv);
		await(() -> {
			idle();
			return "【铜】你获得称号：小有名气------------".equals(ShadowToast.getTextOfLatestToast());
		});
		LinearLayout view = (LinearLayout) ShadowToast.getLatestToast().getView();
		assertTrue(view.getChildAt(0) instanceof ImageView);
		assertEquals(1, act.userData.get("scoreGrand").key);
	}

	@Test
	public void gameOverShowsTheResultAndSavesTheProfileForTheOtherScreens() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		final MySelf fish = sv.leadingRole;
		// Four shots with 3 hits give 75.0%, which passes even the 70 threshold, yet rateGrand is
		// stored as 1, only the copper title.
		act.scoreFactory.scoreInGame = 40;
		act.scoreFactory.allFire = 4;
		act.scoreFactory.onObjectFire = 3;
		// Blood 20 with an enemy on the fish makes the next contact end the game.
		fish.blood = 20;
		sv.enemyRow.add(new Enemy(fish.positionX, fish.positionY, 0, sv, 0));
		release(sv);
		AlertDialog d = awaitDialog();
		int score = act.scoreFactory.thisScore;
		TextView showScore = (TextView) d.findViewById(R.id.showscore);
		// With no saved high score, this score counts as a new record, marked in the text and
		// shown in red.
		assertEquals(score + "（新纪录）", showScore.getText().toString());
		assertEquals(Color.RED, showScore.getCurrentTextColor());
		assertEquals("75.0%", ((TextView) d.findViewById(R.id.showrate)).getText().toString());
		assertTrue(((TextView) d.findViewById(R.id.showget)).getText().toString()
				.startsWith("【铜】你获得称号：神射手"));

		HashMap<String, BaseGet> saved = loadProfile();
		assertEquals(40, saved.get("sumcode").key);
		assertEquals(act.scoreFactory.timeUsedInGame, saved.get("time").key);
		assertEquals(1, saved.get("rateGrand").key);
		assertEquals(score, saved.get("highScore1").key);
		// High-score keys for worlds not played are saved as 0 rather than left out.
		assertEquals(0, saved.get("highScore8").key);
		SettingActivity progress = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("总分40", ((TextView) progress.findViewById(R.id.test1)).getText().toString());
	}

	@Test
	public void continueAfterTheAdClearsTheSeaRefillsAndResumes() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		final MySelf fish = sv.leadingRole;
		// An enemy, a bag and pollution 5 are set before the loss, so continuing can be shown to
		// clear all three.
		fish.blood = 20;
		sv.enemyRow.add(new Enemy(fish.positionX, fish.positionY, 0, sv, 0));
		sv.exposeBag.add(new ExposeBag(50, 50, 0, sv));
		act.scoreFactory.polutionInWorld = 5;
		release(sv);
		// The negative button, 继续, must be enabled; clicking it clears enemies and bags, refills
		// blood to 100, zeroes pollution and unpauses the loop.
		Button again = awaitDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("继续", again.getText().toString());
		assertTrue(again.isEnabled());
		again.performClick();
		idle();
		assertTrue(sv.enemyRow.isEmpty());
		assertTrue(sv.exposeBag.isEmpty());
		assertEquals(100, fish.blood);
		assertEquals(0, act.scoreFactory.polutionInWorld, 0);
		assertFalse(sv.moveDt.isPause);
	}

	@Test
	public void leavingPausesTheGameAndComingBackAsksToGoOn() throws Exception {
		final WorldActivity act = enter(R.id.world1start);
		final DyqMoveView sv = act.sv;
		// Leaving follows the platform order of pause, surface destroyed and stop, after which all
		// three game threads are paused.
		world.pause();
		surfaceDestroyed(sv);
		world.stop();
		assertTrue(sv.moveDt.isPause && sv.frameDt.isPause && sv.fireDt.isPause);
		// Coming back and recreating the surface shows the 是否继续 prompt, and its positive button
		// unpauses the three threads.
		world.restart().start().resume();
		surfaceCreated(sv);
		AlertDialog d = dialog();
		assertEquals("是否继续", message(d));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(sv.moveDt.isPause || sv.frameDt.isPause || sv.fireDt.isPause);

		// closing the world ends the thread that built its view
		List<Thread> builders = new ArrayList<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement f : t.getValue()) {
				// Finds threads running code from WorldActivity's nested or anonymous classes by
				// their stack frames; each must end within 5 seconds of the world being destroyed.
				if (f.getClassName().startsWith(WorldActivity.class.getName() + "$")) {
					builders.add(t.getKey());
				}
			}
		}
		assertFalse(builders.isEmpty());
		world.pause().stop().destroy();
		world = null;
		for (Thread builder : builders) {
			builder.join(5000);
			assertFalse(builder.isAlive());
		}
	}

	@Test
	@Config(shadows = DeadMicShadow.class)
	public void withNoMicrophoneTheGameDoesNotRunAndTheDialogClosesIt() throws Exception {
		// When the microphone can't initialize, the loop thread is never started and stays in
		// state NEW, and the dialog's positive button finishes the activity.
		final WorldActivity act = enter(R.id.world1start);
		AlertDialog d = dialog();
		assertEquals("呜呜！哑了~~", shadowOf(d).getTitle().toString());
		assertEquals(Thread.State.NEW, act.sv.moveDt.getState());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(act.isFinishing());
	}

	@Test
	public void aSecondGameShowsAndClearsItsOwnShoutGuide() throws Exception {
		Canvas canvas = new Canvas(Bitmap.createBitmap(ConstantUtil.SCREEN_WIDTH,
				ConstantUtil.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888));
		Paint paint = new Paint();
		DyqMoveView first = enter(R.id.world1start).sv;
		first.isShowingLiveGuide = false;
		first.isShowingPopGuide = true;
		LabelFactory.checkGuideLabel(first, canvas, paint);
		// The shared teardown clears the microphone source, so hearMic sets it again before the
		// second game.
		leave();
		world = null;
		start = null;
		hearMic();

		WorldActivity act = enter(R.id.world1start);
		DyqMoveView sv = act.sv;
		// Pausing the frame thread stops it from calling checkGuideLabel at the same time as the
		// loop below.
		sv.frameDt.isPause = true;
		Thread.sleep(100);
		sv.isShowingLiveGuide = false;
		sv.isShowingPopGuide = true;
		// After 121 direct calls the second game's guide has timed out by itself, clearing
		// isShowingPopGuide and recording fristfire 1 in that game's profile.
		for (int i = 0; i <= 120; i++) {
			LabelFactory.checkGuideLabel(sv, canvas, paint);
		}
		assertFalse(sv.isShowingPopGuide);
		assertEquals(1, act.userData.get("fristfire").key);
	}
}
