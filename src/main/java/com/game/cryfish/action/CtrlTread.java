/*
 * Runs the game logic on its own thread. While isRun is true, each tick of about 60 ms runs these
 * steps in order: player firing, then spawning or boss fire, bullet and contact collisions,
 * movement, the big weapon, removal of marked objects, and advancing the counters. All objects
 * live in lists owned by myView, and the drawing side renders from those same lists. Objects are
 * only marked during a tick and are removed together in clearObject. A game over sends a handler
 * message and sets isPause, which freezes the loop without ending it.
 */
package com.game.cryfish.action;


import com.game.common.ConstantUtil;
import com.game.cryfish.WorldActivity;
import com.game.cryfish.object.Block;
import com.game.cryfish.object.BossBullet;
import com.game.cryfish.object.BossEnemy;
import com.game.cryfish.object.Bullet;
import com.game.cryfish.object.DieEnemy;
import com.game.cryfish.object.Enemy;
import com.game.cryfish.object.EnemyFactory;
import com.game.cryfish.object.ExposeBag;
import com.game.cryfish.object.ShowLabel;

import java.util.ArrayList;

public class CtrlTread extends Thread{
	/**
	 * Read at the top of each pass, so it must be true before start() or run returns at once.
	 */
	public volatile boolean isRun ;
    public DyqMoveView myView;
    /**
     * Set by this thread itself on game over; while true, the loop only polls every 30 ms and no
     * counter advances.
     */
    public volatile boolean isPause = false;
    
    /**
     * Tick counters that timeStep wraps modulo their story periods; an action triggers when its
     * counter is 0 (N-1 for the leader), e.g. countEnemyOutN = 20 gives one spawn attempt every 20
     * ticks.
     */
    private int countLeaderFire		= 0;
	private int countBossFire 		= 0;
	private int countEnemyOut 		= 0;
	private int countBlock			= 0;
	private int countExposeBag		= 0;
	private int countHeartBeat		= 0;
	/**
	 * 60 ticks at 60 ms sleep each means one heartbeat per roughly 3.6 s plus processing time.
	 */
	private int countHeartBeatN		= 60;
	
	/**
	 * Counts automatic shots taken while no guide is showing; a voice-triggered shot resets it to
	 * 0.
	 */
	private int noFirePopCnt		= 0;
	
	public WorldStoryBase storyChoose;
	
	/**
	 * Removals are queued here during iteration because removing from an ArrayList inside its
	 * for-each loop would throw ConcurrentModificationException.
	 */
	ArrayList<Bullet> 		deleteBollet 		= new ArrayList<Bullet>();
	ArrayList<BossBullet> 	deleteBossBollet 	= new ArrayList<BossBullet>();
	ArrayList<Enemy> 		deleteEnemy 		= new ArrayList<Enemy>();
	ArrayList<ExposeBag> 	deleteBag 			= new ArrayList<ExposeBag>();
	ArrayList<DieEnemy> 	deleteDieEnemy		= new ArrayList<DieEnemy>();
	ArrayList<Block> 		deleteBlock			= new ArrayList<Block>();
	
	public CtrlTread(DyqMoveView gv)
	{
		this.myView = gv;
    	// Any other worldChoose value leaves storyChoose null, and every tick reads it.
    	switch(gv.activity.worldChoose)
    	{
    		case 1:storyChoose = new WorldStory1(gv);break;
    		case 3:storyChoose = new WorldStory3(gv);break;
    		case 21:storyChoose = new WorldStory21(gv);break;
    		case 22:storyChoose = new WorldStory22(gv);break;
    		case 23:storyChoose = new WorldStory23(gv);break;
    		default:break;
    	}
    	
	}

