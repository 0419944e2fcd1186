/*
 * Keys a fetched notification list by id and passes the map on. Among duplicate ids, the later
 * entry wins.
 */
package co.solsatra.viewmodels

import co.solsatra.endpoint.objects.Notification

class NotificationsByIdMapper(private val success: (Map<Long, Notification>) -> Unit) :
    (List<Notification>) -> Unit {
    override fun invoke(it: List<Notification>) = success(it.associateBy(Notification.getId))
}
