package com.vivo.unionsdk.r;

import org.json.JSONObject;

/** Stand-in for the vivo union SDK's reply parser base (com.vivo.unionsdk.r.c). */
public abstract class c {
    public abstract h parseData(JSONObject jsonObject);
}
