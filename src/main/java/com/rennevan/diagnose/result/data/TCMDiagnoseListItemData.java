/*
 * Plain holder for one row's text, shown by DiagnoseResultAdapter.
 */
package com.rennevan.diagnose.result.data;

public class TCMDiagnoseListItemData {

	public String mResult;
}
