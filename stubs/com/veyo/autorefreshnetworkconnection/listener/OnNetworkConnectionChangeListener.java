// Stand-in for the network-watch library's connection listener (the library is not served).
package com.veyo.autorefreshnetworkconnection.listener;

import android.content.Context;

public interface OnNetworkConnectionChangeListener {
    Context getContext();

    void onConnected();

    void onDisconnected();
}
