/*
 * Lists three upload stages: pending, running and completed.
 */
package app.attachment

enum class UploadState {
  PENDING, RUNNING, COMPLETED
}
