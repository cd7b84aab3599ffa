/*
 * Holds composable content blocks as fields of a singleton: six public ones that draw nothing and
 * four private ones that each draw one fixed text label. The fields are set once, when the object
 * is first used, so every caller gets the same lambda instances.
 */
package app.error

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CollapsingScaffoldLambdas {
    val `lambda-1`: @Composable () -> Unit = {}
    val `lambda-2`: @Composable () -> Unit = {}
    val `lambda-3`: @Composable () -> Unit = {}
    val `lambda-4`: @Composable () -> Unit = {}
    val `lambda-5`: @Composable () -> Unit = {}
    val `lambda-6`: @Composable () -> Unit = {}

    /**
     * The 30 dp vertical padding goes above and below the text, so each label gains 60 dp of
     * height. The other three labels below use the same padding.
     */
    private val `lambda-7`: @Composable () -> Unit = {
        Text(
            text = "TopBar",
            modifier = Modifier.padding(vertical = 30.dp)
        )
    }

    private val `lambda-8`: @Composable () -> Unit = {
        Text(
            text = "Header",
            modifier = Modifier.padding(vertical = 30.dp)
        )
    }

    private val `lambda-9`: @Composable () -> Unit = {
        Text(
            text = "Sticky Header",
            modifier = Modifier.padding(vertical = 30.dp)
        )
    }

    private val `lambda-10`: @Composable () -> Unit = {
        Text(
            text = "Contents",
            modifier = Modifier.padding(vertical = 30.dp)
        )
    }
}
