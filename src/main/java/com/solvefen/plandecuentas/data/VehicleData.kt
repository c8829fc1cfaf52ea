package com.solvefen.plandecuentas.data

import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.util.formatTimestamp
import com.solvefen.plandecuentas.util.parseISODate

/**
 * Builds the display and form model for one vehicle, pairing each field's value with its Spanish
 * label, placeholder and validation messages. Optional fields that are null show "N/A". Brand,
 * license plate, owner name and user name use toString(), so a null there shows the text "null"
 * rather than "N/A". Engine oil, gear oil, brake fluid and clutch fluid are stored as codes and
 * shown as their VehicleObject label; a null code or one missing from the map also shows "N/A".
 * Only brand, plate and owner carry required messages, cylinder capacity and mileage carry numeric
 * ones, and the four coded fields carry inclusion ones. The created and updated dates prefer the
 * parsed server value and fall back to the formatted local timestamp.
 */
fun vehicleData(vehicle: VehicleDomain): Vehicle {
  // Any field added to Vehicle must be filled here, with its label and validation messages, or it
  // will not appear.
  return Vehicle(
  brand = DataModel(
    value = vehicle.brand.toString(),
    label = "Marca:",
    placeholder = "Ingrese la marca",
    required = listOf("El campo marca es obligatorio"),
    maxLength = listOf("El campo marca no debe ser mayor a 50 caracteres")
  ),
  model = DataModel(
    value = vehicle.model ?: "N/A",
    label = "Modelo:",
    placeholder = "Ingrese el modelo",
    maxLength = listOf("El campo modelo no debe ser mayor a 50 caracteres")
  ),
  color = DataModel(
    value = vehicle.color ?: "N/A",
    label = "Color:",
    placeholder = "Ingrese el color",
    maxLength = listOf("El campo color no debe ser mayor a 50 caracteres")
  ),
  licensePlate = DataModel(
    value = vehicle.licensePlate.toString(),
    label= "Placa:",
    placeholder = "Ingrese la placa",
    required = listOf("El campo placa de vehiculo es obligatorio"),
    maxLength = listOf("El campo placa de vehiculo no debe ser mayor a 50 caracteres")
  ),
  vehicleClass = DataModel(
    value =  vehicle.vehicleClass ?: "N/A",
    label= "Clase:",
    placeholder = "Ingrese la clase",
    maxLength = listOf("El campo clase de vehiculo no debe ser mayor a 50 caracteres")
  ),
  engineType = DataModel(
    value =  vehicle.engineType ?: "N/A",
    label= "Tipo de motor:",
    placeholder = "Ingrese el tipo de motor",
    maxLength = listOf("El campo tipo de motor no debe ser mayor a 50 caracteres")
  ),
  tractionType = DataModel(
    value =  vehicle.tractionType ?: "N/A",
    label= "Tipo de tracción:",
    placeholder = "Ingrese el tipo de tracción",
    maxLength = listOf("El campo tipo de tracción no debe ser mayor a 50 caracteres")
  ),
  cylinderCapacity = DataModel(
    value =  vehicle.cylinderCapacity ?: "N/A",
    label= "Cilindrada:",
    placeholder = "Ingrese el valor",
    numeric = listOf("El campo cilindrada debe ser un número")
  ),
  mileage = DataModel(
    value =  vehicle.mileage ?: "N/A",
    label= "Kilometraje:",
    placeholder = "Ingrese el valor",
    numeric = listOf("El campo kilometraje debe ser un número")
  ),
  chassisNumber = DataModel(
    value =  vehicle.chassisNumber ?: "N/A",
    label= "Chasis:",
    placeholder = "Ingrese el valor",
    maxLength = listOf("El campo número de chasis no debe ser mayor a 50 caracteres")
  ),
  countryOfOrigin = DataModel(
    value =  vehicle.countryOfOrigin ?: "N/A",
    label= "Pais de origen:",
    placeholder = "Ingrese el pais de origen",
    maxLength = listOf("El campo pais no debe ser mayor a 50 caracteres")
  ),
  engineOil = DataModel(
    value =  VehicleObject.selectEngineOil[vehicle.engineOil] ?: "N/A",
    label= "Lubricante de motor",
    inclusion = listOf("El campo lubricante de motor no está en la lista de valores permitidos")
  ),
  gearOil = DataModel(
    value = VehicleObject.selectGearOil[vehicle.gearOil] ?: "N/A",
    label= "Lubricante de caja",
    inclusion = listOf("El campo lubricante de caja no está en la lista de valores permitidos")
  ),
  differentialOil = DataModel(
    value = vehicle.differentialOil ?: "N/A",
    label= "Lubricante de corona:",
    placeholder = "Ingrese el valor",
    maxLength = listOf("El campo lubricante de corona no debe ser mayor a 50 caracteres")
  ),
  transferCaseOil = DataModel(
    value =  vehicle.transferCaseOil ?: "N/A",
    label= "Lubricante de roster:",
    placeholder = "Ingrese el valor",
    maxLength = listOf("El campo lubricante de roster no debe ser mayor a 50 caracteres")
  ),
  brakeFluidType = DataModel(
    value =  VehicleObject.selectBrakeFluidType[vehicle.brakeFluidType] ?: "N/A",
    label= "Liquido de freno:",
    inclusion = listOf("El campo liquido de freno no está en la lista de valores permitidos")
  ),
  clutchFluidType = DataModel(
    value =  VehicleObject.selectClutchFluidType[vehicle.clutchFluidType] ?: "N/A",
    label= "Liquido de embrague:",
    inclusion = listOf("El campo liquido de embrague no está en la lista de valores permitidos")
  ),
  steeringFluidType = DataModel(
    value =  vehicle.steeringFluidType ?: "N/A",
    label= "Liquido de dirección:",
    placeholder = "Ingrese el valor",
    maxLength = listOf("El campo liquido de dirección no debe ser mayor a 50 caracteres")
  ),
  antifreezeFluidType = DataModel(
    value =  vehicle.antifreezeFluidType ?: "N/A",
    label= "Tipo anticongelante:",
    placeholder = "Ingrese el anticongelante",
    maxLength = listOf("El campo anticongelante no debe ser mayor a 50 caracteres")
  ),

  ownerName = DataModel(
    value = vehicle.ownerName.toString(),
    label= "propietario:",
    placeholder = "Ingrese el nombre",
    required = listOf("El campo nombre de propietario es obligatorio"),
    maxLength = listOf("El campo nombre de propietario no debe ser mayor a 50 caracteres")
  ),
  userName = DataModel(
    value = vehicle.userName.toString(),
    label= "Usuario:",
    ),
  createdAt = DataModel(
    // Falls back to the local timestamp when the server date is missing or unparsable
    value = parseISODate(vehicle.createdAt) ?: formatTimestamp(vehicle.createdAtLocal),
    label= "registrado:",
    ),
  updatedAt = DataModel(
    value = parseISODate(vehicle.updatedAt) ?: formatTimestamp(vehicle.updatedAtLocal),
    label= "actualizado.:",
    ),
  )
}
