/*
 * Builds and publishes launcher shortcuts for trip planning, trip expenses and trip tools. Each
 * shortcut pairs a string-resource id and label with an icon rendered onto a colored bitmap and an
 * intent that starts StartActivity carrying the TripShortcutType path as the "action" extra, which
 * TripShortcutRouter later maps back with fromAction. publishShortcuts needs API 25 (N_MR1),
 * matching the ShortcutManager service it uses.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import app.di2.ColorResources
import app.di2.DrawableResources
import com.telretec.triple.R.string as ResourceIds
import androidx.core.content.ContextCompat as DrawableUtils
import com.telretec.triple.view.StartActivity

class DynamicShortcutManager(private val context: Context) {

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun publishShortcuts() {
        val shortcutsService = context.getSystemService(ShortcutManager::class.java)
        // If the ShortcutManager service is unavailable, nothing is published.
        shortcutsService ?: return

        // setDynamicShortcuts replaces any previously published dynamic shortcuts with exactly
        // these three; TRIP_AROUND_POI gets none.
        shortcutsService.setDynamicShortcuts(
            listOf(createTalveVexShortcut(), createTripExpensesShortcut(), createTripToolsShortcut()),
        )
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createTripToolsShortcut(): ShortcutInfo {
        val id = context.getString(ResourceIds.shortcut_trip_tools_id)
        val shortLabel = context.getString(ResourceIds.shortcut_trip_tools_label)
        val action = TripShortcutType.TRIP_TOOLS.getPath()

        return createShortcut(id, shortLabel, DrawableResources.ic_shortcut_trip_tools, action)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createTripExpensesShortcut(): ShortcutInfo {
        val id = context.getString(ResourceIds.shortcut_trip_expenses_id)
        val shortLabel = context.getString(ResourceIds.shortcut_trip_expenses_label)
        val action = TripShortcutType.TRIP_EXPENSES.getPath()

        return createShortcut(id, shortLabel, DrawableResources.ic_shortcut_trip_expenses, action)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createTalveVexShortcut(): ShortcutInfo {
        val id = context.getString(ResourceIds.shortcut_trip_planning_id)
        val shortLabel = context.getString(ResourceIds.shortcut_trip_planning_label)
        val action = TripShortcutType.TRIP_PLANNING.getPath()

        return createShortcut(id, shortLabel, DrawableResources.ic_shortcut_trip_planning, action)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createShortcut(id: String, shortLabel: String, @DrawableRes iconRes: Int, action: String): ShortcutInfo {
        return ShortcutInfo.Builder(context, id)
            .setShortLabel(shortLabel)
            .setIcon(createIcon(iconRes))
            .setIntent(createLaunchIntent(context, action))
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createIcon(iconRes: Int): Icon {
        // If the drawable cannot be loaded, the icon falls back to referencing the resource
        // directly, without the background fill.
        val drawable = DrawableUtils.getDrawable(context, iconRes) ?: run {
            return Icon.createWithResource(context, iconRes)
        }

        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // The bitmap takes the drawable's intrinsic size, e.g. a 108x108 drawable gives a 108x108
        // ARGB bitmap.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        with(Canvas(bitmap)) {
            // The background is filled first so the drawable is drawn over the shortcut color,
            // scaled to the full bitmap bounds.
            drawColor(context.getColor(ColorResources.shortcut_icon_background))
            drawable.setBounds(0, 0, width, height)
            drawable.draw(this)
        }

        // Wrapped as an adaptive bitmap, which the launcher may mask and crop to its icon shape.
        return Icon.createWithAdaptiveBitmap(bitmap)
    }

    private fun createLaunchIntent(context: Context, action: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            // Targets StartActivity explicitly by class name within this package, so only that
            // activity receives the shortcut.
            setClassName(context.packageName, StartActivity::class.java.name)

            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

            putExtra("action", action)
        }
    }
}
