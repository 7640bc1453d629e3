/*
 * Builds the start screen. It records the display size into ConstantUtil and places the bubble
 * view beneath the buttons. Each world button opens WorldActivity with its world code as the
 * WorldChoose extra, and two more buttons open the reward and setting screens. On Android 6 and
 * later it requests the microphone if not yet granted. Each resume rereads the saved profile's
 * unlock count to enable world buttons, and destroy stops the bubble view's thread.
 */
package com.game.cryfish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.game.common.BaseGet;
import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqStartView;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

/**
 * 开始界面：气泡背景上的各区域、称号与进度入口
 */
public class MainActivity extends Activity {

	/** 各区域代号，按解锁顺序 **/
	private static final int[] WORLDS = { 1, 21, 22, 23, 3 };
	/**
	 * Same order as WORLDS, so index i of both arrays names one world.
	 */
	private static final int[] WORLD_BTNS = { R.id.world1start, R.id.world21start,
			R.id.world22start, R.id.world23start, R.id.world3start };

	DyqStartView startView;
	Button[] worldBtn = new Button[WORLDS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Set before the bubble view is created, so code built after this point reads the real
		// display size instead of the 480 by 800 default.
		ConstantUtil.SCREEN_WIDTH = dm.widthPixels;
		ConstantUtil.SCREEN_HEIGHT = dm.heightPixels;

		startView = new DyqStartView(this);
		((FrameLayout) findViewById(R.id.viewstart)).addView(startView, 0);//气泡在按钮之下

		for (int i = 0; i < WORLDS.length; i++) {
			// Copied into a final local because the anonymous listener can't capture the changing
			// loop index.
			final int world = WORLDS[i];
			worldBtn[i] = (Button) findViewById(WORLD_BTNS[i]);
			worldBtn[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this, WorldActivity.class);
					intent.putExtra("WorldChoose", world);
					startActivity(intent);
				}
			});
		}
		findViewById(R.id.toReward).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, RewardActivity.class));
			}
		});
		findViewById(R.id.toSet).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SettingActivity.class));
			}
		});

		// RecordThread需要麦克风
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// The answer arrives asynchronously, and nothing in this class waits for it.
			requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 游戏中解锁的区域，回到此处即开放
		int unlock = 0;
		// Any failure, such as no file yet, unreadable bytes or a wrong type, is caught and leaves
		// unlock at 0, so only the first world opens.
		try (FileInputStream fin = openFileInput("usefulData")) {
			ObjectInputStream cin = new ObjectInputStream(fin);
			// The cast is unchecked; a stored object of another type throws and lands in the same
			// catch.
			@SuppressWarnings("unchecked")
			BaseGet got = ((HashMap<String, BaseGet>) cin.readObject()).get("unlock");
			if (got != null) {
				unlock = got.key;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 第一个区域始终开放，其后第i个在解锁数达到i时开放
		for (int i = 1; i < WORLDS.length; i++) {
			// For example, unlock 2 enables indices 1 and 2 (worlds 21 and 22) and disables 23 and
			// 3.
			worldBtn[i].setEnabled(unlock >= i);
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the bubble thread's run flag so that thread ends once the screen is destroyed.
		startView.thread.setFlag(false);
		super.onDestroy();
	}
}
