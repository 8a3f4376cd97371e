// A stand-in for Huawei's HMF tasks library (com.huawei.hmf.tasks), which is not served by any
// registry, with only the members this app calls.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
