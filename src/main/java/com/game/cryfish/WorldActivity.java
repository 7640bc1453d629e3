/*
 * Runs one game session in a chosen world. onCreate loads the saved map of BaseGet values from the
 * private file "usefulData", fills in defaults, sets the guide and network flags, then posts
 * SHOW_VIEW to myHandler. That handler shows a ProcessView and builds the DyqMoveView on its own
 * Looper thread, and a later SHOW_RUN_VIEW message swaps it in through toGameView. Game events
 * reach myHandler as message codes: level up, charge ready, and death by attack or pollution,
 * where the score is settled through ScoreFactory, userData is saved and a result dialog appears.
 * Touch deltas move the lead role, onPause and onResume toggle the pause flags of sv's moveDt,
 * frameDt and fireDt, and onDestroy stops and joins them and quits the Looper.
 */
package com.game.cryfish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.common.BaseGet;
import com.game.common.ConstantUtil;
import com.game.common.GameResult;
import com.game.cryfish.action.DyqMoveView;
import com.game.cryfish.action.ProcessView;
import com.game.cryfish.action.ScoreFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import net.youmi.android.spot.SpotDialogListener;
import net.youmi.android.spot.SpotManager;

public class WorldActivity extends Activity {
	
	/**
	 * One map shared by every handler branch: loaded once in onCreate and written back whole by
	 * saveUserData. Keys are strings such as "world" + worldChoose + "level", and each value's key
	 * field holds the number.
	 */
	public HashMap<String,BaseGet> userData ;//存放游戏资料
	
	public String worldName = "";//所去的位面
	/**
	 * Read from the intent extra "WorldChoose", default 1. toGameView names only 1, 3, 21, 22 and
	 * 23; any other value leaves worldName empty.
	 */
	public int worldChoose;//所去的位面代号
	public int startLevel = 0;//开始关卡
	/**
	 * Raised by SHOW_NEXT_LEVEL up to 9, and 9 is displayed as the top level.
	 */
	public int nowLevel = 0;//当前关卡
	/**
	 * -1 in both coordinates means no gesture is being tracked; onTouchEvent stores the first
	 * point and then moves by deltas.
	 */
	public float touchX;//触屏事件x坐标
	public float touchY;//触屏事件y坐标
	
	public ImageView cryguide;//充电引导
	public ImageButton cryBtn;
	RelativeLayout viewContainer;
	
	public boolean isPollutionGuide=false;//是否出现水域提示
	public boolean isPopGuide=false;//是否出现攻击机提示
	
	public boolean isLiveGuide=false;//是否出现生存导航提示
	
	public ProcessView processView;//过程界面
	public DyqMoveView sv;//游戏界面
	/**
	 * Written on the builder thread and read on the UI thread in onDestroy, which is why it is
	 * volatile.
	 */
	volatile Looper svLooper;//构建游戏界面的线程的Looper，onDestroy时退出
	
	public ScoreFactory scoreFactory;//计分器
	
	public boolean isOnNet=false;//网络连接状态
	
