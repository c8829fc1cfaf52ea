/*
 * Maps status and priority codes, held as strings, to the Spanish names that orderData displays.
 */
package com.solvefen.plandecuentas.data

object OrderObject {

    val selectStatus: Map<String, String> = mapOf("1" to "Recibido", "2" to "En diagnóstico", "3" to "En reparación",
        "4" to "En espera de repuesto", "5" to "Finalizado" , "6" to "Entregado")

    val selectPriority: Map<String, String> = mapOf("1" to "Bajo", "2" to "Normal", "3" to "Alto",
        "4" to "Urgente")

}
