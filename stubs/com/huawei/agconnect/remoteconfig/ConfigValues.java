// A stand-in for Huawei AppGallery Connect Remote Config (com.huawei.agconnect.remoteconfig), which is
// not served by any registry, with only the members this app calls.
package com.huawei.agconnect.remoteconfig;

public interface ConfigValues {

    boolean containKey(String key);

    String getValueAsString(String key);
}
