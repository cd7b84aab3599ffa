/*
 * Decides whether a password is acceptable: it must be at least minLength characters long, use
 * only printable ASCII other than space, and mix at least two of three kinds (digits, ASCII
 * letters, other symbols). Each kind is counted once, however often it appears.
 */
package authentication.viewmodel

class PasswordStrengthChecker(private val minLength: Int) {
    fun isValidPassword(password: String): Boolean {
        if (password.length < minLength) return false

        var categories = 0
        var hasNumber = false
        var hasLetter = false
        var hasSpecial = false

        for (i in password.indices) {
            val char = password[i]

            when {
                char in '0'..'9' -> {
                    if (!hasNumber) {
                        hasNumber = true
                        categories++
                    }
                }
                char in 'a'..'z' || char in 'A'..'Z' -> {
                    if (!hasLetter) {
                        hasLetter = true
                        categories++
                    }
                }
                // Digits and letters are caught by the branches above, so this range only receives
                // the remaining printable ASCII symbols; a space or any non-ASCII character falls
                // to else and rejects the whole password.
                char in '!'..'~' -> {
                    if (!hasSpecial) {
                        hasSpecial = true
                        categories++
                    }
                }
                else -> return false
            }

            // This returns only after the last character, so every character is
            // checked.
            if (categories >= 2 && i == password.lastIndex) return true
        }

        // Reached when fewer than two kinds were seen, or when the password is empty and minLength
        // is zero or less.
        return false
    }
}
