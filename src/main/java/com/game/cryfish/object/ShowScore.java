/*
 * Loads ten digit images into a shared static map and draws a score with them in the screen's
 * bottom-right corner. initBitmap must run before onDraw, because onDraw reads numShow, which
 * stays null until initBitmap fills it. onDraw takes digits from the score one at a time with
 * modulo 10 and places each one half a unit further left.
 */
package com.game.cryfish.object;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.R;
import com.game.cryfish.WorldActivity;

import java.util.HashMap;

public class ShowScore {
	/**
	 * Keyed by digit value 0 to 9, so that onDraw can look up each digit as tmp%10.
	 */
	public static HashMap<Integer,Bitmap>numShow;
	@SuppressLint("UseSparseArrays")
	public static void initBitmap(WorldActivity activity){
		Bitmap tmp;
		numShow = new HashMap<Integer, Bitmap>();
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n0);
		// Each digit is scaled to UINT_SIZE/2 wide and UINT_SIZE tall, which matches the half-unit
		// step that onDraw uses to place digits side by side.
		numShow.put(0,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n1);
		numShow.put(1,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n2);
		numShow.put(2,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n3);
		numShow.put(3,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n4);
		numShow.put(4,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n5);
		numShow.put(5,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n6);
		numShow.put(6,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n7);
		numShow.put(7,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n8);
		numShow.put(8,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
		tmp = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n9);
		numShow.put(9,Bitmap.createScaledBitmap(tmp, ConstantUtil.UINT_SIZE/2, ConstantUtil.UINT_SIZE, true));
	}
	public static int lastScore=0;
	
	public static void onDraw(Canvas canvas,Paint paint ,int score){
		// i is the digit's position counted from the right, starting at 1.
		int i=1;
		int tmp = score;
		// Digits are drawn from the lowest one, right to left from the bottom-right corner
		while(tmp!=0){
			// x is SCREEN_WIDTH - UINT_SIZE*(i+1)/2; for score 42 the 2 lands at width-U and the 4
			// at width-3U/2, so the digits abut. With height U, each digit's bottom sits U/2 above
			// the screen edge.
			canvas.drawBitmap(numShow.get(tmp%10), ConstantUtil.SCREEN_WIDTH - ConstantUtil.UINT_SIZE*(i+1)/2,ConstantUtil.SCREEN_HEIGHT - ConstantUtil.UINT_SIZE*3/2, paint);
			tmp=tmp/10;
			i++;
		}
	}
}
