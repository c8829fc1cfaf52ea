/*
 * Turns a flow of entity pages into a flow of domain pages. Each collection re-collects the
 * upstream flow through collectMappedOrders, so the mapping is applied to every emitted
 * PagingData.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingData
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.entity.OrderEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<PagingData<OrderEntity>>.mapToDomain(): Flow<PagingData<OrderDomain>> =
    object : Flow<PagingData<OrderDomain>> {
        override suspend fun collect(collector: FlowCollector<PagingData<OrderDomain>>) {
            this@mapToDomain.collect(collector.collectMappedOrders())
        }
    }
