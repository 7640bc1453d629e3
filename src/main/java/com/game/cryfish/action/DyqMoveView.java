/*
 * Sets up and paints the game's main screen. The constructor builds paints, the drawing, movement
 * and fire threads, and the player at the screen centre. It loads the bitmaps for the chosen world
 * into static fields of the object classes, builds four status boxes, and starts the threads only
 * when the recording thread's ar is not null. onDraw, reached through repaint, fills a background
 * tinted by world and level, then draws the status boxes, guide labels, score, player and every
 * entity list in a fixed order. surfaceDestroyed sets the pause flags and recovery resets state to
 * continue play.
 */
package com.game.cryfish.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.common.ConstantUtil;
import com.game.cryfish.R;
import com.game.cryfish.WorldActivity;
import com.game.cryfish.object.Block;
import com.game.cryfish.object.BossBullet;
import com.game.cryfish.object.BossEnemy;
import com.game.cryfish.object.Bullet;
import com.game.cryfish.object.DieEnemy;
import com.game.cryfish.object.Enemy;
import com.game.cryfish.object.ExposeBag;
import com.game.cryfish.object.LabelFactory;
import com.game.cryfish.object.MySelf;
import com.game.cryfish.object.ShowBoxBase;
import com.game.cryfish.object.ShowBoxColor;
import com.game.cryfish.object.ShowBoxLife;
import com.game.cryfish.object.ShowBoxPollution;
import com.game.cryfish.object.ShowBoxPower;
import com.game.cryfish.object.ShowBoxRate;
import com.game.cryfish.object.ShowLabel;
import com.game.cryfish.object.ShowNum;
import com.game.cryfish.object.ShowScore;

import java.util.ArrayList;

/**
 * 主画面
 */
