/*
 * Receives the outcome of IExtend.openRealNameVerCertified as one S6RealyNameResult.
 */
package com.ma.s602.sdk.connector;

import com.ma.s602.sdk.common.S6RealyNameResult;

public interface IRealyNameListener {
    void onResult(S6RealyNameResult s6RealyNameResult);
}
