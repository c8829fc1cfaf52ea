package com.solvefen.plandecuentas.entity

/**
 * Table names shared by the entities and the SQL in the DAOs.
 */
object TableAttributes {
    /**
     * Changing a name changes the stored schema, which then needs a migration.
     */
    const val VEHICLES = "vehicle_entity"
    const val ORDERS = "order_entity"
    const val VEHICLES_REMOTE_KEYS = "vehicle_remote_keys_entity"
    const val ORDERS_REMOTE_KEYS = "order_remote_keys_entity"
}
