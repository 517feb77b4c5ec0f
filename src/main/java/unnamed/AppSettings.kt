package unnamed

/** The app's settings as fetched: when they were fetched and how long they stay valid (seconds). */
data class AppSettings(
  val expiresAt: Long? = null,
  val maxAge: Long? = null,
)
