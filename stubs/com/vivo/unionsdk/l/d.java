package com.vivo.unionsdk.l;

import com.vivo.unionsdk.open.IdInfo;

/** Stand-in for the vivo union SDK's device ids with the OAID (com.vivo.unionsdk.l.d): vaid and oaid as read. */
public class d implements IdInfo {
    private final String vaid;
    private final String oaid;

    public d(String vaid, String oaid) {
        this.vaid = vaid;
        this.oaid = oaid;
    }

    @Override
    public String getVaid() {
        return vaid;
    }

    /** The OAID. */
    public String OooO00o() {
        return oaid;
    }
}
