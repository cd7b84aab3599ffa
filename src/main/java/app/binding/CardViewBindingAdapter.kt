package app.binding

import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter

object CardViewBindingAdapter {
    /**
     * Sets the card's background colour. 0 (what a null colour unboxes to) means no colour is
     * given, so the card keeps the background of its layout.
     */
    @BindingAdapter("cardColor")
    @JvmStatic
    fun bindCardColor(cardView: CardView, color: Int) {
        if (color == 0) return
        cardView.setCardBackgroundColor(color)
    }
}
