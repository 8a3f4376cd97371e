// A stand-in for Huawei AppGallery Connect Remote Config (com.huawei.agconnect.remoteconfig), which is
// not served by any registry, with only the members this app calls. There is no remote server, so
// fetch() gives a task that has already failed: the caller's failure listener runs and every stored
// preference keeps its value, as after a fetch that could not reach the server. No values are held.
package com.huawei.agconnect.remoteconfig;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

public class AGConnectConfig {

    private static final AGConnectConfig INSTANCE = new AGConnectConfig();

    private AGConnectConfig() {
    }

    public static AGConnectConfig getInstance() {
        return INSTANCE;
    }

    /** Nothing is held, so there is nothing to clear. */
    public void clearAll() {
    }

    public Task<ConfigValues> fetch() {
        return new FailedTask<>(new IllegalStateException("no remote config server"));
    }

    /** Nothing is held, so there is nothing to apply. */
    public void apply(ConfigValues values) {
    }

    /** A task that is complete and failed from the start; listeners run at once when added. */
    private static final class FailedTask<TResult> extends Task<TResult> {
        private final Exception exception;

        FailedTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            listener.onFailure(exception);
            return this;
        }
    }
}
