/*
 * Tutorial hints: each of the three static label bitmaps is drawn for up to SHOWTIME (120) calls
 * while its gameView flag is set. When a countdown runs out, the flag is cleared, the counter is
 * reset and a userData entry is recorded. The live and pop guides exclude each other, with live
 * first, while the pollute guide runs on its own. The pollute label sits at the point given to
 * initPolluteGuide and the other two sit at leadingRole; each is pulled back three units on any
 * axis past the screen's middle.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.BaseGet;
import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;

public class ShowLabel {

	DyqMoveView gameView;
	/**
	 * These counters are static, so they are shared by every instance and hold over between games.
	 * SHOWTIME is a constant, so it is 120 here even though it is declared below.
	 */
	private static int polluteTimeCnt = ShowLabel.SHOWTIME;
	private static int popTimeCnt = ShowLabel.SHOWTIME;
	private static int liveTimeCnt = ShowLabel.SHOWTIME;
	private static final int SHOWTIME = 120;
	
	public ShowLabel(DyqMoveView myView){
		gameView = myView;
	}
	public static Bitmap polluteGuideLabel;
	public static Bitmap popGuideLabel;
	public static Bitmap liveGuideLabel;

	private static float polluteSiteX = 0,polluteSiteY = 0;
	/**
	 * Stores the point for the pollute label; being static, it applies to any instance.
	 */
	public static void initPolluteGuide(float x,float y){
		polluteSiteX = x;
		polluteSiteY = y;
	}
	
	public static void initPopGuide(){
	}

	public static void initLiveGuide(){
	}

	public void onDraw(Canvas canvas, Paint paint){
		// The pop guide counts down only while the live guide is not showing.
		if(gameView.isShowingLiveGuide){
			if(liveTimeCnt>0){
				liveTimeCnt--;
				putLiveLabel(canvas,paint);
			}else{
				// On the call where the count is already zero nothing is drawn; the counter is
				// restored for next time and "fristlive" is stored as 1.
				gameView.isShowingLiveGuide=false;
				liveTimeCnt=SHOWTIME;
				gameView.activity.userData.put("fristlive",new BaseGet(1));
			}
		}
		else if(gameView.isShowingPopGuide){
			if(popTimeCnt>0){
				popTimeCnt--;
				putPopLabel(canvas,paint);
			}else{
				gameView.isShowingPopGuide=false;
				popTimeCnt=SHOWTIME;
				// "fristfire" is created at 1 the first time and incremented on each later
				// completion.
				if(gameView.activity.userData.get("fristfire")==null)
					gameView.activity.userData.put("fristfire",new BaseGet(1));
				else
					gameView.activity.userData.get("fristfire").addNum(1);
			}
		}
		// This is a separate if, so the pollute label can draw in the same frame as one of the
		// others.
		if(gameView.isShowingPolluteGuide){
			if(polluteTimeCnt>0){
				polluteTimeCnt--;
				putPolluteLabel(canvas,paint);
			}else{
				gameView.isShowingPolluteGuide=false;
				polluteTimeCnt=SHOWTIME;
				gameView.activity.userData.put("fristexpose",new BaseGet(1));
			}
		}
	}
	
	private void putPolluteLabel(Canvas canvas,Paint paint) {
		// Each coordinate past the middle of its axis moves back three units.
		canvas.drawBitmap(polluteGuideLabel, polluteSiteX+(polluteSiteX>ConstantUtil.SCREEN_WIDTH/2?-1:0)*ConstantUtil.UINT_SIZE*3, 
				polluteSiteY+(polluteSiteY>ConstantUtil.SCREEN_HEIGHT/2?-1:0)*ConstantUtil.UINT_SIZE*3, 
				paint);
	}

	private void putLiveLabel(Canvas canvas, Paint paint) {
		// A role right of the middle, for example, gets its label drawn at x minus 3*UINT_SIZE.
		canvas.drawBitmap(liveGuideLabel, gameView.leadingRole.positionX+(gameView.leadingRole.positionX>ConstantUtil.SCREEN_WIDTH/2?-1:0)*ConstantUtil.UINT_SIZE*3, 
				gameView.leadingRole.positionY+(gameView.leadingRole.positionY>ConstantUtil.SCREEN_HEIGHT/2?-1:0)*ConstantUtil.UINT_SIZE*3, 
				paint);
	}

	private void putPopLabel(Canvas canvas, Paint paint) {
		canvas.drawBitmap(popGuideLabel, gameView.leadingRole.positionX+(gameView.leadingRole.positionX>ConstantUtil.SCREEN_WIDTH/2?-1:0)*ConstantUtil.UINT_SIZE*3, 
				gameView.leadingRole.positionY+(gameView.leadingRole.positionY>ConstantUtil.SCREEN_HEIGHT/2?-1:0)*ConstantUtil.UINT_SIZE*3, 
				paint);
	}
}
