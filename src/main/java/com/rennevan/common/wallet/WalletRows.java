/*
 * Turns a paged GET endpoint into a pull-to-refresh list. The constructor builds a URL ending in
 * offset=. Pull-down requests offset 0, and pull-up requests the current offset plus 10 when
 * PagedListHandler reports more. Results arrive through replaceItems for a fresh load or
 * appendItems for a later page, and each JSON object becomes a T through item. Rows is the
 * adapter, holding the items and the picked index that the withdraw screen reads.
 */
package com.rennevan.common.wallet;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.net.ApiUrl;
import com.common.ui.refresh.RefreshListener;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.wallet.adapter.WalletListAdapter;
import com.common.wallet.data.BankData;
import com.common.wallet.data.IncomeData;
import com.common.wallet.list.PagedListHandler;
import com.common.wallet.view.BankTwoTextView;
import com.lorrano.chinese.medicine.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the wallet's lists: the pages of a paged GET, a row each with the two texts rowTexts
 * gives. Pulling down loads the first page again, pulling up adds the next; while picking, a
 * tapped row becomes the picked one.
 */
abstract class WalletRows<T> extends PagedListHandler implements RefreshListener<XXPullToRefreshRecyclerView> {

    private static final int PAGE = 10;
    private final String url;

    WalletRows(XXPullToRefreshRecyclerView list, String path) {
        super(list);
        // For path wallet/bankCards/my this gives the base URL, then
        // wallet/bankCards/my?limit=10&offset=. Callers append the offset, e.g. 20 for the third
        // page.
        url = ApiUrl.getBaseUrl() + path + "?limit=" + PAGE + "&offset=";
        list.setLayoutManager(1, 1);
        list.setOnRefreshListener(this);
    }

    abstract T item(JSONObject json);

    abstract String[] rowTexts(T item);

    Rows rows() {
        return (Rows) adapter;
    }

    @Override
    public void onPullDownToRefresh(XXPullToRefreshRecyclerView list) {
        requestData(url + 0);
    }

    @Override
    public void onPullUpToRefresh(XXPullToRefreshRecyclerView list) {
        // With an offset of 10 the next page asks for 20, but only when hasItemAt(20) holds;
        // otherwise the spinner is stopped without a request.
        int next = getOffset() + PAGE;
        if (hasItemAt(next)) {
            requestData(url + next);
        } else {
            list.onRefreshComplete();
        }
    }

    @Override
    public void replaceItems(JSONArray array) {
        rows().items.clear();
        // A fresh load drops the pick, since the old index could point at a different card or past
        // the end of the new list.
        rows().picked = -1;
        appendItems(array);
    }

    @Override
    public void appendItems(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // A non-object entry comes through optJSONObject as null and is handed to item
            // unchanged.
            rows().items.add(item(array.optJSONObject(i)));
        }
        // finishRefresh runs once per page, after all of its rows are added.
        finishRefresh();
    }

    /** Errors come as NetworkUtil.dispatchResponse hands them on: -1000 with the message. */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // For -1000 the spinner is stopped and msg.obj, taken to be the error text as a String, is
        // toasted.
        if (msg.what == -1000) {
            refreshView.onRefreshComplete();
            CommonUtil.showToast(refreshView.getContext(), (String) msg.obj);
        }
    }

    @Override
    protected WalletListAdapter createAdapter() {
        return new Rows();
    }

    class Rows extends WalletListAdapter {
        final List<T> items = new ArrayList<T>();
        boolean picking;
        int picked = -1;

        T picked() {
            return picked < 0 ? null : items.get(picked);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapt_wallet_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            BankTwoTextView row = (BankTwoTextView) holder.itemView;
            String[] texts = rowTexts(items.get(position));
            row.setLeftText(texts[0]);
            row.setRightText(texts[1]);
            // The background marks the picked row. A tap in picking mode stores the new position
            // and redraws every row, so the old mark clears.
            row.setBackgroundResource(position == picked ? R.color.walletPicked : R.color.white);
            if (picking) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's current place, not the position it
                        // was bound at.
                        picked = holder.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** The user's bank cards, by number. */
    static class Cards extends WalletRows<BankData> {
        Cards(XXPullToRefreshRecyclerView list) {
            super(list, "wallet/bankCards/my");
        }

        @Override
        BankData item(JSONObject json) {
            return new BankData(json);
        }

        @Override
        String[] rowTexts(BankData card) {
            // A card row shows only the account number; the right text stays empty.
            return new String[]{card.accNo, ""};
        }
    }

    /** The user's income, newest first: document number and day, amount. */
    static class Incomes extends WalletRows<IncomeData> {
        Incomes(XXPullToRefreshRecyclerView list) {
            super(list, "wallet/incomes/my");
        }

        @Override
        IncomeData item(JSONObject json) {
            return new IncomeData(json);
        }

        @Override
        String[] rowTexts(IncomeData income) {
            // The left text puts the title and the date on two lines. The amount always gets a
            // plus sign and the yuan string, e.g. an amount of 30 shows as +30 followed by the
            // yuan text.
            return new String[]{income.title + "\n" + Helper.long2DateString(income.createdTime),
                    "+" + income.amount + refreshView.getContext().getString(R.string.yuan)};
        }
    }
}
