/*
 * Validates bank card numbers with the Luhn check. A card of 15 to 19 characters is accepted only
 * when its last character equals the check digit computed from all the characters before it.
 */
package com.common.util;

/**
 * 银行卡校验
 * */
public class CheckBankCardTool {

	/** 
	 * 校验银行卡卡号 
	 */ 
	public static boolean checkBankCard(String bankCard) { 
	    // bankCard must not be null, since its length is read first.
	    if(bankCard.length() < 15 || bankCard.length() > 19) { 
	        return false; 
	    }else {
	        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1)); 
	        if(bit == 'N') {
	            return false; 
	        }
	        return bankCard.charAt(bankCard.length() - 1) == bit;
	    }
	}

	/** 
	 * 银行卡Luhn校验算法 
	 */ 
	 public static char getBankCardCheckCode(String nonCheckCodeBankCard){
	        if(nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
	                || !nonCheckCodeBankCard.matches("\\d+")) {
	            //如果传的不是数据返回N
	            return 'N';
	        }
	        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
	        int luhmSum = 0;
	        // Doubling starts at the rightmost payload digit, where j is 0. The payload 7992739871
	        // sums to 67, which gives the check digit 3.
	        for(int i = chs.length - 1, j = 0; i >= 0; i--,j++) {
	            int k = chs[i] - '0';
	            if(j % 2 == 0){
	                k *= 2;
	                k = k/10 + k%10;
	            }
	            luhmSum += k;
	        }
	        return (luhmSum % 10 == 0) ? '0' : (char)((10 - luhmSum % 10) + '0');
	    }
}
