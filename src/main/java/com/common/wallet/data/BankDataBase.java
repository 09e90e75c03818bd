/*
 * Empty base type with no members, extended by SelectBankData.
 */
package com.common.wallet.data;

public class BankDataBase {
}
