/*
 * Provides the Room database and hands out each DAO as a singleton taken from that single
 * instance, so all DAOs work on the same database object.
 */
package com.solvefen.plandecuentas.network

import android.content.Context
import androidx.room.Room
import com.solvefen.plandecuentas.dao.OrderDao
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao
import com.solvefen.plandecuentas.dao.VehicleDao
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * One on-device database for the whole process; every DAO is taken from it.
 */
@Module
@InstallIn(SingletonComponent::class)
object RoomService {

    /**
     * Name of the database file in app storage. Changing it opens a new, empty file and leaves the
     * old data behind.
     */
    private const val DATABASE_NAME = "corpaz_database"

    /**
     * Built with the application context, so the instance holds no activity and can live as long
     * as the process.
     */
    @Singleton
    @Provides
    fun provideRoom(@ApplicationContext context: Context): CorpazDatabase =
        Room.databaseBuilder(context, CorpazDatabase::class.java, DATABASE_NAME).build()

    @Singleton
    @Provides
    fun provideVehicleDao(db: CorpazDatabase): VehicleDao = db.vehicleDao()

    @Singleton
    @Provides
    fun provideOrderDao(db: CorpazDatabase): OrderDao = db.orderDao()

    @Singleton
    @Provides
    fun provideVehicleRemoteKeysDao(db: CorpazDatabase): VehicleRemoteKeysDao = db.vehicleRemoteKeysDao()

    @Singleton
    @Provides
    fun provideOrderRemoteKeysDao(db: CorpazDatabase): OrderRemoteKeysDao = db.orderRemoteKeysDao()
}
