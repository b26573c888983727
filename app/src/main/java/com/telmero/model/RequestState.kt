/*
 * Three states a request can report: finished, in progress or failed.
 */
package com.telmero.model

enum class RequestState{ DONE, LOADING, ERROR }
