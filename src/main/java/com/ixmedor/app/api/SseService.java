package com.ixmedor.app.api;

import com.ixmedor.app.bean.MinutesBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 股票行情接口
 */

public interface SseService {

    /**
     * 分时数据
     */
    @Headers({"Cache-Control: public,max-age=" + 0})
    @GET("v1/sh1/line/000001")
    Observable<MinutesBean> getMinuteLine(
            @Query("begin") int begin,
            @Query("select") String select,
            @Query("end") int end
    );

}
