/*
 * A normal enemy that bounces around inside screen margins. Its colour index picks one of three
 * shared paints. Both constructors split the speed randomly between the axes through changeDir().
 * move() reverses an axis only when the enemy is past a margin and still heading outward, by
 * comparing with the last position.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.action.DyqMoveView;

public class Enemy extends ExistObject {

	public float speedx,speedy;
	public float rotateRate;
	//画笔颜色设置
	public static Bitmap bitmap;
	/**
	 * Only the array is created here; the three Paint entries must be filled in before any enemy
	 * is drawn.
	 */
	public static Paint[] selfPaint = new Paint[3];
	public float selfSpeed=ConstantUtil.UINT_SPPED;
	public int color ;
	int hLmtY = ConstantUtil.SCREEN_HEIGHT - ConstantUtil.UINT_SIZE / 2;
	int lLmtY = ConstantUtil.UINT_SIZE / 2;
	int hLmtX = ConstantUtil.SCREEN_WIDTH - ConstantUtil.UINT_SIZE / 2;
	int lLmtX = ConstantUtil.UINT_SIZE / 2;
	public float moveDir;
	public boolean isAlive;
	public Matrix matrix;

	public Enemy(float positionX, float positionY, int color, DyqMoveView gameView) {
		super(positionX, positionY, ConstantUtil.UINT_SPPED, gameView);
		isAlive = true;
		// For a non-negative colour this keeps the index in 0 to 2, matching selfPaint.
		this.color =color%3;
		rotateRate =0.5f;//转弯方向比例
		speedx =  selfSpeed / 2;
		speedy = selfSpeed / 2;
		moveDir = 0;
		matrix = new Matrix();//控制箭头图片的朝向
		matrix.setRotate(moveDir, 15f, 15f);
		changeDir();

	}
	
	/**
	 * Used by EnemyFactory so the spawn speed can vary; it also sets selfSpeed, which the
	 * four-argument constructor leaves at UINT_SPPED.
	 */
	public Enemy(float positionX, float positionY, int color, DyqMoveView gameView, float speed) {
		super(positionX, positionY, speed, gameView);
		selfSpeed = speed;
		isAlive = true;
		this.color =color%3;
		rotateRate =0.5f;//转弯方向比例
		speedx =  selfSpeed / 2;
		speedy = selfSpeed / 2;
		moveDir = 0;
		matrix = new Matrix();//控制箭头图片的朝向
		matrix.setRotate(moveDir, 15f, 15f);
		changeDir();

	}

	
	public void onDraw(Canvas canvas) {
		
		if (isAlive) {
			matrix.postTranslate(positionX, positionY);//根据转向控制朝向
			canvas.drawCircle(positionX, positionY, ConstantUtil.UINT_SIZE / 3, selfPaint[color]);
			canvas.drawBitmap(bitmap, positionX - ConstantUtil.UINT_SIZE / 2,
					positionY - ConstantUtil.UINT_SIZE / 2, selfPaint[color]);
		
		}
	}
	public void move() {
		
		// Example: with hLmtY 780, an enemy at y 785 that was at 781 last tick is still moving
		// down, so speedy flips. On the next tick y has dropped back, so it does not flip again.
		if(((positionY > hLmtY) && (positionY > lastPositionY))||((positionY < lLmtY) && (positionY < lastPositionY)))
		{
			speedy = -speedy;
		}
		
		if(((positionX > hLmtX) && (positionX > lastPositionX))||((positionX < lLmtX) && (positionX < lastPositionX))){
			speedx = -speedx;
		}
		// Saved before moving, so the next call compares the new position with this one to find
		// the direction of travel.
		lastPositionX = positionX;
		lastPositionY = positionY;
		
	
		positionX += speedx;
		positionY += speedy;
		
	}
	
	public void changeDir(){
		rotateRate = (float) Math.random();
		// The sign of each axis is kept and the magnitudes add up to speed. Example: speed 8 and
		// rotateRate 0.25 give speedx 2 and speedy 6. The initial positive halves make the first
		// heading down and right.
		speedx = (speedx>0?1:-1)*speed*rotateRate;
		speedy = (speedy>0?1:-1)*speed*(1-rotateRate);
		
		if(speedx!=0)
		{
			// atan gives radians from -π/2 to π/2, and multiplying by 360/6.28 turns them roughly
			// into degrees, so moveDir stays between about -90 and 90.
			moveDir = (float) ((float) Math.atan(speedy / speedx) * 360 / 6.28);
		}
		else
		{
			moveDir = (speedy>0?1:-1) * 90;
		}
		matrix.postRotate(moveDir, 15f, 15f);
		
	}

	public void contain() {

	}


}
