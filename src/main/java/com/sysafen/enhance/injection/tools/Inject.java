package com.sysafen.enhance.injection.tools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a lifecycle method into which Enhance's calls were injected, and where they stand in it.
 */
@Target(ElementType.METHOD)
public @interface Inject {
    /**
     * Neither element has a default, so every use must name both.
     */
    InsertionLocation insertion();

    InjectionMethod method();
}
