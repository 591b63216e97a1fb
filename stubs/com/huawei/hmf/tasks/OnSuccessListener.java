/* Stand-in for Huawei Mobile Services (not served by any registry): answers as a phone without HMS does. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
