package paging

import co.solsatra.endpoint.objects.Notification

/** The user's notifications, page by page. */
abstract class NotificationStore(pageSize: Int, key: (Notification) -> Long) :
    ListStore<Notification>(pageSize, key)
