/*
 * Shows a list of TCMDiagnoseListItemData as rows, each with one TextView that displays the item's
 * mResult string. Rows are recycled: a newly inflated row gets a ViewHolder stored as its tag, and
 * a reused row gets that holder back from the tag.
 */
package com.rennevan.diagnose.result.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennevan.diagnose.result.AppResources;
import com.rennevan.diagnose.result.data.TCMDiagnoseListItemData;

import java.util.List;

public class DiagnoseResultAdapter extends ArrayAdapter<TCMDiagnoseListItemData> {
	private Context context;
	
	private List<TCMDiagnoseListItemData> items;
	
	public DiagnoseResultAdapter(Context context,List<TCMDiagnoseListItemData> items){
		super(context, 0, items);
		
		this.context = context;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		
		// A null contentView means there is no row to reuse, so a row is inflated without a parent
		// and tagged with a fresh holder.
		if(contentView == null){
			view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.adapt_diagnose_result_item, null);
			holder = new ViewHolder();
			view.setTag(holder);
		}else{
			view = contentView;
			holder = (ViewHolder) view.getTag();
		}
		
		holder.resultText = (TextView) view.findViewById(AppResources.IdRes.tvResult);
		
		// position indexes the list passed to super, which is the same list kept in items.
		TCMDiagnoseListItemData itemData = getItem(position);
		holder.resultText.setText(itemData.mResult);
		
		return view;
	}
	
	private static class ViewHolder{
		private TextView resultText;
	}
}
