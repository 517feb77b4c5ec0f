package unnamed

/** The owner of a back-press dispatcher, as a view tree keeps it under its tag. */
typealias OnBackPressedOwner = androidx.activity.OnBackPressedDispatcherOwner
