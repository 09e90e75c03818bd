/*
 * Holds the state the app's fragments share: rootView for the subclass's inflated view and
 * titleBarView handed in by the host. onNetworkChanged does nothing unless a subclass overrides
 * it.
 */
package com.rennevan.common.webfragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.common.ui.titlebar.TitleBar;

/**
 * Base of the app's fragments: the root view that onCreateView inflates, the host's title bar and
 * the network change hook.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected View rootView;
    protected TitleBar titleBarView;

    /**
     * The host activity hands its title bar over before the fragment is shown.
     */
    public void setCommonTitle(TitleBar titleBar) {
        titleBarView = titleBar;
    }

    public void onNetworkChanged(int networkStatus) {
    }
}
