package com.sysafen.enhance.injection.tools;

/**
 * How injected code joins a method: inserted into an existing one, or appended as a new override.
 */
public enum InjectionMethod { INSERT_OR_APPEND }
