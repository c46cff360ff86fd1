// Stands in for an internal class of the Vungle SDK: just the nested class a and its field a,
// which LiAMembersInjector fills.
package com.vungle.publisher;

import enhance.javax.inject.Provider;

public class li {
    public static class a {
        public Provider<li> a;
    }
}
