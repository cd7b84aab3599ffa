package app.ui.compose

import f3.j0_2

/**
 * One shared instance built with false; every reader gets the same object.
 */
val defaultValue: j0_2 = j0_2(false)
