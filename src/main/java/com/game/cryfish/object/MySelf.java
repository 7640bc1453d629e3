/*
 * Player fish built on ExistObject: it draws a hurt frame or one of two alternating swim frames,
 * moves toward a point or by a scaled delta kept on screen, fires bullets and tracks blood and
 * power. bigWeaponCtrl is meant to run each frame: once power reaches 100 it posts SHOW_CRY_BTN,
 * startBigWeapon then turns isNBState on, and while on it burns power and sets radius from the
 * live voice level so iscover can test hits. subBlood marks the fish hurt for a few move calls and
 * does nothing while isNBState is on.
 */
package com.game.cryfish.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.common.ConstantUtil;
import com.game.cryfish.WorldActivity;
import com.game.cryfish.action.DyqMoveView;

public class MySelf extends ExistObject{
	public DyqMoveView gameView;					//游戏核心
	public Paint paintWeapon;						//画笔
	public float radius;							//流氓气体半径
	public float lastCtrlX,lastCtrlY;				//上一次点击屏幕坐标
	public int blood;		
	public Bitmap bitmapc,bitmapa,bitmapb;			//交替显示图片
	public Bitmap weaponb,weapona;					//流氓气体图片
	public boolean isNBState = false;
	public boolean isBtnEnabled = false;
	private boolean isHurt = false;					//是否被击中
	private int hurtCnt = 0;						//受击时间计数
	private int powerLoseStep = 2;					//释放流氓气体的能量消耗
	
	public MySelf(float x, float y, DyqMoveView gameView) {
		// Speed handed to ExistObject is twice the unit speed.
		super(x, y, 2*ConstantUtil.UINT_SPPED, gameView);		//调用父类从而获取参数
		lastCtrlX = x;
		lastCtrlY = y;
		paintWeapon =new Paint();
		paintWeapon.setAntiAlias(true);
		paintWeapon.setARGB(50, 0, 0, 100);
		this.gameView = gameView;
		radius = 0;
		timeCnt = 0;
		blood = 100;
		// Power starts at 99, one below the 100 that bigWeaponCtrl needs, unless userData holds
		// "fristnbstate" with a nonzero key, which starts it at 0.
		if(gameView.activity.userData.get("fristnbstate")!=null&&gameView.activity.userData.get("fristnbstate").key!=0){
			power = 0;
		}
		else
			power = 99;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint){
		// The hurt frame wins over the alternating frames; every frame is drawn half a unit up and
		// left of the position.
		if(isHurt){
			canvas.drawBitmap(bitmapc, 
					positionX-ConstantUtil.UINT_SIZE/2, 
					positionY-ConstantUtil.UINT_SIZE/2,
					paint);
		}
		else{
			if(isShowa){
				canvas.drawBitmap(bitmapa, 
						positionX-ConstantUtil.UINT_SIZE/2, 
						positionY-ConstantUtil.UINT_SIZE/2,
						paint);
			}
			else{
				canvas.drawBitmap(bitmapb, 
						positionX-ConstantUtil.UINT_SIZE/2, 
						positionY-ConstantUtil.UINT_SIZE/2,
						paint);
			}
		}
		if(isNBState){
			// A voice level above VOICE_RHD_L picks weaponb and a two-unit offset instead of one,
			// the same test bigWeaponCtrl uses for radius.
			canvas.drawBitmap(gameView.recordDt.realTimeVoice>ConstantUtil.VOICE_RHD_L?weaponb:weapona, 
					positionX-(gameView.recordDt.realTimeVoice>ConstantUtil.VOICE_RHD_L?2*ConstantUtil.UINT_SIZE:ConstantUtil.UINT_SIZE), 
					positionY-(gameView.recordDt.realTimeVoice>ConstantUtil.VOICE_RHD_L?2*ConstantUtil.UINT_SIZE:ConstantUtil.UINT_SIZE),
					paint);
		}
	}	
	
	 /**
	  * Steps toward (x,y) by speed along a direction normalised by the sum of both distances, and
	  * stops once within speed on both axes. From (0,0) to (30,40) at speed 10 the sum is 70, so
	  * the step is (4.29, 5.71). This overload does not clamp to the screen.
	  */
	 public void move(float x,float y) {
		lastPositionX = positionX;
		lastPositionY = positionY;
		if(Math.abs(positionX-x)>speed||Math.abs(positionY-y)>speed){
			float distance = Math.abs(positionX-x)+Math.abs(positionY-y);
			positionX  =  positionX - (positionX - x)/distance*speed;
			positionY  =  positionY - (positionY - y)/distance*speed;
		}
	}
	 
