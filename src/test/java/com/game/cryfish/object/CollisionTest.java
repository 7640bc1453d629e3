/*
 * Checks collision and the player fish's rules. Plain objects touch by a distance test against
 * SAFE_DISTEANCE. A boss uses a box sized by its bitmap, and a block uses its length along its own
 * screen side. The fish covers by its radius, refuses moves that would leave the screen, and loses
 * blood only while its big weapon is off.
 */
package com.game.cryfish.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.game.common.ConstantUtil;
import com.game.cryfish.GameTest;
import com.game.cryfish.R;

import org.junit.Test;

/**
 * Who touches whom, and the fish's own rules: its weapon's cover, its bounds and its blood.
 */
public class CollisionTest extends GameTest {

	/**
	 * Blank bitmaps whose sizes give the boss and the blocks their dimensions.
	 */
	private static Bitmap image(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void commonObjectsTouchWithinTheSafeDistanceAndBossesByTheirBox() {
		int safe = ConstantUtil.SAFE_DISTEANCE;
		ExistObject a = new ExistObject(100, 100, 0, null);
		// Offsets of (safe/2, safe/2 − 1) touch, while (safe/2, safe/2) does not.
		assertTrue(a.iscollision(new ExistObject(100 + safe / 2, 100 + safe / 2 - 1, 0, null)));
		assertFalse(a.iscollision(new ExistObject(100 + safe / 2, 100 + safe / 2, 0, null)));

		// A 180 × 60 image gives the boss a box reaching 90 across and 30 up or down from its
		// position. A dx of 89 and dy of 29 hit, while a dx of exactly 90 or a dy of exactly 30
		// miss.
		BossEnemy.bitmapBoss = new Bitmap[] { image(180, 60) };
		BossEnemy boss = new BossEnemy(200, 200, 1, null);
		// a bullet far by the safe distance but inside the box hits, from either side
		ExistObject bullet = new ExistObject(289, 229, 0, null);
		assertTrue(bullet.iscollision(boss));
		assertTrue(boss.iscollision(bullet));
		assertFalse(boss.iscollision(new ExistObject(290, 200, 0, null)));
		assertFalse(boss.iscollision(new ExistObject(200, 170, 0, null)));
	}

	@Test
	public void blocksHurtOnTheirOwnSideWithinTheirBand() {
		int w = ConstantUtil.SCREEN_WIDTH;
		Block.showBitmap = new Bitmap[] { image(100, 30), image(150, 30), image(200, 30),
				image(100, 30), image(150, 30), image(200, 30) };
		Block left = new Block(null, 0);
		left.type = 2;
		left.blockLong = 150;
		left.positionY = 300;
		// Type 2 hurts from the left edge, for x below blockLong (149 hits, 150 misses), and
		// within band of positionY (band + 1 misses).
		int band = ConstantUtil.UINT_SIZE * 2 / 3;
		assertTrue(left.iscollision(new ExistObject(149, 300 + band, 0, null)));
		assertFalse(left.iscollision(new ExistObject(150, 300, 0, null)));
		assertFalse(left.iscollision(new ExistObject(100, 300 + band + 1, 0, null)));

		Block right = new Block(null, 0);
		right.type = 5;
		right.blockLong = 150;
		right.positionY = 300;
		// Type 5 hurts from the right edge: w − 149 hits, while w − 150 and a point on the left
		// miss.
		assertTrue(right.iscollision(new ExistObject(w - 149, 300, 0, null)));
		assertFalse(right.iscollision(new ExistObject(w - 150, 300, 0, null)));
		assertFalse(right.iscollision(new ExistObject(100, 300, 0, null)));

		// A type 0 block with zero length touches nothing.
		Block none = new Block(null, 0);
		none.type = 0;
		none.blockLong = 0;
		none.positionY = 300;
		assertFalse(none.iscollision(new ExistObject(0, 300, 0, null)));
	}

	@Test
	public void theFishCoversByItsRadiusStaysInsideAndLosesBloodOutsideItsWeapon() throws Exception {
		MySelf fish = enter(R.id.world1start).sv.leadingRole;
		int u = ConstantUtil.UINT_SIZE;
		fish.positionX = 200;
		fish.positionY = 200;
		fish.radius = u;
		// A point one short of the radius is covered, and one at the radius is not.
		assertTrue(fish.iscover(new ExistObject(200 + u - 1, 200, 0, null)));
		assertFalse(fish.iscover(new ExistObject(200 + u, 200, 0, null)));

		fish.positionX = u / 2 + 1;
		// A step past the left bound drops only the x part of the move. Here x stays at u/2 + 1
		// while y still moves by 5.
		fish.move(-2, 5, 1);
		assertEquals(u / 2 + 1, fish.positionX, 0);
		assertEquals(205, fish.positionY, 0);
		fish.positionY = ConstantUtil.SCREEN_HEIGHT - u / 2 - 1;
		fish.move(0, 2, 1);
		assertEquals(ConstantUtil.SCREEN_HEIGHT - u / 2 - 1, fish.positionY, 0);

		// A loss of 20 from 100 leaves 80 and returns false. While the big weapon is on, no blood
		// is lost. Once isNBState is cleared, a loss that brings blood to 0 returns true.
		fish.blood = 100;
		assertFalse(fish.subBlood(20));
		assertEquals(80, fish.blood);
		fish.startBigWeapon();
		assertFalse(fish.subBlood(20));
		assertEquals(80, fish.blood);
		fish.isNBState = false;
		fish.blood = 20;
		assertTrue(fish.subBlood(20));
		assertEquals(0, fish.blood);
	}
}
