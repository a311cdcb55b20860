// Stand-in for the network-watch library's helper (the library is not served). It watches
// ConnectivityManager.CONNECTIVITY_ACTION on the listener's context and reports each change.
package com.veyo.autorefreshnetworkconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veyo.autorefreshnetworkconnection.listener.OnNetworkConnectionChangeListener;

public class CheckNetworkConnectionHelper {
    private static CheckNetworkConnectionHelper sInstance;

    private CheckNetworkConnectionHelper() {
    }

    /**
     * The instance.
     */
    public static synchronized CheckNetworkConnectionHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CheckNetworkConnectionHelper();
        }
        return sInstance;
    }

    /**
     * Registers the listener: each connectivity change reaches onConnected or onDisconnected,
     * as the active network is connected or not.
     */
    public void registerNetworkChangeListener(final OnNetworkConnectionChangeListener listener) {
        listener.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
                if (info != null && info.isConnected()) {
                    listener.onConnected();
                } else {
                    listener.onDisconnected();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
