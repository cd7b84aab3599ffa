package app.form

/**
 * Listener variable of the input field binding. The binding only stores it and calls nothing on it.
 */
interface InputFormListener
