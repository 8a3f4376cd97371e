// A stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served by any registry, with only
// the members this app calls.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
