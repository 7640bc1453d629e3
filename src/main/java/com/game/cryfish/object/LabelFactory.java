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
			// Held statically and built again for each new gameView, so a later game's guides
			// count down and clear on its own view.
			if (label == null || label.gameView != gameView) {
				
				label= new ShowLabel(gameView);	
				
			} 
			label.onDraw( canvas, paint);
		}
	}

}
