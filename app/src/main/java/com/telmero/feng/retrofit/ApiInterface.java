/*
 * Declares the two GET endpoints of the past-paper service. Each method returns a Call that the
 * caller executes or enqueues, and its arguments are sent as query parameters.
 */
package com.telmero.feng.retrofit;

import com.telmero.feng.dataStructures.SubjectsDM;
import com.telmero.feng.db_model.PastPaperGroupsDM;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("api/pastpapers/GetPastPaperSubjects")
    Call<SubjectsDM> getPastPaperSubjects(@Query("instituteId") String instituteId, @Query("classID") String classID,
                                          @Query("languageId") String languageId);

    /**
     * Takes the same filters as the subjects call plus subjectId, which narrows the groups to one
     * subject.
     */
    @GET("api/pastpapers/GetPastPaperGroups")
    Call<PastPaperGroupsDM> getPastPaperGroups(@Query("instituteId") String instituteId, @Query("classID") String classID,
                                               @Query("subjectId") String subjectId, @Query("languageId") String languageId);
}
