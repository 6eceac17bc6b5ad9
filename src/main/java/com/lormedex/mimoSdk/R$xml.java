/*
 * Holds generated Android resource ids for the XML resources that declare file paths and the
 * network security config.
 */
package com.lormedex.mimoSdk;

public final class R$xml {
    public static int file_paths = 2131820544;

    public static int gdt_file_path = 2131820545;

    public static int mimo_file_paths = 2131820546;

    public static int network_security_config = 2131820547;
    
    private R$xml() {
    }
}
