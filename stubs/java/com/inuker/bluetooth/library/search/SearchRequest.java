// Stand-in for BluetoothKit's com.inuker.bluetooth.library.search.SearchRequest (BluetoothKit is not served here).
package com.inuker.bluetooth.library.search;

/**
 * 一次扫描：低功耗或经典蓝牙，持续 duration 毫秒
 */
public class SearchRequest {
    private final boolean le;
    private final int duration;

    private SearchRequest(boolean le, int duration) {
        this.le = le;
        this.duration = duration;
    }

    public boolean isLeSearch() {
        return le;
    }

    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private boolean le;
        private int duration;

        /**
         * Later builder calls overwrite earlier ones here, whereas the library queues each call as
         * its own task.
         */
        public Builder searchBluetoothLeDevice(int duration) {
            le = true;
            this.duration = duration;
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            le = false;
            this.duration = duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(le, duration);
        }
    }
}
