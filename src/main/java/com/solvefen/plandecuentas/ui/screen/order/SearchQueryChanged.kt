/*
 * Builds the search callback that passes each submitted query to the view model.
 */
package com.solvefen.plandecuentas.ui.screen.order

import com.solvefen.plandecuentas.viewModel.OrderViewModel

internal fun SearchQueryChanged(
    orderViewModel: OrderViewModel,
): (String) -> Unit = { orderViewModel.setQuery(it) }
