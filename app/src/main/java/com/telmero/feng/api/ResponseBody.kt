/*
 * Pairs an optional payload with an optional error; either, both or neither may be set.
 */
package com.telmero.feng.api

data class ResponseBody<T>(var body: T?, var error: ResponseError?){}
