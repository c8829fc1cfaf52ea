/*
 * Maps a stored order entity to its domain form through entityToDomain.
 */
package com.solvefen.plandecuentas.viewModel

import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.domain.entityToDomain
import com.solvefen.plandecuentas.entity.OrderEntity

internal fun OrderEntity.toDomain(): OrderDomain = entityToDomain(this)
