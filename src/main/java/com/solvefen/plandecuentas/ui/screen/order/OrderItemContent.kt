/*
 * Renders one paged order as a card followed by an 8 dp gap.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.viewModel.OrderViewModel

@Composable
internal fun LazyItemScope.OrderItemContent(
    orders: LazyPagingItems<OrderDomain>,
    orderViewModel: OrderViewModel,
    index: Int,
) {
    // Indexing LazyPagingItems reports the access to the pager, which can trigger loading nearby
    // pages; a slot not yet loaded yields null.
    val item = orders[index]
    // Null slots draw nothing, not even the gap.
    item?.let {
        OrderCard(item = it, orderViewModel = orderViewModel)
        Spacer(modifier = Modifier.height(8.dp))
    }
}
