/* Stand-in for Huawei Mobile Services (not served by any registry): answers as a phone without HMS does. */
package com.huawei.hms.opendevice;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.opendevice.OdidResult;

public class OpenDeviceClient {
    /** The ODID request fails at once, as it does where HMS is missing. */
    public Task<OdidResult> getOdid() {
        return Task.failed(new IllegalStateException("Huawei Mobile Services are not available"));
    }
}
