package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingData
import androidx.paging.map
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.entity.OrderEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each PagingData lazily, item by item as pages load, and forwards it to the outer collector.
 */
internal fun FlowCollector<PagingData<OrderDomain>>.collectMappedOrders(): FlowCollector<PagingData<OrderEntity>> =
    FlowCollector<PagingData<OrderEntity>> { pagingData ->
        emit(pagingData.map { orderEntity -> orderEntity.toDomain() })
    }
