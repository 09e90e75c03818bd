/*
 * Adapter for a selectable list of pulse names, where picking a name disables the names it
 * conflicts with. A tap on an enabled item flips mIsSelect, updates the shared selectedNames set
 * and calls toggleItem. toggleItem looks each conflict name up in indexMap (name to list
 * position), recomputes its mIsEnable and refreshes every row. bindItemStyle restyles each bound
 * row, keeps selectedNames in step with the flags and rewrites the optional summary view as the
 * prefix followed by the selected names. getSelectedText and getSelectedTextSpaced read the flags
 * directly, in list order.
 */
package com.lorrano.chinese.medicine.qie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.ui.refresh.RefreshAdapter;
import com.common.util.LogUtil;
import com.lorrano.chinese.medicine.base.res.R;
import com.lorrano.chinese.medicine.qie.data.TCMPluse28ResultData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class PluseResultAdapter extends RefreshAdapter
{
    private Context context;
    private List<TCMPluse28ResultData> dataList;
    
    private final int themeColor;
    private final int enabledTextColor;
    
    /**
     * selectedBgRes is used for selected enabled items, itemBgRes for unselected enabled ones, and
     * enabledBgRes for items whose mIsEnable is false.
     */
    private static final int selectedBgRes = R.drawable.tcm_28pluse_item_select_bk;
    private static final int itemBgRes = R.drawable.tcm_28pluse_item_bk;
    private static final int enabledBgRes = R.drawable.tcm_28pluse_enable_bk;
    
    /**
     * A HashSet, so each name is held at most once and the summary lists names in hash order. The
     * getSelected methods follow list order instead.
     */
    private Set<String> selectedNames;
    private String summaryPrefix;
    
    private final int selectedTextColor;
    
    private TextView summaryView;
    
    /**
     * Maps each pulse name to its index in dataList. Every name in any conflict list must be a
     * key, because unboxing a missing entry throws.
     */
    private Map<String, Integer> indexMap;
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        return createItemHolder(parent, type);
    }
    
    public PluseResultAdapter(Context context, List<TCMPluse28ResultData> dataList, Map<String, Integer> indexMap)
    {
        this.dataList = dataList;
        this.indexMap = indexMap;
        this.context = context;
        
        selectedTextColor = context.getResources().getColor(R.color.white);
        
        themeColor = context.getResources().getColor(R.color.common_theme_color);
        enabledTextColor = context.getResources().getColor(R.color.tcmPluseEnableColor);
        summaryPrefix = context.getResources().getString(R.string.tcmPluseTake);
        selectedNames = new HashSet<String>();
        
    }
    
    public void setSummaryView(TextView textView)
    {
        this.summaryView = textView;
    }
    
    @Override
    public int getItemCount()
    {
        if (dataList != null)
        {
            return dataList.size();
        }
        
        return 0;
    }
    
    public PluseViewHolder createItemHolder(ViewGroup parent, int type)
    {
        View result = LayoutInflater.from(context).inflate(R.layout.ad_pluse_data_item, parent, false);
        return new PluseViewHolder(result);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TCMPluse28ResultData data = dataList.get(position);
        
        PluseViewHolder resultHolder = (PluseViewHolder)holder;
        
        resultHolder.resultText.setText(data.mPluseData);
        // The tag carries the position so the shared listener can find the item this row shows
        // when it is tapped.
        resultHolder.resultText.setTag(position);
        
        bindItemStyle(data, resultHolder.resultText);
        
        resultHolder.resultText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int position = (Integer)v.getTag();
                
                TCMPluse28ResultData data = dataList.get(position);
                // Taps on disabled items change nothing, so a disabled item can only be re-enabled
                // through the toggle of one of its conflicts.
                if (!data.mIsEnable)
                {
                    return;
                }
                
                data.mIsSelect = !data.mIsSelect;
                LogUtil.e("  data.mIsSelect is " + data.mIsSelect);
                if (data.mIsSelect)
                {
                    selectedNames.add(data.mPluseData);
                } else
                {
                    if (selectedNames.contains(data.mPluseData))
                    {
                        selectedNames.remove(data.mPluseData);
                    }
                }
                
                toggleItem(data);
                
            }
        });
        
    }
    
    public void toggleItem(TCMPluse28ResultData data)
    {
        // Names are first resolved to items, then each item gets the enable state opposite to
        // data's new selection. Selecting disables every conflict; deselecting tries to enable
        // them.
        List<String> conflictDataList = data.mTCMPluse28ConflictData.conflictDataList;
        List<TCMPluse28ResultData> conflictList = new ArrayList<TCMPluse28ResultData>();
        
        if (!conflictDataList.isEmpty())
        {
            for (int index = 0; index < conflictDataList.size(); index++)
            {
                String conflictName = conflictDataList.get(index);
                
                int foundIndex = indexMap.get(conflictName);
                conflictList.add(dataList.get(foundIndex));
            }
            
            for (int index = 0; index < conflictList.size(); index++)
            {
                TCMPluse28ResultData resultData = conflictList.get(index);
                // Example: A and C are both selected and both list B as a conflict. Deselecting A
                // asks to enable B, but if B's own list names C, B stays disabled.
                applyConflictState(resultData, !data.mIsSelect);
            }
        }
        
        // A full refresh rebinds every visible row, restyling it and rebuilding the summary.
        notifyDataSetChanged();
    }
    
    // an item stays disabled while any of its own conflicts is selected
    private void applyConflictState(TCMPluse28ResultData data, boolean enable)
    {
        if (data == null)
        {
            return;
        }
        
        if (enable)
        {
            List<String> conflictDataList = data.mTCMPluse28ConflictData.conflictDataList;
            for (int index = 0; index < conflictDataList.size(); index++)
            {
                String conflictName = conflictDataList.get(index);
                if (selectedNames.contains(conflictName))
                {
                    enable = false;
                    break;
                }
            }
        }
        data.mIsEnable = enable;
    }
    
    /**
     * Unlike toggleItem, sets each conflict's flag straight from data.mIsSelect without checking
     * that conflict's other selected names.
     */
    public void setConflictsEnabled(TCMPluse28ResultData data)
    {
        List<String> conflictDataList = data.mTCMPluse28ConflictData.conflictDataList;
        if (!conflictDataList.isEmpty())
        {
            for (int index = 0; index < conflictDataList.size(); index++)
            {
                String conflictName = conflictDataList.get(index);
                int foundIndex = indexMap.get(conflictName);
                TCMPluse28ResultData conflictData = dataList.get(foundIndex);
                
                conflictData.mIsEnable = !data.mIsSelect;
            }
        }
        
        notifyDataSetChanged();
    }
    
    private void bindItemStyle(TCMPluse28ResultData data, TextView textView)
    {
        // Only items that are both selected and enabled count as chosen. A selected item that
        // became disabled keeps mIsSelect true but is drawn as disabled and dropped from
        // selectedNames.
        if (data.mIsSelect && data.mIsEnable)
        {
            textView.setBackgroundResource(selectedBgRes);
            textView.setTextColor(selectedTextColor);
            selectedNames.add(data.mPluseData);
        } else
        {
            if (data.mIsEnable)
            {
                textView.setBackgroundResource(itemBgRes);
                textView.setTextColor(themeColor);
            } else
            {
                textView.setBackgroundResource(enabledBgRes);
                textView.setTextColor(enabledTextColor);
            }
            
            if (selectedNames.contains(data.mPluseData))
            {
                selectedNames.remove(data.mPluseData);
            }
            
        }
        
        // Called on each bind, so the summary reflects the set after every row's adjustment.
        updateSummary();
    }
    
    private void updateSummary()
    {
        if(summaryView == null)
        {
            return;
        }
        
        StringBuilder builder = new StringBuilder();
        builder.append(summaryPrefix);
        for (String name : selectedNames)
        {
            // Each name is followed by a space, so prefix P with names a and b gives "Pa b ".
            builder.append(name).append(" ");
        }
        
        LogUtil.e("pluse build string is " + builder.toString());
        
        SpannableString spanString = new SpannableString(builder.toString() );
        LogUtil.e("pluse build string is 11 " + spanString.toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff2c2c2c") );
        // Only the prefix gets the fixed color; the names keep the view's own text color.
        spanString.setSpan(span, 0, summaryPrefix.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        summaryView.setText(spanString);
    }
    
    /**
     * Concatenates names with no separator. Returns an empty string when no item is both selected
     * and enabled.
     */
    public String getSelectedText()
    {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < dataList.size(); index++)
        {
            TCMPluse28ResultData data = dataList.get(index);
            if (data.mIsSelect && data.mIsEnable)
            {
                builder.append(data.mPluseData);
            }
        }
        
        return builder.toString();
    }
    
    /**
     * Uses the same filter as getSelectedText, but every name carries a trailing space.
     */
    public String getSelectedTextSpaced()
    {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < dataList.size(); index++)
        {
            TCMPluse28ResultData data = dataList.get(index);
            if (data.mIsSelect && data.mIsEnable)
            {
                builder.append(data.mPluseData).append(" ");
            }
        }
        
        return builder.toString();
    }
    
    static class PluseViewHolder extends RecyclerView.ViewHolder
    {
        
        private TextView resultText;
        
        public PluseViewHolder(View view)
        {
            super(view);
            resultText = (TextView)view.findViewById(R.id.tvPluseResult);
        }
        
    }
    
}
