package handler

import androidx.lifecycle.ViewModel

/**
 * Hands a screen's view model to a layout variable, so the layout's event handlers can call it.
 */
class ViewModelHandler<VM : ViewModel>(val viewModel: VM)
