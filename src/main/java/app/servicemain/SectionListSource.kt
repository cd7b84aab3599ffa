/*
 * Holds section entries in an ObservableField, which notifies observers when set.
 */
package app.servicemain

import androidx.databinding.ObservableField

interface SectionListSource {
    val sections: ObservableField<List<SectionEntryUiModel>>
}
