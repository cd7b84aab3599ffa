/*
 * The four input modes are a new or child reply, each either written or edited.
 */
package app.reply2

enum class ReplyEditTextStatus {
    WRITING_REPLY,
    WRITING_CHILD_REPLY,
    EDITING_REPLY,
    EDITING_CHILD_REPLY
}
