/*
 * Holds the names found to conflict with one pulse entry.
 */
package com.lorrano.chinese.medicine.qie.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 二十八脉冲突数据实体类
 * 
 */
public class TCMPluse28ConflictData {
    public List<String> conflictDataList = new ArrayList<String>();
}
