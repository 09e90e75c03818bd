/*
 * Subclass of TCMCommonProvider that adds no members, so it behaves as its parent.
 */
package com.lorrano.chinese.medicine;

import com.rennevan.common.provider.TCMCommonProvider;

public class TCMDataProvider extends TCMCommonProvider {

}
