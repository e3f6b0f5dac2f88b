/*
 * Dagger members injector that stores its Provider into the field a of an li.a instance, refusing
 * a null target.
 */
package com.vungle.publisher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ll implements MembersInjector {
    private final Provider<li> provider;

    public ll(Provider<li> provider) {
        assert (provider != null);
        this.provider = provider;
    }

    public static MembersInjector<li.a> a(Provider<li> provider) {
        return new ll(provider);
    }

    /**
     * Assigns the provider itself rather than a value obtained from it.
     */
    public void a(li.a instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.a = this.provider;
    }

    @Override
    public void injectMembers(Object object) {
        // Any object that is not an li.a fails here with a ClassCastException.
        this.a((li.a)object);
    }
}
