/*
 * Holds the generated Android resource id for the content container view.
 */
package com.lormedex.mimoSdk;

public final class R$id {
    public static int android_content_container = 2131230791;
    
    private R$id() {
    }
}
