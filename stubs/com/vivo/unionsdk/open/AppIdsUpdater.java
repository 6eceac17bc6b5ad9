package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's id listener (com.vivo.unionsdk.open.AppIdsUpdater). */
public interface AppIdsUpdater {
    void OnIdsAvalid(IdInfo idInfo);
}
