/*
 * Converts an OrderDomain into an Order, filling each DataModel with display text plus a Spanish
 * label and, for editable fields, a placeholder and validation messages. Received and delivery
 * dates go through formatDateLegacy. A null description, diagnosis or cost becomes "N/A", and
 * costs are turned into text with a string template. Status and priority codes are looked up in
 * OrderObject's maps. The created and updated text uses the parseISODate result when it is
 * non-null, and otherwise formats the matching local timestamp.
 */
package com.solvefen.plandecuentas.data

import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.util.formatDateLegacy
import com.solvefen.plandecuentas.util.formatTimestamp
import com.solvefen.plandecuentas.util.parseISODate

/**
 * A status code of "3" is shown as "En reparación". A priority code of "7" is not in
 * selectPriority, so the lookup gives null and the text falls back to "N/A". If
 * parseISODate(order.createdAt) returns null, formatTimestamp(order.createdAtLocal) supplies the
 * text instead. Only status and priority carry required and list messages, and only the two costs
 * carry min and numeric messages.
 */
fun orderData(order: OrderDomain): Order {

    // The estimated and final cost entries name their messages oppositely: the "greater than 0"
    // text goes to min and the decimal text to numeric for both, so swapping argument order
    // does not change which list gets which message.
    return Order(

        receivedDate = DataModel(
            text = formatDateLegacy(order.receivedDate),
            label = "Recibido:",
            placeholder = "Ingrese la fecha recibida",
        ),

        deliveryDate = DataModel(
            text = formatDateLegacy(order.deliveryDate),
            label = "Entregado:",
            placeholder = "Ingrese la fecha entregada",
        ),

        problemDescription = DataModel(
            text = order.problemDescription ?: "N/A",
            label = "Descripción del problema:",
            placeholder = "Ingrese la descripción",
        ),

        diagnosis = DataModel(
            text = order.diagnosis ?: "N/A",
            label = "Diagnostico:",
            placeholder = "Ingrese el diagnostico"
        ),

        estimatedCost = DataModel(
            text = "${order.estimatedCost?: "N/A"}",
            label = "Costo estimado:",
            placeholder = "Ingrese el costo",
            min = listOf("El campo costo estimado debe ser mayor a 0"),
            numeric = listOf("El campo costo estimado debe tener hasta 2 cifras decimales")
        ),


        finalCost = DataModel(
            text = "${order.finalCost?: "N/A"}",
            label = "Costo final:",
            placeholder = "Ingrese el costo",
            numeric = listOf("El campo costo final debe tener hasta 2 cifras decimales"),
            min = listOf("El campo costo final debe ser mayor a 0")
        ),

        status = DataModel(

            text = OrderObject.selectStatus[order.status] ?: "N/A",
            label = "Estado:",
            placeholder = "Ingrese el estado",
            required = listOf("El campo estado es obligatorio"),
            list = listOf("El campo estado no está en la lista de valores permitidos")

        ),

        priority = DataModel(

            text = OrderObject.selectPriority[order.priority] ?: "N/A",
            label = "PRIORIDAD:",
            placeholder = "Ingrese la prioridad",
            required = listOf("El campo prioridad es obligatorio"),
            list = listOf("El campo prioridad no está en la lista de valores permitidos")

        ),

        userName = DataModel(text = order.userName, label = "Usuario:"),

        createdAt = DataModel(text = parseISODate(order.createdAt) ?: formatTimestamp(order.createdAtLocal), label = "registrado:"),

        updatedAt = DataModel(text = parseISODate(order.updatedAt) ?: formatTimestamp(order.updatedAtLocal), label = "actualizado:")


    )

}
