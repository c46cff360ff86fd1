/*
 * Supplies field injection for li.a. Each injectMembers call stores the held Provider of li into
 * the instance's field a, and a null instance throws NullPointerException.
 */
package com.vungle.publisher;

import enhance.dagger.MembersInjector;
import enhance.javax.inject.Provider;

public final class LiAMembersInjector implements MembersInjector<li.a> {
  private final Provider<li> provider;

  public LiAMembersInjector(Provider<li> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
public void injectMembers(li.a instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // The provider itself is assigned, not a value obtained from it.
    instance.a = this.provider;
  }

public static MembersInjector<li.a> create(Provider<li> provider) {  
    return new LiAMembersInjector(provider);
  }
}
