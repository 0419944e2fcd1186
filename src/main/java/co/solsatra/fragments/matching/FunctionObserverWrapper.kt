/*
 * Adapts a function to a lifecycle Observer; equality and hash delegate to the wrapped function,
 * so two wrappers of one function compare equal.
 */
package co.solsatra.fragments.matching

import androidx.lifecycle.Observer

private class FunctionObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?) = other is FunctionObserverWrapper && function.equals(other.function)

    override fun hashCode() = function.hashCode()

}
