package com.game.cryfish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.common.BaseGet;
import com.game.cryfish.action.DyqMoveView;
import com.game.cryfish.action.WorldStoryBase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Runs the app in its host as a player would: from the launcher into a world, with a microphone
 * that hears what the test says and a surface that really draws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { LegacyToastShadow.class, SurfaceShadow.class })
public abstract class GameTest {
	/** The microphone: mean absolute sample of what it hears, one read every 20 ms. */
	public static class Mic implements ShadowAudioRecord.AudioRecordSource {
		public volatile int level = 30;

		@Override
		public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts,
				boolean isBlocking) {
			for (int i = 0; i < sizeInShorts; i++) {
				audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? level : -level);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			return sizeInShorts;
		}
	}

	protected final Mic mic = new Mic();
	protected ActivityController<MainActivity> start;
	protected ActivityController<WorldActivity> world;

	@Before
	public void hearMic() {
		ShadowAudioRecord.setSource(mic);
	}

	@After
	public void leave() {
		if (world != null) {
			world.pause().stop().destroy();
		}
		if (start != null) {
			start.pause().stop().destroy();
		}
		ShadowAudioRecord.clearSource();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}

	protected static FakeSurfaceHolder holder(SurfaceView view) {
		return ((SurfaceShadow) Shadow.extract(view)).getFakeSurfaceHolder();
	}

	protected static void surfaceCreated(SurfaceView view) {
		FakeSurfaceHolder h = holder(view);
		for (SurfaceHolder.Callback cb : h.getCallbacks()) {
			cb.surfaceCreated(h);
		}
	}

	protected static void surfaceDestroyed(SurfaceView view) {
		FakeSurfaceHolder h = holder(view);
		for (SurfaceHolder.Callback cb : h.getCallbacks()) {
			cb.surfaceDestroyed(h);
		}
	}

	protected static void saveProfile(HashMap<String, BaseGet> data) throws Exception {
		ObjectOutputStream out = new ObjectOutputStream(
				RuntimeEnvironment.getApplication().openFileOutput("usefulData", 0));
		out.writeObject(data);
		out.close();
	}

	@SuppressWarnings("unchecked")
	protected static HashMap<String, BaseGet> loadProfile() throws Exception {
		ObjectInputStream in = new ObjectInputStream(
				RuntimeEnvironment.getApplication().openFileInput("usefulData"));
		return (HashMap<String, BaseGet>) in.readObject();
	}

	/**
	 * Stops the game loop between ticks, with no spawns or auto-fire, so that the test sets the
	 * scene; release lets it run again.
	 */
	protected static void hold(DyqMoveView sv) throws InterruptedException {
		sv.moveDt.isPause = true;
		Thread.sleep(200);
		sv.recordDt.isaskfire = false;
		WorldStoryBase story = sv.moveDt.storyChoose;
		story.enemyNum = 0;
		story.exposeBagNum = 0;
		story.countBlockN = 100000;
		story.countLeaderFireN = 100000;
		sv.enemyRow.clear();
		sv.blockRow.clear();
		sv.exposeBag.clear();
		sv.Bollets.clear();
	}

	protected static void release(DyqMoveView sv) {
		sv.moveDt.isPause = false;
	}

	/**
	 * Starts the launcher, taps a world's button and waits for the game view; the game loop is
	 * held from its start.
	 */
	protected WorldActivity enter(int buttonId) throws Exception {
		start = Robolectric.buildActivity(MainActivity.class).setup();
		start.get().findViewById(buttonId).performClick();
		Intent intent = shadowOf(start.get()).getNextStartedActivity();
		world = Robolectric.buildActivity(WorldActivity.class, intent).setup();
		final WorldActivity act = world.get();
		await(() -> act.sv != null);
		hold(act.sv);
		// the loading view asks for the game view once it has drawn a full bar
		SurfaceShadow loading = (SurfaceShadow) Shadow.extract(act.processView);
		surfaceCreated(act.processView);
		await(() -> loading.frames > 0);
		surfaceDestroyed(act.processView);
		idle();
		hold(act.sv);
		return act;
	}
}
