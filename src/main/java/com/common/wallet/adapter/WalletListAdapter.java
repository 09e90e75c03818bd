package com.common.wallet.adapter;

import com.common.ui.refresh.RefreshAdapter;

/**
 * Base of the wallet lists' adapters that PagedListHandler creates and refreshes; each list
 * supplies its own rows.
 */
public abstract class WalletListAdapter extends RefreshAdapter {
}
