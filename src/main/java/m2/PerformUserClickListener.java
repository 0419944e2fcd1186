/*
 * A single-method callback, so Java lambdas can receive the clicked PerformUserObject.
 */
package m2;

import co.solsatra.endpoint.objects.PerformUserObject;

public interface PerformUserClickListener {
    void onUserClick(PerformUserObject user);
}
