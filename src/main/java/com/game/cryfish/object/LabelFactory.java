package com.game.cryfish.object;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.cryfish.action.DyqMoveView;

public class LabelFactory {

	private static ShowLabel  label= null ;

	/**
	 * 游戏暂停状态(引导提示)检查
	 */
	public static void checkGuideLabel(DyqMoveView gameView, Canvas canvas, Paint paint) {

		if (gameView.isShowingLiveGuide || gameView.isShowingPolluteGuide
				|| gameView.isShowingPopGuide) {
			// Created once and held statically, so every later view and guide reuses the label
			// built with the first gameView.
			if (label == null) {
				
				label= new ShowLabel(gameView);	
				
			} 
			label.onDraw( canvas, paint);
		}
	}

}
