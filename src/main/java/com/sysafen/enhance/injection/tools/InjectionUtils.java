package com.sysafen.enhance.injection.tools;

/**
 * Markers around injected code; calling them does nothing.
 */
public class InjectionUtils {
    /**
     * Calls come in pairs: START before an injected block and END after it.
     */
    public static void START_INJECTION() {
    }

    public static void END_INJECTION() {
    }
}
