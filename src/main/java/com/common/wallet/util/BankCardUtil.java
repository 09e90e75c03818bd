/*
 * Two static helpers: one turns an int into decimal text, and the other checks a bank card number
 * through CheckBankCardTool.
 */
package com.common.wallet.util;

import com.common.util.CheckBankCardTool;

public class BankCardUtil {

	public static String toText(int length) {
		return String.valueOf(length);
	}

	public static boolean isValidBankCard(String accNo) {
		return CheckBankCardTool.checkBankCard(accNo);
	}
}
