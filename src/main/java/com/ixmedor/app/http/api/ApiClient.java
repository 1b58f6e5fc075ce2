/*
 * A singleton with one method per endpoint. Each method forwards its arguments to the matching
 * ApiService call and returns that Observable unchanged: it adds no threading, caching or error
 * handling.
 */
package com.ixmedor.app.http.api;

import com.ixmedor.app.api.ApiService;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.DreamPlayer;
import com.ixmedor.app.bean.GuessPlayer;
import com.ixmedor.app.bean.ListRoomMemberInfo;
import com.ixmedor.app.bean.TopicInfoDTO;
import com.ixmedor.app.bean.TotalGoldCount;

import io.reactivex.Observable;

/**
 * Endpoints of the app's own API called by name; each one hands on to the ApiService of
 * api.ApiClient.getInstance(1).
 */
public class ApiClient {

    /**
     * Created eagerly when the class loads. The constructor is private, so this is the only
     * instance.
     */
    private static final ApiClient instance = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Looked up on every call rather than kept in a field, so each request uses whatever service
     * getInstance(1) returns at that moment.
     */
    private ApiService service() {
        return com.ixmedor.app.api.ApiClient.getInstance(1).getService();
    }

    /**
     * The count is passed through unchecked.
     */
    public Observable<DreamPlayer> getDreamPlayers(int count) {
        return service().getDreamPlayers(count);
    }

    /**
     * The players endpoint takes no user: userId is not sent.
     */
    public Observable<GuessPlayer> getGuessPlayers(String userId, String type, int count) {
        return service().getGuessPlayers(type, count);
    }

    /**
     * uids: user ids joined by commas.
     */
    public Observable<ListRoomMemberInfo> getRoomMembers(String uids) {
        return service().getMemberInfoList(uids);
    }

    public Observable<TotalGoldCount> getTotalGoldCount(String auth) {
        return service().getTotalGoldCount(auth);
    }

    /**
     * The method is named claimQuest but calls receiveQuestReward with the same auth and quest id.
     */
    public Observable<BaseData> claimQuest(String auth, String questId) {
        return service().receiveQuestReward(auth, questId);
    }

    public Observable<TopicInfoDTO> getTopicInfo(String auth, String topicId) {
        return service().getTopicInfo(auth, topicId);
    }
}
