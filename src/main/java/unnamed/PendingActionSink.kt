package unnamed

import androidx.core.app.NotificationCompat

/** Where a notification's action buttons are added: the core library's notification builder. */
typealias PendingActionSink = NotificationCompat.Builder
