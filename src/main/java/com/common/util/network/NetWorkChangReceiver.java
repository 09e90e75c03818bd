/*
 * Broadcast receiver that turns connectivity broadcasts into two hooks, onNetworkConnect and
 * onNetworkDisconnect, for subclasses to override. registNetworkReceiver and
 * unregistNetworkReceiver attach it to and detach it from the context given at construction, and
 * mIsRegist keeps either call from running twice in a row.
 */
package com.common.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.common.util.CommonUtil;

public class NetWorkChangReceiver extends BroadcastReceiver{
    private String networkDisconnect = "" ;
    private String networkConnect = "" ;

    private boolean mIsRegist  = false ;
    protected Context mContext ;

    public NetWorkChangReceiver(Context mContext) {
        this.mContext = mContext;
        // Strings are looked up by resource name, and if no such resource exists the field stays
        // empty.
        int disconnectId = CommonUtil.getStringResId(mContext,"networkDisconnect");
        int connectId = CommonUtil.getStringResId(mContext,"networkConnect");
        if(disconnectId > 0){
            networkDisconnect = mContext.getResources().getString(disconnectId) ;
        }
        if(connectId > 0){
            networkConnect = mContext.getResources().getString(connectId) ;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the connectivity action is handled; the two Wi-Fi actions also registered below
        // reach this method but are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetworkTool.getNetwordStatus(context) ;
            Log.e("net"," net status is " + netWorkState) ;
            // A positive status from NetworkTool counts as connected and is passed on, while zero
            // or negative counts as disconnected.
            if (netWorkState > 0) {
                //unconnect to connect net
                onNetworkConnect(netWorkState);
            } else {
                //connect to unconnect net
                onNetworkDisconnect();
            }
        }
    }

    /**
     * regist receiver
     */
    public void registNetworkReceiver(){
        // Returning early keeps the receiver from being registered twice.
        if(mIsRegist){
            return ;
        }
        IntentFilter mNetFilter = new IntentFilter() ;
        mNetFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        mNetFilter.addAction("android.net.wifi.STATE_CHANGE");
        mNetFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(this, mNetFilter);
        mIsRegist = true ;
    }

    /**
     * unregister receiver
     */
    public void unregistNetworkReceiver(){
        if(!mIsRegist){
            return ;
        }
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, which the flag check above avoids; mContext is the same context that
        // registered it.
        mIsRegist = false ;
        mContext.unregisterReceiver(this);
    }

    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }

    protected void onNetworkDisconnect(){

    }

    protected void onNetworkConnect(int netWorkState){

    }
}
