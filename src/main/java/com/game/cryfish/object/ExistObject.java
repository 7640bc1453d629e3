/*
 * The base for moving game objects. It holds the position, the previous position, a speed and the
 * owning view. Default collision is a Manhattan-distance test against SAFE_DISTEANCE, which is
 * handed to the other object when that object has isCommonTouch false. By default subBlood reports
 * a kill on the first hit, nextFrame never reports an end, and onDraw draws nothing.
 */
package com.game.cryfish.object;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;

//存在物，进行碰撞检测与销毁区
public class ExistObject {

    public float positionX;
    public float positionY;
    public float lastPositionX;
    public float lastPositionY;
    public float speed;
    public DyqMoveView gameView;
	// 为false时，碰撞检测交由该对象自身的iscollision完成
	public boolean isCommonTouch;

	public ExistObject(float positionX, float positionY, float speed, DyqMoveView gameView) {
		this.positionX = positionX;
		this.positionY = positionY;
		// The previous position starts equal to the current one, so Enemy.move sees no direction
		// of travel on its first tick.
		this.lastPositionX = positionX;
		this.lastPositionY = positionY;
		this.speed = speed;
		this.gameView = gameView;
        isCommonTouch = true;
	}

	// 碰撞检测，返回true表示发生碰撞（在误差允许范围内）
	public boolean iscollision(ExistObject otherObject) {
		// Example: bullet.iscollision(boss) becomes boss.iscollision(bullet), which uses the
		// boss's image box instead of the distance test.
		if (!otherObject.isCommonTouch) 
		{
			return otherObject.iscollision(this);
		}
		else
		{
			// Example: dx 10 and dy 15 give 25, which counts as a hit only if it is below
			// SAFE_DISTEANCE.
			if ((Math.abs(positionX - otherObject.positionX)
					+ Math.abs(positionY - otherObject.positionY)) < ConstantUtil.SAFE_DISTEANCE) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * 被打
	 * 
	 * @return 是否被杀死
	 */
	public boolean subBlood() {
		return true;
	}

	/**
	 * 推进一帧
	 * 
	 * @return 是否结束
	 */
	public Boolean nextFrame() {
		return false;
	}

	public void onDraw(Canvas canvas, Paint paint) {

	}
}
