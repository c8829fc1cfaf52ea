/*
 * Holds a record that pairs an order (number, dates, description, diagnosis, cost, status,
 * priority) with vehicle, owner and user fields, and maps it field by field between request,
 * domain and entity shapes. Calling requestToDomain and then domainToEntity turns an incoming
 * request into an entity, and entityToDomain goes the other way.
 */
package com.solvefen.plandecuentas.domain

import com.solvefen.plandecuentas.entity.HomeEntity
import com.solvefen.plandecuentas.model.HomeRequest
import java.math.BigDecimal

/**
 * Defaults let a value be built from only some fields: ids start at 0, status and priority at "1",
 * other non-null strings empty, and the nullable fields at null.
 */
data class HomeDomain(
    val id: Int = 0,
    val orderNumber: String = "",
    val receivedDate: String? = null,
    val deliveryDate: String? = null,
    val problemDescription: String? = null,
    val diagnosis: String? = null,
    val finalCost: BigDecimal? = null,
    val status: String = "1",
    val priority: String = "1",
    val vehicleId: Int = 0,
    val brand: String = "",
    val licensePlate: String = "",
    val ownerName: String = "",
    val userName: String = ""
)

/**
 * Each field is passed by name, so a field added to HomeDomain needs a matching line in all three
 * mappers, or its value is dropped or left at its default.
 */
fun domainToEntity(home: HomeDomain) = with(home) { HomeEntity(
        id = id,
        orderNumber = orderNumber,
        receivedDate = receivedDate,
        deliveryDate = deliveryDate,
        problemDescription = problemDescription,
        diagnosis = diagnosis,
        finalCost = finalCost,
        status = status,
        priority = priority,
        vehicleId = vehicleId,
        brand = brand,
        licensePlate = licensePlate,
        ownerName = ownerName,
        userName = userName
) }

/**
 * Inside with, each bare name resolves to a homeEntity property, which makes this the mirror of
 * domainToEntity.
 */
fun entityToDomain(homeEntity: HomeEntity) = with(homeEntity) { HomeDomain(
        id = id,
        orderNumber = orderNumber,
        receivedDate = receivedDate,
        deliveryDate = deliveryDate,
        problemDescription = problemDescription,
        diagnosis = diagnosis,
        finalCost = finalCost,
        status = status,
        priority = priority,
        vehicleId = vehicleId,
        brand = brand,
        licensePlate = licensePlate,
        ownerName = ownerName,
        userName = userName
) }

/**
 * Nothing is checked or converted here, so an empty orderNumber or a zero vehicleId reaches the
 * domain unchanged.
 */
fun requestToDomain(homeRequest: HomeRequest) = with(homeRequest) { HomeDomain(
    id = id,
    orderNumber = orderNumber,
    receivedDate = receivedDate,
    deliveryDate = deliveryDate,
    problemDescription = problemDescription,
    diagnosis = diagnosis,
    finalCost = finalCost,
    status = status,
    priority = priority,
    vehicleId = vehicleId,
    brand = brand,
    licensePlate = licensePlate,
    ownerName = ownerName,
    userName = userName
) }
