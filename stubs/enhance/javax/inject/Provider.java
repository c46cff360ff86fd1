// Stands in for javax.inject's Provider under the package name that the code imports.
package enhance.javax.inject;

public interface Provider<T> {
    T get();
}
