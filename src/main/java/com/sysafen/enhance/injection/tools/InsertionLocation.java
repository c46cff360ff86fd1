package com.sysafen.enhance.injection.tools;

/**
 * Where injected code stands in a method.
 */
public enum InsertionLocation { AFTER_SUPER, START_OF_METHOD, END_OF_METHOD }