	@Override
	public void run()
	{
		while(isRun)
		{
			if(isPause)
			{
				try 
				{
					Thread.sleep(30);
				}
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				continue;
			}
			
			// Order matters: collisions see positions after bullets move, clearObject runs after
			// all tests mark their objects, and timeStep runs last so counters that were 0 this
			// tick act only once.
			leaderFire();
			// The common phase spawns waves, and the boss phase only fires; timeStep switches from
			// common to boss.
			if(myView.isCommonState)
			{
				commomEnemyOut();
			}
			else
			{
				bossFire();
			}
			
			bulletTuch();
			enemyTuch();
			objectMove();
			
			bigWeaponCtrl();
			
			clearObject();
			
			timeStep();
			

			try
			{
				Thread.sleep(60);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}

	private void bossFire()
	{
		// Bosses fire only on ticks where the counter is 0, i.e. once per countBossFireN ticks.
		switch(countBossFire)
		{
		case 0:
			for(BossEnemy  e : myView.bossEnemyRow)
			{
				e.fire(storyChoose.bossFireLevel);
			}
			break;
		}	
	}
	
	void leaderFire()
	{
		// A voice request fires only while fewer than 5 bullets exist; it is consumed and restarts
		// the automatic period, so the next automatic shot is a full period away.
		if(myView.Bollets.size() < 5 && myView.recordDt.isaskfire)
		{
			myView.leadingRole.fire();
			myView.recordDt.isaskfire = false;
			countLeaderFire = 0;
			noFirePopCnt = 0;
		}

		// Automatic shot on the last tick of each period: with countLeaderFireN = 10 it fires at
		// counter 9. Each such shot without a guide showing counts up, and the sixth opens the pop
		// guide.
		if(countLeaderFire == storyChoose.countLeaderFireN - 1 && myView.Bollets.size() < 5 
				)
		{
			myView.leadingRole.fire();
			
			if(!myView.isShowingPopGuide)
			{
				noFirePopCnt++;
			}
			
			if(noFirePopCnt > 5)
			{
				noFirePopCnt = 0;
				
				ShowLabel.initPopGuide();
				
				myView.isShowingPopGuide = true;
			}
		}
	}
	
	void commomEnemyOut()
	{
		// Blocks spawn only after the story is initialised; enemies and bags are capped by the
		// story's counts.
		if(countBlock == 0 && storyChoose.isInit)
		EnemyFactory.moreBlock(myView,storyChoose.blockspeed);
		
		
		if(countEnemyOut == 0 && myView.enemyRow.size() < storyChoose.enemyNum)
			EnemyFactory.moreEnemy(myView,storyChoose.enemySpeed);
		if(countExposeBag == 0 && myView.exposeBag.size() < storyChoose.exposeBagNum)
		    EnemyFactory.moreBag(myView,storyChoose.exposeBagSpeed);
	}
	
	void bulletTuch()
	{
		// A bullet is tested against each of the three lists independently, so one bullet can hit
		// an enemy, a boss and a bag in the same tick; duplicate entries in deleteBollet are
		// harmless to removeAll.
		for(Bullet b:myView.Bollets)
		{
			b.move();
			
			// Off-screen bullets skip every hit test this tick.
			if(b.positionY > ConstantUtil.SCREEN_HEIGHT || b.positionY < 0)
			{
				deleteBollet.add(b);
				continue;
			}
			for(Enemy e : myView.enemyRow)
			{
				if(e.iscollision(b))
				{
					deleteBollet.add(b);
					myView.activity.scoreFactory.onObjectFire++;
					// Only a true result removes the enemy, but the hit animation, score and 10
					// power are added on every hit.
					if(e.subBlood())
					{
					    deleteEnemy.add(e);	
					}
					

					myView.dieEnemyRow.add(EnemyFactory.killEnemy(e));
					myView.activity.scoreFactory.addScore(e);
					
					myView.leadingRole.addPower(10);
					break;
				}
			}
			
			for(BossEnemy e : myView.bossEnemyRow)
			{
				if(e.iscollision(b))
				{
					deleteBollet.add(b);
					myView.activity.scoreFactory.onObjectFire++;
					// Score and 50 power come only when subBlood returns true; the hit animation
					// is built from the bullet rather than the boss.
					if(e.subBlood())
					{
						myView.activity.scoreFactory.addScore(e);
						myView.leadingRole.addPower(50);
					}
					myView.dieEnemyRow.add(EnemyFactory.killEnemy(b));
					break;
				}
			}
			
			for(ExposeBag e : myView.exposeBag)
			{
				if(e.iscollision(b))
				{
					deleteBollet.add(b);
					myView.activity.scoreFactory.onObjectFire++;
					if(e.subBlood())
					{
					    deleteBag.add(e);	
					}
					myView.dieEnemyRow.add(EnemyFactory.killEnemy(e));
					myView.activity.scoreFactory.addScore(e);
					
					myView.leadingRole.addPower(10);
					break;
				}
			}
		}
		
		for(BossBullet boss : myView.BossBullets)
		{
			boss.move();
			if(boss.positionY > ConstantUtil.SCREEN_HEIGHT || boss.positionY < 0)
			{
				deleteBossBollet.add(boss);
				continue;
			}
			
			// When subBlood reports the player dead, GAME_OVER goes to the activity and the loop
			// pauses. The break skips the remaining boss bullets.
			if(myView.leadingRole.iscollision(boss))
			{
				deleteBossBollet.add(boss);
				if(myView.leadingRole.subBlood(20))
				{
					myView.activity.myHandler.sendEmptyMessage(WorldActivity.GAME_OVER);
					isPause = true;
					break;
				}
			}
		}
	}
	
	void enemyTuch()
	{
		// While the leader covers an enemy, the enemy loses blood and the player takes no damage;
		// otherwise a collision costs the player 20.
		for(Enemy e : myView.enemyRow)
		{
			if(myView.leadingRole.iscover(e))
			{
				if(e.subBlood())
				{
				    deleteEnemy.add(e);	
				    
				    myView.dieEnemyRow.add(EnemyFactory.killEnemy(e));
				    
				    myView.activity.scoreFactory.addScore(e);
				}
			}
			else if(myView.leadingRole.iscollision(e))
			{
				// A fatal hit returns at once, skipping the remaining enemies, the bosses and the
				// blocks.
				if(myView.leadingRole.subBlood(20))
				{
					myView.activity.myHandler.sendEmptyMessage(WorldActivity.GAME_OVER);
					isPause = true;
					return;
				}
				else
				{
					// After a non-fatal collision, only enemies flagged isCommonTouch disappear;
					// the others stay and can hit again next tick.
					if(e.isCommonTouch)
					   deleteEnemy.add(e);
				}
			}
		}
		
		for(BossEnemy e : myView.bossEnemyRow)
		{
			
			if(myView.leadingRole.iscollision(e))
			{
				if(myView.leadingRole.subBlood(20))
				{
					myView.activity.myHandler.sendEmptyMessage(WorldActivity.GAME_OVER);
					isPause = true;
					return;
				}
			}
		}
		
		// Blocks cost only 2 blood, but they do so on every tick of contact.
		for(Block b : myView.blockRow)
		{
			if(b.iscollision(myView.leadingRole))
			{
				if(myView.leadingRole.subBlood(2))
				{
					myView.activity.myHandler.sendEmptyMessage(WorldActivity.GAME_OVER);
					isPause = true;
					return;
				}
			}
		}
		
	}
	
	void objectMove()
	{
		for(Enemy e : myView.enemyRow)
		{
			e.move();
		}
		
		for(BossEnemy e : myView.bossEnemyRow)
		{
			e.move();
		}
		
		for(Block b : myView.blockRow)
		{
			// A true result from move means the block is finished and is queued for removal;
			// nextFrame below works the same way for death animations.
			if(b.move())
				deleteBlock.add(b);
		}
		
		for(DieEnemy  n : myView.dieEnemyRow)
		{
			if(n.nextFrame())
			{
				deleteDieEnemy.add(n);
			}
		}
		
		for(ExposeBag e : myView.exposeBag)
		{
			e.move();
			// When addPolution returns true, GAME_OVER_POLLUTE goes to the activity and the loop
			// pauses.
			if(myView.activity.scoreFactory.addPolution(e))
			{
				myView.activity.myHandler.sendEmptyMessage(WorldActivity.GAME_OVER_POLLUTE);
				isPause = true;
				break;
			}
		}
	}
	
	void bigWeaponCtrl()
	{
		myView.leadingRole.bigWeaponCtrl();
	}
	
	void clearObject()
	{
		// Applies the queued removals, then empties the queues so nothing is removed twice on the
		// next tick.
		myView.Bollets.removeAll(deleteBollet);
		myView.BossBullets.removeAll(deleteBossBollet);
		myView.enemyRow.removeAll(deleteEnemy);
		myView.dieEnemyRow.removeAll(deleteDieEnemy);
		
		myView.blockRow.removeAll(deleteBlock);
		
		myView.exposeBag.removeAll(deleteBag);
		
		deleteBollet.clear();
		deleteBossBollet.clear();
		deleteEnemy.clear();
		deleteBag.clear();
		deleteDieEnemy.clear();
		deleteBlock.clear();
		
		// Each tick discards the objects of the inactive phase: bosses during the common phase,
		// enemies and blocks during the boss phase. Bags are kept in both.
		if(myView.isCommonState)
		   myView.bossEnemyRow.clear();
		else
		{
			myView.enemyRow.clear();
			myView.blockRow.clear();
		}
	}
	
	void timeStep()
	{
		// Runs once per countHeartBeatN ticks, on tick 0 of each cycle.
		if(countHeartBeat == 0 )
		{
			myView.activity.scoreFactory.addTime();
			
			// The switch to the boss phase is one-way here; the special boss flag is set before
			// releaseBoss so that the released boss sees it.
			if(myView.isCommonState && storyChoose.isOnStep())
			{
				myView.isCommonState = false;
				if(myView.activity.nowLevel == 9 && myView.activity.worldChoose == 3)
				{
					BossEnemy.isSpacial = true;
				}
				
				EnemyFactory.releaseBoss(myView,storyChoose.bossSpeed);
			}
			
			if(myView.activity.scoreFactory.isGetNewGoal())
			{
				myView.activity.myHandler.sendEmptyMessage(WorldActivity.SHOW_POP_STOP);
			}

		}
    	
		// Every story period must be at least 1, since each one is used as a modulus.
		countLeaderFire = (countLeaderFire + 1) 	% storyChoose.countLeaderFireN;

		countBossFire = (countBossFire + 1) 	% storyChoose.countBossFireN;
		countEnemyOut = (countEnemyOut +1) 		% storyChoose.countEnemyOutN;
		countBlock = (countBlock +1) 			% storyChoose.countBlockN;
		
		countHeartBeat = (countHeartBeat + 1) 	% countHeartBeatN;
		countExposeBag = (countExposeBag + 1) 	% storyChoose.countExposeBagN;
	}
}
