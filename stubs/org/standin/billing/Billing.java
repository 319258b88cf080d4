/*
 * Stand-in for an in-app billing service (the store's purchase flow). It talks to no server and
 * charges nothing: every purchase is answered as unpaid unless a test calls setPaidForTest(true).
 */
package org.standin.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers purchases and records the product ids it was asked for.
 */
public class Billing {

	private static final List<String> mRequests = new ArrayList<String>();

	private static boolean mPaid = false;

	/**
	 * Asks to buy a product; true when it was paid.
	 */
	public static boolean purchase(String pProductId) {
		mRequests.add(pProductId);
		return mPaid;
	}

	/** The product ids asked for, oldest first (the live list: a test may clear it). */
	public static List<String> getRequests() {
		return mRequests;
	}

	/** For tests only: makes the following purchases answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean pPaid) {
		mPaid = pPaid;
	}
}
