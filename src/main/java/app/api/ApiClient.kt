/*
 * Hands out one shared ApiService and rebuilds it whenever the stored request domain changes, so
 * later calls go to the new server.
 */
package app.api

import app.dialog.ApiConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The Retrofit client of the app's server, at the domain stored from assets/domain.json. */
object ApiClient {
    private var domain: String? = null
    private lateinit var service: ApiService

    @JvmStatic
    @Synchronized
    fun getApiService(): ApiService {
        val current = ApiConstants.getReqDomain()
        // domain starts as null, so the first call with a set domain builds the service; after
        // that, a rebuild happens only when the domain differs. The base URL ends in a slash, so
        // each @POST path resolves under it.
        if (current != domain) {
            val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
            service = Retrofit.Builder()
                .baseUrl("http://$current/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
            domain = current
        }
        return service
    }
}
