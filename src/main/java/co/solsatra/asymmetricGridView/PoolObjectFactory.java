/*
 * Callback a pool calls whenever it needs a new T.
 */
package co.solsatra.asymmetricGridView;

public interface PoolObjectFactory<T> {
    T createObject();
}