	AlertDialog alertdie;//死亡退出窗体

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_world);
		
		viewContainer = (RelativeLayout) findViewById(R.id.viewcontainer);
		cryBtn = (ImageButton)findViewById(R.id.cry_btn);
		cryguide = (ImageView)findViewById(R.id.cryguide);
		
		cryBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks do nothing until sv and its leadingRole exist; after one use the button
				// stays disabled until SHOW_CRY_BTN enables it again.
				if(sv!=null){
					if(sv.leadingRole!=null){
						//触发大招
						sv.leadingRole.startBigWeapon();
						cryBtn.setEnabled(false);
						// Once this entry is 1, SHOW_CRY_BTN stops showing the guide image.
						userData.put("fristnbstate", new BaseGet(1));//记录已使用过大招
						cryguide.setVisibility(View.INVISIBLE);// 不需要导航标识
					}
				}
			}
		});
		// Starts hidden and disabled: SHOW_RUN_VIEW makes it visible and SHOW_CRY_BTN enables it.
		cryBtn.setEnabled(false);
		cryBtn.setVisibility(View.INVISIBLE);//初始不显示
		cryguide.setVisibility(View.GONE);
		touchX = -1;
		touchY = -1;
		//用户分数信息默认
		worldChoose = getIntent().getIntExtra("WorldChoose", 1);
		// getUserData returns an empty map on any read failure, so the defaults below must create
		// "sumcode" and "time" before ScoreFactory reads their key fields.
		userData = getUserData();
		if(userData.get("sumcode")==null){
			userData.put("sumcode", new BaseGet());
		}
		if(userData.get("time")==null){
			userData.put("time", new BaseGet());
		}
		scoreFactory = new ScoreFactory(userData.get("time").key,userData.get("sumcode").key,this);
		
		// For every guide flag a missing entry counts the same as zero. For "fristfire" the attack
		// hint stays on below 10, e.g. a stored 9 still sets isPopGuide.
		if(userData.get("fristlive")==null||userData.get("fristlive").key==0){
			isLiveGuide = true;
		}
		
		if(userData.get("fristfire")==null||userData.get("fristfire").key<10){//判断是否需要攻击提示
			isPopGuide = true;
		}
		
		if(userData.get("fristexpose")==null||userData.get("fristexpose").key==0){//判断是否需要水域提示
			isPollutionGuide = true;
		}
		
		//网络连接状态
		ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so isOnNet then stays
		// false.
		if(info!=null&&info.isConnected()){
			isOnNet=true;
		}
		
		//显示过图等界面
		myHandler.sendEmptyMessage(SHOW_VIEW);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.world, menu);
		return true;
	}
	
	@Override  
	protected void onPause() {
		//继而暂停播放引擎
		if(sv!=null){
			// Each flag is set behind its own null check because any of the three may not exist
			// yet while the view is still being built.
			if(sv.moveDt!=null){
				sv.moveDt.isPause=true;
			}
			if(sv.frameDt!=null){
				sv.frameDt.isPause=true;
			}
			if(sv.fireDt!=null){
				sv.fireDt.isPause=true;
			}
		}
		super.onPause();
	}  
	
	@Override  
    protected void onResume() {
		super.onResume();
		// 恢复播放引擎
		if (sv != null) {
			// The dialog appears only when all three exist and at least one is paused. It cannot
			// be cancelled, so the game stays paused until the player picks continue or exit.
			if (sv.moveDt != null && sv.frameDt != null && sv.fireDt != null) {
				if (sv.moveDt.isPause || sv.frameDt.isPause|| sv.fireDt.isPause) {
					AlertDialog alert = new AlertDialog.Builder(this).create();
					alert.setCancelable(false);
					alert.setIcon(R.drawable.menuclr);
					alert.setTitle("提示");
					alert.setMessage("是否继续");
					alert.setButton(DialogInterface.BUTTON_POSITIVE, "继续",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (sv != null) {
								if (sv.moveDt != null) {
									sv.moveDt.isPause = false;
								}
								if (sv.frameDt != null) {
									sv.frameDt.isPause = false;
								}
								if (sv.fireDt != null) {
									sv.fireDt.isPause = false;
								}
							}else{
								// If sv is gone by the time continue is pressed, the activity
								// finishes instead of resuming.
								finish();
							}
						}
					});
					alert.setButton(DialogInterface.BUTTON_NEGATIVE, "退出",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					alert.show();
				}
			}
		}
	}
	
	
	
	 @Override  
    protected void onDestroy() {
		 if(sv!=null){
			 
				sv.moveDt.isRun = false;
				sv.frameDt.isRun = false;
				sv.fireDt.isRun = false;
		 
				// Each worker in turn (moveDt, frameDt, fireDt, then recordDt) has isRun cleared
				// and is joined, retrying after an interrupt, so the UI thread waits until that
				// thread ends.
				boolean retry = true;
				if(sv.moveDt!=null){
					sv.moveDt.isRun = false;
				}
				while(retry){
					try{
						sv.moveDt.join();
						retry = false;
					}catch(InterruptedException e){
						
					}
				}
				 
				retry = true;
				if(sv.frameDt!=null){
					sv.frameDt.isRun = false;
				}
				while(retry){
					try{
						sv.frameDt.join();
						retry = false;
					}catch(InterruptedException e){
						
					}
				}
				retry = true;
				if(sv.fireDt!=null){
					sv.fireDt.isRun = false;
				}
				while(retry){
					try{
						sv.fireDt.join();
						retry = false;
					}catch(InterruptedException e){
						
					}
				}
				
				retry = true;
				if(sv.recordDt!=null){
					sv.recordDt.isRun = false;
				}
				// recordDt may be null, so the loop condition checks it. After the join, ar has
				// release() called on it and is cleared.
				while(retry && sv.recordDt!=null){
					try{
						if(sv.recordDt!=null){
							sv.recordDt.join();
							retry = false;
							if(sv.recordDt.ar!=null){
								sv.recordDt.ar.release();
								sv.recordDt.ar=null;
							}
						}
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				 }
				
				// References are dropped only after all joins have returned.
				sv.moveDt = null;
				sv.frameDt = null;
				sv.fireDt = null;
				sv.recordDt = null;
				sv = null;
		 }
		 // Quitting the Looper lets Looper.loop() return on the builder thread so that thread can
		 // end.
		 if(svLooper!=null){
			 svLooper.quit();
		 }
		 super.onDestroy();
	 }
	
	 @Override  
	    public boolean onTouchEvent(MotionEvent event) {
		 //落点初次
		 if (touchX == -1 && touchY == -1) {
			 // The first event of a gesture only records the point. Example: down at (100,200),
			 // then move to (130,190), gives move(30, -10, 1).
			 touchX = event.getX();
			 touchY = event.getY();
		 } else {// 执行左右移动操作
			 if(sv!=null){
				 if(sv.leadingRole!=null){
					 sv.leadingRole.move(event.getX() - touchX, event.getY() - touchY, 1);
					 touchX = event.getX();
					 touchY = event.getY();
				 }
			 }
		 }
		 //松开或取消初次
		 if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Resetting on up or cancel keeps the next gesture from jumping by the distance
			// between two separate touches.
			touchX = -1;
			touchY = -1;
		 }
		 return true;
	 }
	    
	 /**
	 * 开始冒险（区域生成）
	 */
	protected void toGameView() {
		// Called from SHOW_RUN_VIEW, after the builder thread has assigned sv.
		switch (worldChoose) {
		case 1:
			worldName = getResources().getString(R.string.world1);
			break;
		case 3:
			worldName = getResources().getString(R.string.world3);
			break;
		case 21:
			worldName = getResources().getString(R.string.world21);
			break;
		case 22:
			worldName = getResources().getString(R.string.world22);
			break;
		case 23:
			worldName = getResources().getString(R.string.world23);
			break;	
		default:
			break;
		}
		// A world with no saved level starts at 1.
		if (userData.get("world" + worldChoose + "level") == null) {
			userData.put("world" + worldChoose + "level", new BaseGet(1));
		}
		
		String level = "level " + userData.get("world" + worldChoose + "level").key;
		startLevel = userData.get("world" + worldChoose + "level").key;
		nowLevel = startLevel;
		// The saved level 9 is shown as "level TOP".
		if(level.equals("level 9")){
			level="level TOP";
		}
		
		if(sv!=null){
			if(sv.moveDt!=null){
				if(sv.moveDt.storyChoose!=null){
					// init() is called on storyChoose only when sv, moveDt and storyChoose all
					// exist.
					sv.moveDt.storyChoose.init();
				}
			}	
		}
		
		Toast toast = Toast.makeText(getApplicationContext(), "你已进入" + worldName + "冒险，难度：" + level, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
		
		// The loading view is replaced by the game view in the same container.
		viewContainer.removeView(processView);
		viewContainer.addView(sv);
		
	}
	  
    
	/**
	 * Values of Message.what that myHandler's branches test.
	 */
	public static final int GAME_OVER = 1;
	public static final int SHOW_CRY_BTN = 2;
	public static final int SHOW_POP_STOP = 3;
	public static final int GAME_OVER_POLLUTE = 4;
	public static final int SHOW_VIEW = 6;
	public static final int SHOW_RUN_VIEW = 7;
	public static final int DIALOG_WARM_EXIT = 8;
	public static final int SHOW_NEXT_LEVEL = 9;
	//信息处理器
	 public Handler myHandler = new Handler() {  
	        // A Handler made with no Looper argument binds to the thread that creates it. This
	        // field is set while the activity is constructed, so these branches run on the UI
	        // thread.
	        public void handleMessage(Message msg) {
	        	//游戏死亡，弹出结算界面
	        	if(msg.what==GAME_OVER){
	        		//结算
	        		GameResult getInGame = scoreFactory.finish();
	        		//存储资料
	        		saveUserData(userData);
	        		//显示窗体
	        		LayoutInflater factory = 
							LayoutInflater.from(WorldActivity.this);
					final View resultView = factory.inflate(R.layout.result, null);
					TextView showScore = (TextView)resultView.findViewById(R.id.showscore);
					TextView showRate = (TextView)resultView.findViewById(R.id.showrate);
					TextView showGet = (TextView)resultView.findViewById(R.id.showget);
					int menuShow = R.drawable.menuclr;
	        		// A new high score turns the score text red and uses the high-score icon.
	        		if(getInGame.isHighest){
	        			showScore.setTextColor(Color.RED);
	        			showScore.setText(getInGame.score+"（新纪录）");
	        			menuShow = R.drawable.iconhighscore;
	        		}else{
	        			showScore.setText(getInGame.score+"");
	        		}
	        		showRate.setText(getInGame.rate+"%");
	        		// Shows getNew with unLock appended directly after it.
	        		showGet.setText(String.valueOf(getInGame.getNew)+getInGame.unLock);
	        		
					alertdie = new AlertDialog.Builder(WorldActivity.this).create();
					alertdie.setCancelable(false);
					alertdie.setIcon(menuShow);
					alertdie.setTitle("提示");
					alertdie.setMessage("在众多奇怪生物的围攻下，你失败了!");
					alertdie.setView(resultView);
					alertdie.setButton(DialogInterface.BUTTON_POSITIVE,"确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							finish();
						}
					});
					alertdie.setButton(DialogInterface.BUTTON_NEGATIVE,"充电中",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							sv.recovery();
						}
					});
					alertdie.show();
					// This has to follow show(), because AlertDialog.getButton returns null before
					// the dialog is shown. The revive button starts disabled.
					alertdie.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
					
					// If the ad shows, the negative button becomes "继续" and is enabled so the
					// player can call sv.recovery(). If it fails, the button is relabelled "充电失败"
					// and stays disabled.
					SpotManager.getInstance(WorldActivity.this).showSpotAds(
							WorldActivity.this, new SpotDialogListener() {// 插件展示响应

								/**
								 * 插播广告展示成功回调
								 */
								@Override
								public void onShowSuccess() {
									Log.i("YoumiAdDemo", "展示成功");
									alertdie.getButton(DialogInterface.BUTTON_NEGATIVE).setText("继续");
									alertdie.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
								}

								/**
								 * 插播广告展示失败回调
								 */
								@Override
								public void onShowFailed() {
									Log.i("YoumiAdDemo", "展示失败");
									alertdie.getButton(DialogInterface.BUTTON_NEGATIVE).setText("充电失败");
								}

								/**
								 * 插播广告关闭回调
								 */
								@Override
								public void onSpotClosed() {
									Log.e("YoumiAdDemo", "插屏关闭");
								}
							});
	        		
	        	}else if(msg.what==SHOW_CRY_BTN){
	        		//显示充电成功
	        		Toast toast = Toast.makeText(getApplicationContext(),R.string.cry_ready,Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
					cryBtn.setEnabled(true);
	        		// The guide image appears only while "fristnbstate" is missing or 0.
	        		if(userData.get("fristnbstate")==null||userData.get("fristnbstate").key==0){
	        			cryguide.setVisibility(View.VISIBLE);//需要导航标识
	        		}
	        	}else if(msg.what==SHOW_POP_STOP){
	        		Toast toast = Toast.makeText(getApplicationContext(),scoreFactory.sayOutGoal,Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
					// Alpha 100 out of 255 makes the toast background partly transparent.
					toast.getView().getBackground().setAlpha(100);
					
					LinearLayout toastView= (LinearLayout) toast.getView();
					ImageView imageCodeProject=new ImageView(getApplicationContext());
					imageCodeProject.setImageResource(R.drawable.menuget);
					// Index 0 puts the image before the toast's text.
					toastView.addView(imageCodeProject,0);
					
					toast.show();
	        		
	        	}else if(msg.what==DIALOG_WARM_EXIT){
					// A microphone warning whose only button finishes the activity.
					AlertDialog alert = new AlertDialog.Builder(WorldActivity.this).create();
            		alert.setIcon(R.drawable.enemy6);
            		alert.setTitle("呜呜！哑了~~");
            		alert.setMessage("请检查mic工作状态（白话版：程序员说~实在不行你重启一下手机试试！！）");
            		alert.setButton(DialogInterface.BUTTON_POSITIVE,"确定",new DialogInterface.OnClickListener(){
            			public void onClick(DialogInterface dialog,int which){
            				finish();
            			}
            		});
            		alert.show();
	        		
				}else if(msg.what==SHOW_VIEW){
					// Drops any earlier ProcessView reference before a new one is added.
					if(processView!=null){
						processView=null;
					}
					processView = new ProcessView(WorldActivity.this);
					viewContainer.addView(processView);
					// DyqMoveView is built off the UI thread. The thread gets a Looper first, and
					// Looper.loop() keeps it running after construction until onDestroy quits it.
					new Thread(){
	        			public void run(){
	        				Looper.prepare();
	        				svLooper = Looper.myLooper();
	        				// sv is assigned on this thread but read on the UI thread by the click
	        				// listener, the lifecycle methods and toGameView.
	        				sv = new DyqMoveView(WorldActivity.this);
	        				Looper.loop();
	        			}
	        		}.start();
					
				}else if(msg.what==SHOW_RUN_VIEW){
					
					cryBtn.setVisibility(View.VISIBLE);//显示大招图标
					//底部高度设定
					ConstantUtil.SCREEN_HEIGHT = viewContainer.getHeight();
					toGameView();
					
				}else if(msg.what==SHOW_NEXT_LEVEL){
					// Example: nowLevel 8 becomes 9 and the toast shows "top". At 9 the else
					// branch shows the final toast and the level stays unchanged. addNum(1) is
					// called on the saved level entry, but in this code the file is written only
					// by the two game-over branches.
					if(nowLevel<9){
						nowLevel = nowLevel + 1;
						sv.moveDt.storyChoose.init();
						userData.get("world" + worldChoose + "level").addNum(1);
						String show = worldName+"LEVEL" + nowLevel ;
						if( nowLevel==9){
							show = worldName+"LEVEL" + "top" ;
						}
						Toast toast = Toast.makeText(getApplicationContext(), show, Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
						
						LinearLayout toastView= (LinearLayout) toast.getView();
						ImageView imageCodeProject=new ImageView(getApplicationContext());
						imageCodeProject.setImageResource(R.drawable.menuset);
						toastView.addView(imageCodeProject,0);
						
						toast.show();
					}else{
						Toast toast = Toast.makeText(getApplicationContext(), "你主宰了区域：" + worldName,
							Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
						
						LinearLayout toastView= (LinearLayout) toast.getView();
						ImageView imageCodeProject=new ImageView(getApplicationContext());
						imageCodeProject.setImageResource(R.drawable.lastmenu);
						toastView.addView(imageCodeProject,0);
						
						toast.show();
					}
					//重置血值
					if(sv!=null){
						// Both branches reset blood to 100 and the world pollution to 0 when sv
						// exists.
						sv.leadingRole.blood = 100;
						scoreFactory.polutionInWorld = 0;
					}
					
				}else if(msg.what==GAME_OVER_POLLUTE){
					//结算
	        		GameResult getInGame = scoreFactory.finish();
	        		//存储资料
	        		saveUserData(userData);
	        		//显示窗体
	        		LayoutInflater factory = 
							LayoutInflater.from(WorldActivity.this);
					final View resultView = factory.inflate(R.layout.result, null);
					TextView showScore = (TextView)resultView.findViewById(R.id.showscore);
					TextView showRate = (TextView)resultView.findViewById(R.id.showrate);
					TextView showGet = (TextView)resultView.findViewById(R.id.showget);
					// Unlike GAME_OVER, this path does not check isHighest, and it uses the
					// pollution icon.
					showScore.setText(getInGame.score+"");
	        		showRate.setText(getInGame.rate+"%");
	        		showGet.setText(String.valueOf(getInGame.getNew)+getInGame.unLock);
	        		
					alertdie = new AlertDialog.Builder(WorldActivity.this).create();
					alertdie.setCancelable(false);
					alertdie.setIcon(R.drawable.pollutemenu);
					alertdie.setTitle("提示");
					alertdie.setMessage("水域污染超标，你失败了!");
					alertdie.setView(resultView);
					alertdie.setButton(DialogInterface.BUTTON_POSITIVE,"确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							finish();
						}
					});
					alertdie.setButton(DialogInterface.BUTTON_NEGATIVE,"充电中",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							sv.recovery();
						}
					});
					alertdie.show();
					alertdie.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
					SpotManager.getInstance(WorldActivity.this).showSpotAds(
							WorldActivity.this, new SpotDialogListener() {// 插件展示响应

								/**
								 * 插播广告展示成功回调
								 */
								@Override
								public void onShowSuccess() {
									Log.i("YoumiAdDemo", "展示成功");
									alertdie.getButton(DialogInterface.BUTTON_NEGATIVE).setText("继续");
									alertdie.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
								}

								/**
								 * 插播广告展示失败回调
								 */
								@Override
								public void onShowFailed() {
									Log.i("YoumiAdDemo", "展示失败");
									alertdie.getButton(DialogInterface.BUTTON_NEGATIVE).setText("充电失败");
								}

								/**
								 * 插播广告关闭回调
								 */
								@Override
								public void onSpotClosed() {
									Log.e("YoumiAdDemo", "插屏关闭");
								}
							});
					
				}
	            
	         }  
	    };
	    
	    
		/**
		 * 获取资料
		 */
		private HashMap<String, BaseGet> getUserData() {
			HashMap<String, BaseGet> fileMap;
			// try-with-resources closes the stream. Any exception, such as a missing file on first
			// run, yields an empty map.
			try (FileInputStream fin = this.openFileInput("usefulData")) {
				ObjectInputStream cin = new ObjectInputStream(fin);
				fileMap = (HashMap<String, BaseGet>) cin.readObject();
			} catch (Exception e) {
				e.printStackTrace();
				fileMap = new HashMap<String, BaseGet>();
			}
			return fileMap;
		}

		/**
		 * 存储资料
		 */
		public void saveUserData(HashMap<String, BaseGet> userData) {
			// MODE_PRIVATE replaces the whole file. Failures are only printed, so the game carries
			// on without the saved progress.
			try (FileOutputStream fout = this.openFileOutput("usefulData", Activity.MODE_PRIVATE)) {
				ObjectOutputStream cout = new ObjectOutputStream(fout);
				cout.writeObject(userData);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

}
