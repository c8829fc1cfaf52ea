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
 * Only brand, plate and owner carry required messages, cylinder capacity and mileage carry integer
 * ones, and the four coded fields carry list ones. The created and updated dates prefer the
 * parsed server value and fall back to the formatted local timestamp.
 */
fun vehicleData(vehicle: VehicleDomain): Vehicle {
  // Any field added to Vehicle must be filled here, with its label and validation messages, or it
  // will not appear.
  return Vehicle(
  brand = DataModel(
    text = vehicle.brand.toString(),
    label = "Marca:",
    placeholder = "Ingrese la marca",
    required = listOf("El campo marca es obligatorio"),
    max = listOf("El campo marca no debe ser mayor a 50 caracteres")
  ),
  model = DataModel(
    text = vehicle.model ?: "N/A",
    label = "Modelo:",
    placeholder = "Ingrese el modelo",
    max = listOf("El campo modelo no debe ser mayor a 50 caracteres")
  ),
  color = DataModel(
    text = vehicle.color ?: "N/A",
    label = "Color:",
    placeholder = "Ingrese el color",
    max = listOf("El campo color no debe ser mayor a 50 caracteres")
  ),
  licensePlate = DataModel(
    text = vehicle.licensePlate.toString(),
    label= "Placa:",
    placeholder = "Ingrese la placa",
    required = listOf("El campo placa de vehiculo es obligatorio"),
    max = listOf("El campo placa de vehiculo no debe ser mayor a 50 caracteres")
  ),
  vehicleClass = DataModel(
    text =  vehicle.vehicleClass ?: "N/A",
    label= "Clase:",
    placeholder = "Ingrese la clase",
    max = listOf("El campo clase de vehiculo no debe ser mayor a 50 caracteres")
  ),
  engineType = DataModel(
    text =  vehicle.engineType ?: "N/A",
    label= "Tipo de motor:",
    placeholder = "Ingrese el tipo de motor",
    max = listOf("El campo tipo de motor no debe ser mayor a 50 caracteres")
  ),
  tractionType = DataModel(
    text =  vehicle.tractionType ?: "N/A",
    label= "Tipo de tracción:",
    placeholder = "Ingrese el tipo de tracción",
    max = listOf("El campo tipo de tracción no debe ser mayor a 50 caracteres")
  ),
  cylinderCapacity = DataModel(
    text =  vehicle.cylinderCapacity ?: "N/A",
    label= "Cilindrada:",
    placeholder = "Ingrese el valor",
    integer = listOf("El campo cilindrada debe ser un número")
  ),
  mileage = DataModel(
    text =  vehicle.mileage ?: "N/A",
    label= "Kilometraje:",
    placeholder = "Ingrese el valor",
    integer = listOf("El campo kilometraje debe ser un número")
  ),
  chassisNumber = DataModel(
    text =  vehicle.chassisNumber ?: "N/A",
    label= "Chasis:",
    placeholder = "Ingrese el valor",
    max = listOf("El campo número de chasis no debe ser mayor a 50 caracteres")
  ),
  countryOfOrigin = DataModel(
    text =  vehicle.countryOfOrigin ?: "N/A",
    label= "Pais de origen:",
    placeholder = "Ingrese el pais de origen",
    max = listOf("El campo pais no debe ser mayor a 50 caracteres")
  ),
  engineOil = DataModel(
    text =  VehicleObject.selectEngineOil[vehicle.engineOil] ?: "N/A",
    label= "Lubricante de motor",
    list = listOf("El campo lubricante de motor no está en la lista de valores permitidos")
  ),
  gearOil = DataModel(
    text = VehicleObject.selectGearOil[vehicle.gearOil] ?: "N/A",
    label= "Lubricante de caja",
    list = listOf("El campo lubricante de caja no está en la lista de valores permitidos")
  ),
  differentialOil = DataModel(
    text = vehicle.differentialOil ?: "N/A",
    label= "Lubricante de corona:",
    placeholder = "Ingrese el valor",
    max = listOf("El campo lubricante de corona no debe ser mayor a 50 caracteres")
  ),
  transferCaseOil = DataModel(
    text =  vehicle.transferCaseOil ?: "N/A",
    label= "Lubricante de roster:",
    placeholder = "Ingrese el valor",
    max = listOf("El campo lubricante de roster no debe ser mayor a 50 caracteres")
  ),
  brakeFluidType = DataModel(
    text =  VehicleObject.selectBrakeFluidType[vehicle.brakeFluidType] ?: "N/A",
    label= "Liquido de freno:",
    list = listOf("El campo liquido de freno no está en la lista de valores permitidos")
  ),
  clutchFluidType = DataModel(
    text =  VehicleObject.selectClutchFluidType[vehicle.clutchFluidType] ?: "N/A",
    label= "Liquido de embrague:",
    list = listOf("El campo liquido de embrague no está en la lista de valores permitidos")
  ),
  steeringFluidType = DataModel(
    text =  vehicle.steeringFluidType ?: "N/A",
    label= "Liquido de dirección:",
    placeholder = "Ingrese el valor",
    max = listOf("El campo liquido de dirección no debe ser mayor a 50 caracteres")
  ),
  antifreezeFluidType = DataModel(
    text =  vehicle.antifreezeFluidType ?: "N/A",
    label= "Tipo anticongelante:",
    placeholder = "Ingrese el anticongelante",
    max = listOf("El campo anticongelante no debe ser mayor a 50 caracteres")
  ),

  ownerName = DataModel(
    text = vehicle.ownerName.toString(),
    label= "propietario:",
    placeholder = "Ingrese el nombre",
    required = listOf("El campo nombre de propietario es obligatorio"),
    max = listOf("El campo nombre de propietario no debe ser mayor a 50 caracteres")
  ),
  userName = DataModel(
    text = vehicle.userName.toString(),
    label= "Usuario:",
    ),
  createdAt = DataModel(
    // Falls back to the local timestamp when the server date is missing or unparsable
    text = parseISODate(vehicle.createdAt) ?: formatTimestamp(vehicle.createdAtLocal),
    label= "registrado:",
    ),
  updatedAt = DataModel(
    text = parseISODate(vehicle.updatedAt) ?: formatTimestamp(vehicle.updatedAtLocal),
    label= "actualizado.:",
    ),
  )
}
