/*
 * Pairs an HTTP status code with a message describing a failed request.
 */
package com.telmero.feng.api

data class ResponseError(var statusCode:Int,var message:String)
