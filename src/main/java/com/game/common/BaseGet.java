package com.game.common;

import java.io.Serializable;

/**
 * One number kept in the "usefulData" map.
 */
public class BaseGet implements Serializable {
	public int key;

	public BaseGet() {
		this(0);
	}

	public BaseGet(int key) {
		this.key = key;
	}

	public void writeNum(int num) {
		key = num;
	}

	public void addNum(int num) {
		key += num;
	}
}
