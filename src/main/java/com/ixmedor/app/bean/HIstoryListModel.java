/*
 * Adds a list of past winners to the response envelope.
 */
package com.ixmedor.app.bean;

import java.util.List;

/**
 * The winners of the last ranking periods.
 */
public class HIstoryListModel extends BaseData {
    private List<RankListBean> rankList;

    public List<RankListBean> getRankList() {
        return rankList;
    }

    /**
     * Inherits all the ranking fields unchanged.
     */
    public static class RankListBean extends ListModel.RankListBean {
    }
}
