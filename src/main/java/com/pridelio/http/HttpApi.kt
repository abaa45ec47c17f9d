package com.pridelio.http

import com.pridelio.http.functions.HttpService

/**
 * Entry to the HTTP service: one HttpServiceImpl for the whole plug-in.
 */
object HttpApi {
    private val httpService = HttpServiceImpl()

    @JvmStatic
    operator fun <T> get(apiService: Class<T>): T = httpService.get(apiService)

    @JvmStatic
    fun getHttpService(): HttpService = httpService
}
