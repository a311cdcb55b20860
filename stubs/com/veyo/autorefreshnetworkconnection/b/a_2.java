// Stand-in for the network-watch library's connection listener (the library is not served).
package com.veyo.autorefreshnetworkconnection.b;

import android.content.Context;

public interface a_2 {
    Context getContext();

    void onConnected();

    void onDisconnected();
}
