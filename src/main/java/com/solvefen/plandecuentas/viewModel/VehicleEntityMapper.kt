/*
 * Converts a VehicleEntity to a VehicleDomain by delegating to entityToDomain; VehicleMapCollector
 * applies it to each paged item.
 */
package com.solvefen.plandecuentas.viewModel

import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.domain.entityToDomain
import com.solvefen.plandecuentas.entity.VehicleEntity

internal fun mapVehicleEntity(entity: VehicleEntity): VehicleDomain = entityToDomain(entity)
