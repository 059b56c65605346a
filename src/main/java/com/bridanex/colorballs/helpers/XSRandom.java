package com.bridanex.colorballs.helpers;

import java.util.Random;

/**
 * Xorshift generator behind java.util.Random's methods; cheaper than Random's own and, like it
 * here, used from the game thread only.
 */
public class XSRandom extends Random {

	private long seed;

	public XSRandom(long seed) {
		this.seed = seed;
	}

	@Override
	protected int next(int nbits) {
		long x = seed;
		x ^= (x << 21);
		x ^= (x >>> 35);
		x ^= (x << 4);
		seed = x;
		// Random.next expects only the low nbits bits to be set.
		return (int) (x & ((1L << nbits) - 1));
	}
}
