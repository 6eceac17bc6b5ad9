package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's device ids (com.vivo.unionsdk.open.IdInfo). */
public interface IdInfo {
    String getVaid();
}
