/*
 * Base for the HUD boxes: it stores the left and right x limits, the top y, a starting code and a
 * white, centred, 24-pixel text paint. Subclasses override one of the two empty onDraw overloads.
 */
package com.game.cryfish.object;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.cryfish.action.DyqMoveView;

public class ShowBoxBase {
	float lLmtX,hLmtX,lLmtY;
	int showCode;
	Paint paintText;
	float deltText;
	public DyqMoveView gameView;
	
	public ShowBoxBase(float lx,float hx,float ly,int startCode,DyqMoveView gameView){
		this.showCode=startCode;
		this.lLmtX=lx;
		this.hLmtX=hx;
		this.lLmtY=ly;
		this.gameView = gameView;
		paintText = new Paint();
		paintText.setColor(Color.rgb(255, 255, 255));
		paintText.setTextAlign(Paint.Align.CENTER);
	    paintText.setTextSize(24);
	    paintText.setAntiAlias(true);
	    Paint.FontMetrics fm = paintText.getFontMetrics();
        // deltText is added to a middle y so the text's glyphs sit centred on it: half of
        // -(bottom+top) from the font metrics.
        deltText = (-fm.bottom -fm.top)/2;
	}
	public void onDraw(Canvas canvas,int code){
		
	}
	public void onDraw(Canvas canvas,int code,int typeShow){
		
	}
	
}
