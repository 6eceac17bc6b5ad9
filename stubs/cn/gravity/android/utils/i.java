package cn.gravity.android.utils;

/** Stand-in for the Gravity Engine SDK's ROM info (cn.gravity.android.utils.i): the ROM's name (b) and version (c). */
public class i {
    public String b;
    public String c;
}