	 /**
	  * isHurt clears on the sixth call after subBlood resets hurtCnt to 0.
	  */
	 public void move(float xc,float yc,float speedParam) {
		if (isHurt) {
			hurtCnt++;
			if (hurtCnt > 5) {
				isHurt = false;
			}
		}
		lastPositionX = positionX;
		lastPositionY = positionY;
		xc = xc * speedParam;
		yc = yc * speedParam;
		// A delta whose |x|+|y| exceeds speed is scaled down to exactly speed with the same
		// direction; a smaller one is applied as is.
		if (Math.abs(xc) + Math.abs(yc) > speed) {
			xChange(speed * xc / (Math.abs(xc) + Math.abs(yc)));
			yChange(speed * yc / (Math.abs(xc) + Math.abs(yc)));
		} else {
			xChange(xc);
			yChange(yc);
		}
	}

	/**
	 * The step is applied only if the result stays strictly more than half a unit inside the
	 * screen; otherwise this axis does not move at all, not even part way.
	 */
	public void xChange(float xc) {
		if (positionX + xc < ConstantUtil.SCREEN_WIDTH - ConstantUtil.UINT_SIZE / 2
				&& positionX + xc > ConstantUtil.UINT_SIZE / 2) {	
			positionX += xc;
		}
	}

	public void yChange(float yc) {
		if (positionY + yc < ConstantUtil.SCREEN_HEIGHT - ConstantUtil.UINT_SIZE / 2
				&& positionY + yc > ConstantUtil.UINT_SIZE / 2) {
			positionY += yc;
		}
	}
	 
	public void fire() {
		// The bullet spawns 20 pixels above the fish, and each shot adds to scoreFactory.allFire.
		Bullet bullet=new Bullet(positionX,positionY-20,gameView);
		gameView.Bollets.add(bullet);//将新增加的子弹添加到子弹集合中
		gameView.activity.scoreFactory.allFire++;
	}
	 
	/**
	 * True when the straight-line distance to aim is below radius; radius is 0 whenever isNBState
	 * is off, so nothing is covered then.
	 */
	public boolean iscover(ExistObject aim) {
		float dis = (float) Math.sqrt((positionX - aim.positionX)
				* (positionX - aim.positionX) + (positionY - aim.positionY)
				* (positionY - aim.positionY));
		return dis < radius ? true : false;
	}

	public void bigWeaponCtrl() {
		// isBtnEnabled makes SHOW_CRY_BTN go out once per charge, until startBigWeapon clears it.
		if (power >= 100 && !isNBState && !isBtnEnabled) {
			this.gameView.activity.myHandler.sendEmptyMessage(WorldActivity.SHOW_CRY_BTN);
			isBtnEnabled = true;
		}
		// While isNBState is on, each call costs powerLoseStep (2) power. Once power is 2 or less,
		// the state ends and power is left as it is.
		if (null != gameView.recordDt && isNBState) {
			radius = gameView.recordDt.realTimeVoice > ConstantUtil.VOICE_RHD_L ? 2 * ConstantUtil.UINT_SIZE
					: ConstantUtil.UINT_SIZE;
			if (powerLoseStep < power) {
				power -= powerLoseStep;
			} else {
				this.isNBState = false;
			}
		} else {
			radius = 0;
		}
	}

	/**
	 * This is ignored while the state is already on. Clearing isBtnEnabled lets the button be
	 * posted again after the next charge.
	 */
	public void startBigWeapon() {
		if (!isNBState) {
			isBtnEnabled = false;
			isNBState = true;
		}
	}
	
	int timeCnt = 0;
	public static final int SHOW_TIME_LONG = 3;		//游戏角色单侧晃动图片循环
	public boolean isShowa = false;
	boolean moveble = false;
	@Override
	public Boolean nextFrame() {			//玩家随时在变化
		// timeCnt runs 0..2 while recording whether the position changed, and on the fourth call
		// the swim frame flips only if it did. The method always returns false.
		if (timeCnt < SHOW_TIME_LONG) {
			if (lastPositionX != positionX || lastPositionY != positionY) {
				moveble = true;
			}
			timeCnt++;
		} else if (timeCnt >= SHOW_TIME_LONG) {
			if (moveble) {
				isShowa = !isShowa;
			}
			moveble = false;
			timeCnt = 0;
		}
		return false;
	}

	int MAXPOWER = 1000;
	public int power;
	/**
	 * Returns true only when this hit takes blood to 0; for example blood 30 with losePara 30 ends
	 * at 0 and returns true.
	 */
	public boolean subBlood(int losePara) {
		boolean ret = false;
		if (!isNBState) {
			isHurt = true;
			hurtCnt = 0;
			if (this.blood <= losePara) {
				this.blood = 0;
				ret = true;
			} else {
				this.blood -= losePara;
			}
		}
		return ret;
	}

	/**
	 * Once the sum would reach MAXPOWER, power is pinned there and the method returns false; 995
	 * plus 5 gives 1000 and false.
	 */
	public boolean addPower(int powerLevel) {
		if (this.power + powerLevel < MAXPOWER) {
			this.power += powerLevel;
			return true;
		}
		this.power = MAXPOWER;
		return false;
	}
	
}
