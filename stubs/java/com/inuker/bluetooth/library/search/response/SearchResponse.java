// Stand-in for BluetoothKit's com.inuker.bluetooth.library.search.response.SearchResponse (BluetoothKit is not served here).
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * 扫描过程回调，都在主线程
 */
public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
