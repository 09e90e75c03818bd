/*
 * A bank list layout with a top area and an add button that caps its own height at two thirds of
 * the screen. When it does, it shrinks the list so the top area and the button still fit.
 */
package com.common.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.CommonUtil;
import com.common.wallet.WalletResIds;

public class AddBankLayout extends BankListLayout {

	private View topLayout;
	private View addBankButton;

	public AddBankLayout(Context context) {
		super(context);
	}

	public AddBankLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		listView = (XXPullToRefreshRecyclerView) findViewById(CommonUtil.getIdResId(getContext(), "listBank"));

		if (listView != null) {
			listView.setParent(this);
		}

		topLayout = findViewById(WalletResIds.id.topLayout);
		addBankButton = findViewById(WalletResIds.id.btnAddBank);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int heightSize = dm.heightPixels;

		int topMargin = getResources().getDimensionPixelSize(WalletResIds.dimen.bankMargin);
		// getHeight returns the size from the last layout pass, so on the first measure both views
		// add 0.
		int topBottomMargin = addBankButton.getHeight() + topLayout.getHeight() + topMargin * 3;
		listView.setBottomHeight(topBottomMargin);

		// 最多占屏幕高度的2/3
		int maxHeight = heightSize * 2 / 3;

		// Example: on a 1920 px screen maxHeight is 1280. With a 150 px button, a 200 px top area
		// and a 20 px margin, topBottomMargin is 410 and the list gets 870. super.onMeasure still
		// runs afterwards in both cases.
		if (specHeightSize > maxHeight) {
			listView.getLayoutParams().height = maxHeight - topBottomMargin;
			setMeasuredDimension(specWidthSize, maxHeight);
			measureChild(listView, widthMeasureSpec, heightMeasureSpec);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