public class DyqMoveView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Built in initThread and started at the end of the constructor. surfaceDestroyed sets its
	 * isPause flag.
	 */
	public DrawThread frameDt;//绘制线程			
	public CtrlTread moveDt;//运动控制线程
	/**
	 * Created in the constructor after the other threads. A null ar on it keeps every thread from
	 * starting.
	 */
	public RecordThread recordDt;
	public FireThread fireDt;
	public WorldActivity activity;
	Paint paint;
	/**
	 * Set to true by the constructor and not changed anywhere in this class.
	 */
	public boolean isCommonState;
	
	/**
	 * The entity lists below are public and read in full by onDraw each frame. The order of the
	 * loops there sets which kind is painted on top.
	 */
	public ArrayList<Bullet> Bollets=new ArrayList<Bullet>();
	public ArrayList<BossBullet> BossBullets=new ArrayList<BossBullet>();
	public ArrayList <Enemy> enemyRow=new ArrayList <Enemy>();
	public ArrayList <BossEnemy> bossEnemyRow=new ArrayList <BossEnemy>();
	public ArrayList <Block> blockRow=new ArrayList <Block>();
	public ArrayList <DieEnemy> dieEnemyRow=new ArrayList <DieEnemy>();
	public ArrayList <ExposeBag> exposeBag=new ArrayList <ExposeBag>();
	public boolean isShowingLiveGuide=false,
			isShowingPolluteGuide=false,
			isShowingPopGuide=false;
	
	/**
	 * Created in the constructor before the bitmaps load, because initBitmap writes its bitmapa,
	 * bitmapb, bitmapc, weapona and weaponb fields.
	 */
	public MySelf leadingRole;
	/**
	 * Four status boxes, drawn at the top of each frame with the player's blood and power and the
	 * score factory's colour and pollution values.
	 */
	ShowBoxBase lifeBox;
	ShowBoxBase colorBox;
	ShowBoxBase powerBox;
	ShowBoxBase pollutionBox;
	public DyqMoveView(WorldActivity activity) {		
		super(activity);
		// The loading view's progress goes up by 20 at four points here and once more inside
		// initBitmap1, initBitmap2 or initBitmap3. For worlds 1, 3, 21, 22 and 23 that totals 100.
		activity.processView.process+=20;
		this.activity=activity;
		isCommonState=true;
		// Registering the callback is what lets surfaceDestroyed pause the threads when the
		// surface goes away.
		this.getHolder().addCallback(this); 
		initPaint();
		initThread();		
		activity.processView.process+=20;
		// The player starts at the screen centre. On a 480×800 screen that is (240.0, 400.0).
		leadingRole= new MySelf(ConstantUtil.SCREEN_WIDTH*0.5f, ConstantUtil.SCREEN_HEIGHT*0.5f
				, this);
		activity.processView.process+=20;
		
		// The world's bitmaps must load before the status boxes are built. Two of the boxes read
		// ShowBoxLife.showLabel's height, and initBitmap sets that field. World 2 is split into
		// routes 21, 22 and 23, which share initBitmap2.
		switch(activity.worldChoose){
		case 1:initBitmap1();
			break;
		case 3:initBitmap3();
			break;
		case 21:initBitmap21();
			break;	
		case 22:initBitmap22();
			break;
		case 23:initBitmap23();
			break;
		}		
		// Life and power take UINT_SIZE/2 and SCREEN_WIDTH/2 as their first two arguments. Colour
		// and pollution take SCREEN_WIDTH/2 and SCREEN_WIDTH-UINT_SIZE/2, so each pair splits the
		// width at its middle.
		lifeBox=new ShowBoxLife(
				ConstantUtil.UINT_SIZE/2,ConstantUtil.SCREEN_WIDTH/2,
				ConstantUtil.UINT_SIZE/2,100,
				this);
		colorBox=new ShowBoxColor(
				ConstantUtil.SCREEN_WIDTH/2,
				ConstantUtil.SCREEN_WIDTH-ConstantUtil.UINT_SIZE/2,
				ConstantUtil.UINT_SIZE/2,0,
				this);
		// The third argument adds the life label's bitmap height to UINT_SIZE/2, so power and
		// pollution sit one label height below life and colour.
		powerBox=new ShowBoxPower(
				ConstantUtil.UINT_SIZE/2,ConstantUtil.SCREEN_WIDTH/2,
				ConstantUtil.UINT_SIZE/2+ShowBoxLife.showLabel.getHeight(),0,
				this);
		pollutionBox=new ShowBoxPollution(
				ConstantUtil.SCREEN_WIDTH/2,
				ConstantUtil.SCREEN_WIDTH-ConstantUtil.UINT_SIZE/2,
				ConstantUtil.UINT_SIZE/2+ShowBoxLife.showLabel.getHeight(),0,
				this);
		// The run flags are set before start so that each thread's loop sees true from its first
		// check.
		moveDt.isRun=true;
		frameDt.isRun=true;
		fireDt.isRun=true;
		recordDt=new RecordThread(activity);
		
		// Only recordDt is checked. When its ar is null, no thread starts, including recordDt
		// itself.
		if(recordDt.ar!=null){
			recordDt.start();
			moveDt.start();
			frameDt.start();
			fireDt.start();
		}
		activity.processView.process+=20;
	}
	@Override
	public void onDraw(Canvas canvas){
		// repaint passes whatever lockCanvas returned, which can be null, so a null canvas skips
		// the whole frame.
		if(canvas!=null){
			switch(activity.worldChoose){			
			// The background darkens or shifts with nowLevel in steps of 20 per level. In world 1
			// at level 2 the colour is ARGB(255,180,180,220).
			case 1:canvas.drawARGB(255,220-activity.nowLevel*20,
					220-activity.nowLevel*20,220);
				break;
			case 3:canvas.drawARGB(255,0,200,
					200-activity.nowLevel*20);
				break;
			// In world 21 the red channel rises with the level instead. At level 2 it is 115, with
			// green 80 and blue 220.
			case 21:canvas.drawARGB(255,activity.nowLevel*20+75, 80,
					220);
				break;
			case 22:canvas.drawARGB(255,200,200-activity.nowLevel*20,
					30);
				break;
			case 23:canvas.drawARGB(255,50,200,
					activity.nowLevel*20+50);
				break;
			}
			
			// The status boxes are drawn right after the background, so every sprite drawn later
			// can cover them.
			this.lifeBox.onDraw(canvas,leadingRole.blood);
			this.colorBox.onDraw(canvas,
					activity.scoreFactory.sameColorNum,activity.scoreFactory.colorLastEnemy);
			this.powerBox.onDraw(canvas,leadingRole.power); 
			// Pollution is cast to int before drawing, so the box gets a whole number.
			this.pollutionBox.onDraw(canvas,(int)activity.scoreFactory.polutionInWorld);
			LabelFactory.checkGuideLabel(this,canvas,paint);
			ShowScore.onDraw(canvas,paint
					,activity.scoreFactory.getThisScore());
			leadingRole.onDraw(canvas,paint);
			// The player's animation frame advances once per drawn frame, so its animation speed
			// follows the frame rate.
			this.leadingRole.nextFrame();
			
			// Enemies and bosses are drawn before bullets, so bullets appear on top of them.
			for(Enemy dot:enemyRow){//画敌机
				dot.onDraw(canvas);
			}	
			
			for(BossEnemy boss:bossEnemyRow){//画boss
				boss.onDraw(canvas);
			}
		
			for(Bullet smallball:Bollets){//画我发射的dan
				smallball.onDraw(canvas,paint);
			}		
			for(BossBullet bigball:BossBullets){//画boss发射的dan
				bigball.onDraw(canvas,paint);
			}
			// Dying enemies, blocks and expose bags come after all bullets, with blocks drawn over
			// dying enemies.
			for(DieEnemy dieone:dieEnemyRow){
				dieone.onDraw(canvas,paint);
			}
			for(Block gass:blockRow){
				gass.onDraw(canvas, paint);
			}
			for(ExposeBag bag:exposeBag){
				bag.onDraw(canvas, paint);
			}
			// The ShowNum singleton is drawn last and so lies above everything else in the frame.
			ShowNum.getInstance().onDraw(canvas, paint);
		}
	}
	@Override
	 public void surfaceChanged(SurfaceHolder holder, int format, int width,
	   int height) {
	 	 
	 }
	@Override
	 public void surfaceCreated(SurfaceHolder holder) {
		 // A recreated surface needs nothing here: WorldActivity.onResume asks whether to go on.
	 }
	 @Override
	 public void surfaceDestroyed(SurfaceHolder holder) { 
	 	// Only flags are set here; WorldActivity.onResume asks whether to go on.
	 	moveDt.isPause=true;
	 	frameDt.isPause=true;
	 	fireDt.isPause=true;
	 }
	 /**
	  * Draws one frame onto the surface. It locks the canvas, runs onDraw while holding the
	  * holder's monitor, and always posts a non-null canvas in finally. Any exception thrown while
	  * drawing is printed and swallowed, so the caller can go on to the next frame.
	  */
	 public void repaint(){
		 SurfaceHolder holder=this.getHolder();
			Canvas c = holder.lockCanvas();
			try{
				synchronized(holder)
				{
					onDraw(c);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(c!= null){
					holder.unlockCanvasAndPost(c);
				}		
			}
	 }
	//画笔初始化
	void initPaint(){		
		// This one shared Paint, red with antialiasing and text size 20, is passed to the player,
		// bullets and labels in onDraw.
		paint=new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setTextSize(20);
		
		// The Enemy.selfPaint slots are static, so every Enemy uses these three paints: index 0
		// red, 1 green, 2 blue. The array must already have at least three slots.
		Enemy.selfPaint[0]=new Paint();
		Enemy.selfPaint[0].setAntiAlias(true);
		Enemy.selfPaint[1]=new Paint();
		Enemy.selfPaint[1].setAntiAlias(true);
		Enemy.selfPaint[2]=new Paint();
		Enemy.selfPaint[2].setAntiAlias(true);
		
		Enemy.selfPaint[0].setColor(Color.rgb(255,0,0));
		Enemy.selfPaint[1].setColor(Color.rgb(0,255,0));
		Enemy.selfPaint[2].setColor(Color.rgb(0,0,255));
		
		ExposeBag.paintScale=new Paint();
		ExposeBag.paintScale.setAntiAlias(true);
		// Black at alpha 50 out of 255, roughly 20% opacity, stored for ExposeBag to use.
		ExposeBag.paintScale.setARGB(50,0,0,0);
	}
	//线程初始化
	void initThread(){
		// The threads are only constructed here. They receive this view and are started later in
		// the constructor.
		frameDt=new DrawThread(this);
		moveDt=new CtrlTread(this);
		fireDt=new FireThread(this);
	}
	//加载通用图片
	void initBitmap(){
		// Loads the bitmaps every world shares. All targets are static fields, so the last world
		// loaded sets them for every instance. The player's three frames are scaled to a UINT_SIZE
		// square.
		Bitmap bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.fish1_2);
		leadingRole.bitmapa=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);      
	
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.fish1_1);
		leadingRole.bitmapb=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);            
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.fish1_3);
		leadingRole.bitmapc=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.smallweapon);
		// The small weapon is scaled to twice UINT_SIZE and the big one to four times. With
		// UINT_SIZE 40 they are 80 and 160 pixels square.
		leadingRole.weapona=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE*2,ConstantUtil.UINT_SIZE*2,true);           
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.bigweapon);
		leadingRole.weaponb=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE*4,ConstantUtil.UINT_SIZE*4,true);          
		
		DieEnemy.showBitmap=new Bitmap[3];
		// The three popping frames are stored at their resource size, with no scaling.
		DieEnemy.showBitmap[0]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.popball);
		DieEnemy.showBitmap[1]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.popballexpose1);
		DieEnemy.showBitmap[2]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.popballexpose2);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.boss4);
		// The special boss image is twice BOSS_WIDTH wide and three times BOSS_HEIGHT tall.
		BossEnemy.bitmapSpacial=Bitmap.createScaledBitmap(bmp,ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT*3,true);
		
		ShowNum.bitmap=new Bitmap[4];
		ShowNum.bitmap[0]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.show3);
		ShowNum.bitmap[1]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.show5);
		ShowNum.bitmap[2]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.show7);
		ShowNum.bitmap[3]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.shownb);
		
		// The label bitmaps are not scaled. ShowBoxLife.showLabel's height is later used to place
		// the second row of status boxes.
		ShowBoxLife.showLabel=BitmapFactory.decodeResource(activity.getResources(),R.drawable.lifelabel);
		ShowBoxRate.showLabel=BitmapFactory.decodeResource(activity.getResources(),R.drawable.ratelabel);
		ShowBoxColor.showLabel=BitmapFactory.decodeResource(activity.getResources(),R.drawable.colorlabel);
		ShowBoxPollution.showLabel=BitmapFactory.decodeResource(activity.getResources(),R.drawable.pollutionlabel);
		ShowBoxPower.showLabel=BitmapFactory.decodeResource(activity.getResources(),R.drawable.powerlabel);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.guidelive);
		// Each guide label is scaled to a square three UINT_SIZE wide.
		ShowLabel.liveGuideLabel=Bitmap.createScaledBitmap(bmp, 
				ConstantUtil.UINT_SIZE*3,ConstantUtil.UINT_SIZE*3, true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.guidepollution);
		ShowLabel.polluteGuideLabel=Bitmap.createScaledBitmap(bmp, 
				ConstantUtil.UINT_SIZE*3,ConstantUtil.UINT_SIZE*3, true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.guidepop);
		ShowLabel.popGuideLabel=Bitmap.createScaledBitmap(bmp, 
				ConstantUtil.UINT_SIZE*3,ConstantUtil.UINT_SIZE*3, true);
		
		ShowScore.initBitmap(activity);
	}
	//加载第一关图片
	void initBitmap1(){
		initBitmap();
		// World 1 adds its own enemy, bullet, block and boss bitmaps on top of the shared set from
		// initBitmap.
		Bitmap bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.enemy3);
		Enemy.bitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.popball);
		// The player's bullet is a third of UINT_SIZE square. Integer division applies, so
		// UINT_SIZE 40 gives 13.
		Bullet.popBitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE/3,ConstantUtil.UINT_SIZE/3,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.bosspop);
		BossBullet.bossPopBitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
		
		activity.processView.process+=20;
		// Six block bitmaps: indices 0 to 2 use the "min" image and 3 to 5 the "max" image. Each
		// group is 1/3, 1/2 and 2/3 of the screen width and half UINT_SIZE tall. With SCREEN_WIDTH
		// 480 the widths are 160, 240 and 320.
		Block.showBitmap=new Bitmap[6];
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block2min);		
		Block.showBitmap[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[2]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block2max);		
		Block.showBitmap[3]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[4]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[5]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.boss);
		// Both boss slots hold the same image at twice BOSS_WIDTH by BOSS_HEIGHT.
		BossEnemy.bitmapBoss=new Bitmap[2];
		BossEnemy.bitmapBoss[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT,true);		
		BossEnemy.bitmapBoss[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.exposebag);
		ExposeBag.bitmap=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
	}
	//加载关联关卡图片
	void initBitmap2(){
		// The shared loader for the world 2 routes. It sets bullets, boss bullets and expose bags,
		// and leaves enemy, block and boss bitmaps to initBitmap21, 22 or 23.
		initBitmap();
		Bitmap bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.popball);
		Bullet.popBitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE/3,ConstantUtil.UINT_SIZE/3,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.bosspop);
		BossBullet.bossPopBitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
		
		activity.processView.process+=20;
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.exposebag);
		ExposeBag.bitmap=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
	}
	//加载第二关路线1图片
	void initBitmap21(){
		initBitmap2();

		// Route 21 fills both boss slots with one image, then sets its enemy and six block bitmaps
		// in the same layout as world 1.
		BossEnemy.bitmapBoss=new Bitmap[2];
		Bitmap bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.boss2);
		BossEnemy.bitmapBoss[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT,true);		
		BossEnemy.bitmapBoss[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.enemy5);
		Enemy.bitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
	
		Block.showBitmap=new Bitmap[6];
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block1min);		
		Block.showBitmap[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[2]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block1max);		
		Block.showBitmap[3]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[4]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[5]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
	}
	
	//加载第二关路线2图片
	void initBitmap22(){
		initBitmap2();
		
		// Route 22 has the same layout as route 21, loaded from its own boss and block images.
		BossEnemy.bitmapBoss=new Bitmap[2];
		Bitmap bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.bossfly);
		BossEnemy.bitmapBoss[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT,true);		
		BossEnemy.bitmapBoss[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.enemy5);
		Enemy.bitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
	
		Block.showBitmap=new Bitmap[6];
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block4min);		
		Block.showBitmap[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[2]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block4max);		
		Block.showBitmap[3]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[4]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[5]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
		
	}
	
	//加载第二关路线3图片
	void initBitmap23(){
		initBitmap2();
		
		// Route 23 is the only route that fills the two boss slots with different images. Both are
		// twice BOSS_HEIGHT tall.
		BossEnemy.bitmapBoss=new Bitmap[2];
		Bitmap bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.bossfog);
		BossEnemy.bitmapBoss[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2, ConstantUtil.BOSS_HEIGHT*2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.bossfog2);
		BossEnemy.bitmapBoss[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2, ConstantUtil.BOSS_HEIGHT*2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.enemy7);
		Enemy.bitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
	
		Block.showBitmap=new Bitmap[6];
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block5min);		
		Block.showBitmap[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[2]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block5max);		
		Block.showBitmap[3]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[4]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[5]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);

	}
	//加载第三关图片
	void initBitmap3(){
		// World 3 follows the world 1 layout, but its boss bitmaps are three times BOSS_HEIGHT
		// tall.
		initBitmap();
		Bitmap bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.enemy6);
		Enemy.bitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.popball);
		Bullet.popBitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE/3,ConstantUtil.UINT_SIZE/3,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.bosspop);
		BossBullet.bossPopBitmap=Bitmap.createScaledBitmap(bmp,ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
		
		activity.processView.process+=20;
		Block.showBitmap=new Bitmap[6];
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block3min);		
		Block.showBitmap[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[2]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.block3max);		
		Block.showBitmap[3]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/3,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[4]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH/2,ConstantUtil.UINT_SIZE/2,true);
		Block.showBitmap[5]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.SCREEN_WIDTH*2/3,ConstantUtil.UINT_SIZE/2,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.boss3);
		BossEnemy.bitmapBoss=new Bitmap[2];
		BossEnemy.bitmapBoss[0]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT*3,true);	
		BossEnemy.bitmapBoss[1]=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.BOSS_WIDTH*2,ConstantUtil.BOSS_HEIGHT*3,true);
		
		bmp=BitmapFactory.decodeResource(activity.getResources(),R.drawable.exposebag);
		ExposeBag.bitmap=Bitmap.createScaledBitmap(bmp,
				ConstantUtil.UINT_SIZE,ConstantUtil.UINT_SIZE,true);
	}
	/**
	 * Resets state to continue play. It clears enemies and expose bags, refills blood to 100,
	 * zeroes pollution and unpauses only moveDt. Bullets, bosses, blocks, dying enemies and the
	 * other threads' pause flags are left as they are.
	 */
	public void recovery(){
		enemyRow.clear();
		exposeBag.clear();
		leadingRole.blood=100;
		activity.scoreFactory.polutionInWorld=0;
		moveDt.isPause=false;
	}
}
