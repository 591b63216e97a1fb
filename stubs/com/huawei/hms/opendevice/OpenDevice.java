/* Stand-in for Huawei Mobile Services (not served by any registry): answers as a phone without HMS does. */
package com.huawei.hms.opendevice;

import android.content.Context;

public final class OpenDevice {
    public static OpenDeviceClient getOpenDeviceClient(Context context) {
        return new OpenDeviceClient();
    }
}
