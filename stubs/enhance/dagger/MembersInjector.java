// Stands in for dagger's MembersInjector under the package name that the code imports.
package enhance.dagger;

public interface MembersInjector<T> {
    void injectMembers(T instance);
}
