/*
 * Checks the screens around play through Robolectric. Start buttons follow the saved unlock count,
 * and world buttons start the right intent. Entering a world shows its toast and records its
 * level. The progress and reward screens read the usefulData profile, titles earned at game over
 * unlock the next world, and an unreadable profile counts as empty. Each test writes the profile
 * with saveProfile before building the activity that reads it.
 */
package com.game.cryfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.common.BaseGet;
import com.game.cryfish.action.DyqMoveView;
import com.game.cryfish.action.DyqStartView;
import com.game.cryfish.object.Enemy;
import com.game.cryfish.object.MySelf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * The screens around the game: the start, the progress and rewards screens, the unlocks and the
 * profile they share.
 */
public class StartTest extends GameTest {

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the view and returns the next intent the activity started, or null if the click
	 * started none.
	 */
	private static Intent tap(android.app.Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void theStartShowsRisingBubblesAndOpensWorldsAsFarAsUnlocked() throws Exception {
		start = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = start.get();
		final DyqStartView bubbles = (DyqStartView) ((FrameLayout) main.findViewById(R.id.viewstart))
				.getChildAt(0);
		// The bubble thread runs on its own, so the test polls until it has made at least one
		// bubble.
		await(() -> !bubbles.popList.isEmpty());
		assertTrue(main.findViewById(R.id.world1start).isEnabled());
		assertFalse(main.findViewById(R.id.world21start).isEnabled());
		assertFalse(main.findViewById(R.id.world3start).isEnabled());

		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		profile.put("unlock", new BaseGet(2));
		saveProfile(profile);
		// Pause then resume reruns onResume, which rereads the profile just saved: unlock 2 opens
		// worlds 21 and 22 but not 23 or 3.
		start.pause().resume();
		assertTrue(main.findViewById(R.id.world21start).isEnabled());
		assertTrue(main.findViewById(R.id.world22start).isEnabled());
		assertFalse(main.findViewById(R.id.world23start).isEnabled());
		assertFalse(main.findViewById(R.id.world3start).isEnabled());

		Intent go = tap(main, R.id.world22start);
		assertEquals(WorldActivity.class.getName(), go.getComponent().getClassName());
		assertEquals(22, go.getIntExtra("WorldChoose", 0));
		assertEquals(RewardActivity.class.getName(), tap(main, R.id.toReward).getComponent().getClassName());
		assertEquals(SettingActivity.class.getName(), tap(main, R.id.toSet).getComponent().getClassName());

		// Destroying the start screen must end the bubble thread; start is nulled so the shared
		// teardown does not destroy it a second time.
		start.pause().stop().destroy();
		start = null;
		bubbles.thread.join(2000);
		assertFalse(bubbles.thread.isAlive());
	}

	@Test
	public void enteringAWorldSwapsTheLoadingViewForTheGameWithItsLevelToast() throws Exception {
		WorldActivity act = enter(R.id.world1start);
		assertEquals(1, act.worldChoose);
		// An index of -1 means the loading view was taken out of the container once its surface
		// was destroyed.
		assertEquals(-1, act.viewContainer.indexOfChild(act.processView));
		assertTrue(act.viewContainer.indexOfChild(act.sv) >= 0);
		assertEquals("你已进入浅海冒险，难度：level 1", ShadowToast.getTextOfLatestToast());
		// With no profile, entering world 1 records level 1 for it.
		assertEquals(1, act.userData.get("world1level").key);
	}

	@Test
	public void theTopLevelIsShownAsTop() throws Exception {
		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		// A stored level of 9 is expected to show as TOP rather than as a number.
		profile.put("world1level", new BaseGet(9));
		saveProfile(profile);
		enter(R.id.world1start);
		assertEquals("你已进入浅海冒险，难度：level TOP", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressShowsEachWorldsLevelTheTotalScoreAndTime() throws Exception {
		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		// Only world 3 is given a level, so world 1 is expected to read 0 and show the not-entered
		// label.
		profile.put("world3level", new BaseGet(3));
		profile.put("sumcode", new BaseGet(120));
		profile.put("time", new BaseGet(7));
		saveProfile(profile);
		SettingActivity progress = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(3, ((ProgressBar) progress.findViewById(R.id.word3level)).getProgress());
		assertEquals("已进入3层", text(progress, R.id.aboutw3));
		assertEquals(0, ((ProgressBar) progress.findViewById(R.id.word1level)).getProgress());
		assertEquals("浅海：尚未进入", text(progress, R.id.aboutw1));
		assertEquals("总分120", text(progress, R.id.test1));
		assertEquals("游戏时长7", text(progress, R.id.test2));
	}

	@Test
	public void rewardsListTheTitlesEarnedAndOpenTheirDescription() throws Exception {
		// With no profile file, the list shows no titles.
		ListView empty = Robolectric.buildActivity(RewardActivity.class).setup().get().getListView();
		assertEquals(0, empty.getAdapter().getCount());

		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		// scoreGrand 2 lists the first two score titles in order, and colorRedGrand 1 lists the
		// first colour title with the colour name in front.
		profile.put("scoreGrand", new BaseGet(2));
		profile.put("colorRedGrand", new BaseGet(1));
		saveProfile(profile);
		RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class).setup().get();
		ListView list = rewards.getListView();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("小有名气", list.getAdapter().getItem(0));
		assertEquals("声名远扬", list.getAdapter().getItem(1));
		assertEquals("红色连击手", list.getAdapter().getItem(2));
		// Clicking the third item opens its description, which names the colour and the first
		// COLORLEVEL threshold, 2.
		shadowOf(list).performItemClick(2);
		Intent about = shadowOf(rewards).getNextStartedActivity();
		RewardIntrActivity intr = Robolectric.buildActivity(RewardIntrActivity.class, about).setup().get();
		assertEquals("说明：红色连击超过2次", text(intr, R.id.show));
	}

	@Test
	public void enoughTitlesUnlockTheNextWorldOnTheStartScreen() throws Exception {
		HashMap<String, BaseGet> profile = new HashMap<String, BaseGet>();
		// One title is already held, but world 21 stays closed until a game ends and stores unlock
		// 1, which the dialog reports as 毒藻湾, UNLOCKGOAL[0].
		profile.put("scoreGrand", new BaseGet(1));
		saveProfile(profile);
		WorldActivity act = enter(R.id.world1start);
		assertFalse(start.get().findViewById(R.id.world21start).isEnabled());
		DyqMoveView sv = act.sv;
		MySelf fish = sv.leadingRole;
		// Blood 20 with an enemy on the fish means the next contact ends the game and brings the
		// result dialog.
		fish.blood = 20;
		sv.enemyRow.add(new Enemy(fish.positionX, fish.positionY, 0, sv, 0));
		release(sv);
		// Calling idle inside the poll lets dialog work posted by the game thread run on the main
		// looper.
		await(() -> {
			idle();
			return ShadowAlertDialog.getLatestAlertDialog() != null;
		});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) d.findViewById(R.id.showget)).getText().toString().endsWith("你解锁了关卡毒藻湾"));
		assertEquals(1, loadProfile().get("unlock").key);
		// Resume rereads the profile that the game over saved, so world 21 opens.
		start.pause().resume();
		assertTrue(start.get().findViewById(R.id.world21start).isEnabled());
	}

	@Test
	public void anUnreadableProfileGivesANewOne() throws Exception {
		// These bytes are not a serialized map, so reading them throws; every screen is expected
		// to act as if there were no profile.
		FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("usefulData", 0);
		out.write("not a profile".getBytes());
		out.close();
		start = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(start.get().findViewById(R.id.world1start).isEnabled());
		assertFalse(start.get().findViewById(R.id.world21start).isEnabled());
		SettingActivity progress = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("总分0", text(progress, R.id.test1));
		assertEquals(0, Robolectric.buildActivity(RewardActivity.class).setup().get().getListView()
				.getAdapter().getCount());
	}
}
