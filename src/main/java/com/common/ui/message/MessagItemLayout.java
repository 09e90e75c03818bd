/*
 * A message entry that inflates a fixed layout resource into itself, as a vertical, horizontally
 * centred column. It fills an image, a title and a count from CustomMessage attributes. The
 * constructor only stores the attribute values; onFinishInflate finds the inflated children and
 * applies them. An empty or missing count hides the number view, and setNumber shows it again with
 * a value.
 */
package com.common.ui.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds;

public class MessagItemLayout extends LinearLayout{
	/**
	 * 自定义标签封装类
	 * 用于在具体布局文件中设置标签所涵括的视图
	 */
	
	private View itemView ;
	
	private Drawable drawable;
	
	private String title;
	
	private String number;
	
	private ImageView imageView ;
	
	private TextView titleView;
	
	private TextView numberView;
	
	public MessagItemLayout(Context context, AttributeSet atters) {
		super(context, atters);
		
		TypedArray ta = context.obtainStyledAttributes(atters, ResourceIds.Styleable.CustomMessage);
		drawable = ta.getDrawable(ResourceIds.Styleable.CustomMessage_msgDrawable);
		title = ta.getString(ResourceIds.Styleable.CustomMessage_msgTitle);
		number = ta.getString(ResourceIds.Styleable.CustomMessage_msgNumber);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// With attachToRoot true, inflate returns the root, so itemView is this layout and the
		// later lookups search its inflated children.
		itemView = layoutInflater.inflate(ResourceIds.LayoutRes.message_item_layout, this, true);
		 
		ta.recycle();
	}
	
	@Override
	protected void onFinishInflate() {
		// Runs once XML inflation of this element finishes; setNumber relies on numberView being
		// assigned here.
		imageView = (ImageView) itemView.findViewById(ResourceIds.IdRes.imgMessagImg);
		titleView = (TextView) itemView.findViewById(ResourceIds.IdRes.tvStyle);
		numberView = (TextView) itemView.findViewById(ResourceIds.IdRes.tvMessageNum);
 
		// A null drawable leaves whatever image the inflated layout already sets.
		if(drawable != null){
			imageView.setImageDrawable(drawable);
		}
		
		titleView.setText(title);
		
		// Null or empty text makes the view GONE, so it takes no space in the column.
		if(number != null && !(number.length() == 0)){
			numberView.setText(number);
		}else{
			numberView.setVisibility(View.GONE);
		}
		 
		super.onFinishInflate();
	}
	
	public void setNumber(int number){
		numberView.setVisibility(View.VISIBLE);
		numberView.setText(String.valueOf(number));
	}
	
}
