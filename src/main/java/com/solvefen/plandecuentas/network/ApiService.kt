/*
 * Declares each REST call as a suspend function that returns a Retrofit Response, so an HTTP error
 * status comes back as a value to inspect, while a connection failure throws. NetworkModule builds
 * two clients over the same base URL and Gson converter. They differ only in whether an
 * interceptor adds the bearer token, and the unqualified ApiService is bound to the one that sends
 * it.
 */
package com.solvefen.plandecuentas.network

import android.content.Context
import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.model.FileGuestResponse
import com.solvefen.plandecuentas.model.FileResponse
import com.solvefen.plandecuentas.model.LoginRequest
import com.solvefen.plandecuentas.model.LoginResponse
import com.solvefen.plandecuentas.model.OrderRequest
import com.solvefen.plandecuentas.model.OrderResponse
import com.solvefen.plandecuentas.model.RegisterRequest
import com.solvefen.plandecuentas.model.RegisterResponse
import com.solvefen.plandecuentas.model.UrlResponse
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.model.VehicleResponse
import com.solvefen.plandecuentas.util.TokenManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's API. Paths are relative to the base URL, which comes from the api_base_url resource.
 */
interface ApiService {

    /**
     * With Response as the return type, a non-2xx status does not throw: body() is null and the
     * payload is in errorBody(), so callers must check isSuccessful.
     */
    @POST("login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @POST("register")
    suspend fun register(@Body request: RegisterRequest): Response<RegisterResponse>

    /**
     * Sends no body, so the only thing that identifies the user is whatever header the client
     * adds.
     */
    @POST("logout")
    suspend fun logout(): Response<LoginResponse>

    @GET("apk-url")
    suspend fun getApkUrl(): Response<UrlResponse>

    @GET("guest/report")
    suspend fun getGuestBase64(@Query("license_plate") licensePlate: String): Response<FileGuestResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null search sends no search
     * filter. priority is always sent, and per_page takes the limit argument.
     */
    @GET("home")
    suspend fun getHome(
        @Query("page") page: Int,
        @Query("per_page") limit: Int,
        @Query("priority") priority: String,
        @Query("search") search: String?
    ): Response<OrderResponse>

    @GET("vehicles")
    suspend fun getVehicles(
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
        @Query("search") search: String?
    ): Response<VehicleResponse>

    @POST("vehicles")
    suspend fun storeVehicle(@Body request: VehicleRequest): Response<VehicleResponse>

    @PUT("vehicles/{id}")
    suspend fun updateVehicle(@Path("id") id: Int, @Body request: VehicleRequest): Response<VehicleResponse>

    @DELETE("vehicles/{id}")
    suspend fun deleteVehicle(@Path("id") id: Int): Response<VehicleResponse>

    @GET("vehicles/{id}")
    suspend fun searchVehicle(@Path("id") id: Int): Response<VehicleResponse>

    @GET("vehicles/{id}/report")
    suspend fun searchVehicleReport(@Path("id") id: Int): Response<FileResponse>

    /**
     * vehicle_id and status are non-null, so each request names one vehicle and one status; only
     * search may be left out.
     */
    @GET("orders")
    suspend fun getOrders(
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
        @Query("vehicle_id") vehicleId: Int,
        @Query("status") status: String,
        @Query("search") search: String?
    ): Response<OrderResponse>

    @POST("orders")
    suspend fun storeOrder(@Body request: OrderRequest): Response<OrderResponse>

    @PUT("orders/{id}")
    suspend fun updateOrder(@Path("id") id: Int, @Body request: OrderRequest): Response<OrderResponse>

    @DELETE("orders/{id}")
    suspend fun deleteOrder(@Path("id") id: Int): Response<OrderResponse>

    @GET("orders/{id}")
    suspend fun searchOrder(@Path("id") id: Int): Response<OrderResponse>

    /**
     * Both ids fill the path: vehicleId 7 and orderId 42 give vehicles/7/orders/42/report.
     */
    @GET("vehicles/{vehicleId}/orders/{orderId}/report")
    suspend fun orderReport(
        @Path("vehicleId") vehicleId: Int,
        @Path("orderId") orderId: Int
    ): Response<FileResponse>

    /**
     * The public client sends no token; the private one adds the stored token to every call. The
     * unqualified ApiService is the private one, since most callers reach protected routes.
     */
    @Module
    @InstallIn(SingletonComponent::class)
    object NetworkModule {

        // Retrofit requires the base URL to end with a slash and throws at build time otherwise;
        // the relative paths above are appended to it.
        private fun create(context: Context, client: OkHttpClient): ApiService =
            Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)

        // A plain OkHttpClient, so calls made through this instance carry no Authorization header.
        @Singleton
        @Provides
        @Named("public")
        fun providePublicApi(@ApplicationContext context: Context): ApiService =
            create(context, OkHttpClient())

        @Singleton
        @Provides
        @Named("private")
        fun providePrivateApi(
            @ApplicationContext context: Context,
            tokenManager: TokenManager
        ): ApiService {
            // The token is read on each call, so a login after this client was built still counts.
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val token = tokenManager.getToken()
                    // The request is copied through newBuilder because OkHttp requests are
                    // immutable.
                    val request = chain.request().newBuilder()
                    // A null or empty token sends the request with no header, rather than a bare
                    // "Bearer ". header() replaces any Authorization value that is already set.
                    if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                    chain.proceed(request.build())
                }
                .build()
            return create(context, client)
        }

        // Only an alias: injecting ApiService with no qualifier hands out the same instance as
        // @Named("private").
        @Singleton
        @Provides
        fun provideApiService(@Named("private") api: ApiService): ApiService = api
    }
}
