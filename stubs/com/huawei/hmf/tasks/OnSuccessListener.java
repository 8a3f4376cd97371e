// A stand-in for Huawei's HMF tasks library (com.huawei.hmf.tasks), which is not served by any
// registry, with only the members this app calls.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
