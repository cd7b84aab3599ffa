/*
 * Click callback for category rows, which the adapter binds into each row as its handler.
 */
package app.expense

interface ExpenseCategoryListener {
    fun onCategoryClick(category: AmountCategoryItem)
}
