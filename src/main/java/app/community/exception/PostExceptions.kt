package app.community.exception

/** Thrown when a post opened for editing has been blinded. */
class BannedPostException : Exception()

/** Thrown when a post opened for editing no longer exists. */
class DeletePostException : Exception()
