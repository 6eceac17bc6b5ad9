package com.vivo.unionsdk.r;

/** Stand-in for the vivo union SDK's request listener (com.vivo.unionsdk.r.b). */
public interface b_2 {
    void onDataLoadFailed(a_2 error);

    void onDataLoadSucceeded(h entity);
}
