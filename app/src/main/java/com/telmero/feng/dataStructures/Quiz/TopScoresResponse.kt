package com.telmero.feng.dataStructures.Quiz

import com.google.gson.annotations.SerializedName

/**
 * Wraps the server's "TopScores" array; a missing key leaves the list empty.
 */
data class TopScoresResponse(
    @SerializedName("TopScores")
    val topScores: List<TopScore> = emptyList()
)
