package com.vivo.unionsdk.r;

/** Stand-in for the vivo union SDK's parsed reply base (com.vivo.unionsdk.r.h). */
public class h {
}
