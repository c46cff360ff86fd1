package com.vungle.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import enhance.javax.inject.Provider;

import org.junit.Test;

public class LiAMembersInjectorTest {
    @Test
    public void injectsTheProviderItself() {
        Provider<li> provider = li::new;
        li.a instance = new li.a();
        LiAMembersInjector.create(provider).injectMembers(instance);
        // The field receives the provider object itself, not an instance the provider makes.
        assertSame(provider, instance.a);
    }

    @Test
    public void refusesANullInstance() {
        NullPointerException ex = assertThrows(NullPointerException.class,
                () -> LiAMembersInjector.create(li::new).injectMembers(null));
        // The exact message text is part of the checked behaviour.
        assertEquals("Cannot inject members into a null reference", ex.getMessage());
    }
}
