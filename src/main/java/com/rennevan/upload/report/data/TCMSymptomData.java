/*
 * Plain holder for one symptom's name, description and improvement flag.
 */
package com.rennevan.upload.report.data;

public class TCMSymptomData {
	public String symptomName;
	public String symptomDescribe;
	
	//是否有好转
	public boolean symptoms_improved = false;
}
