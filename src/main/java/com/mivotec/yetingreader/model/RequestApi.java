/*
 * Declares every backend call, grouped by feature: account, discovery, book detail and comments,
 * playing, listen lists, collecting, search, messages, VIP and tasks, payment and purchases,
 * records, ads and topics. With RxJava2CallAdapterFactory.create(), each returned Observable is
 * cold: every subscription sends its own request, on the subscribing thread, so callers choose the
 * scheduler. Field values are URL-encoded into the body. A null String argument leaves its field
 * out, while int and long arguments are always posted, 0 included. Many calls carry the user
 * twice, once as the userId field and once as the token header.
 */
package com.mivotec.yetingreader.model;

import com.mivotec.yetingreader.model.bean.base.AdsBean;
import com.mivotec.yetingreader.model.bean.base.AutoRechargeInfoBean;
import com.mivotec.yetingreader.model.bean.base.BannerBean;
import com.mivotec.yetingreader.model.bean.base.BaseCategoryBean;
import com.mivotec.yetingreader.model.bean.base.BaseTaskBean;
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.model.bean.base.BoughtBookBean;
import com.mivotec.yetingreader.model.bean.base.CheckCollectBean;
import com.mivotec.yetingreader.model.bean.base.CommentBean;
import com.mivotec.yetingreader.model.bean.base.CommentReplyBean;
import com.mivotec.yetingreader.model.bean.base.ConsumeRecordBean;
import com.mivotec.yetingreader.model.bean.base.InterestConfigBean;
import com.mivotec.yetingreader.model.bean.base.InterestRecordBean;
import com.mivotec.yetingreader.model.bean.base.ListenListBean;
import com.mivotec.yetingreader.model.bean.base.LoginBean;
import com.mivotec.yetingreader.model.bean.base.MessageCommentBean;
import com.mivotec.yetingreader.model.bean.base.MessageCountBean;
import com.mivotec.yetingreader.model.bean.base.MessagePraiseBean;
import com.mivotec.yetingreader.model.bean.base.MessageUpdateBean;
import com.mivotec.yetingreader.model.bean.base.NullBean;
import com.mivotec.yetingreader.model.bean.base.RechargeConfigBean;
import com.mivotec.yetingreader.model.bean.base.RechargeRecordBean;
import com.mivotec.yetingreader.model.bean.base.RechargeResultBean;
import com.mivotec.yetingreader.model.bean.base.RechargeVipBean;
import com.mivotec.yetingreader.model.bean.base.RecordBookBean;
import com.mivotec.yetingreader.model.bean.base.SignInfoBean;
import com.mivotec.yetingreader.model.bean.base.SignResultBean;
import com.mivotec.yetingreader.model.bean.base.UpdateBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.base.VerifyCodeBean;
import com.mivotec.yetingreader.model.bean.base.WXPayBean;
import com.mivotec.yetingreader.model.bean.base.topics.CreateFoolShareBean;
import com.mivotec.yetingreader.model.bean.response.BookListWithFreeVip;
import com.mivotec.yetingreader.model.bean.response.ChapterListData;
import com.mivotec.yetingreader.model.bean.response.ChapterPriceData;
import com.mivotec.yetingreader.model.bean.response.ListWithExtra;
import com.mivotec.yetingreader.model.bean.response.ListenListWithExtra;
import com.mivotec.yetingreader.model.bean.response.PlayingChapterRes;
import com.mivotec.yetingreader.model.response.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend calls, built by {@link HttpManager#getRequest()} (see there for the convention).
 * Calls whose result nobody reads return {@link NullBean}; data must still be present (an object).
 */
public interface RequestApi {

    // Account, login and profile
    @FormUrlEncoded
    @POST("api/getVerifyCode")
    Observable<BaseResponse<VerifyCodeBean>> getVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * The password goes into the body as given. LoginBean is shared by five calls (this one,
     * thirdLogin, both register calls and refreshToken), so a change to that bean affects all of
     * them.
     */
    @FormUrlEncoded
    @POST("api/phoneLogin")
    Observable<BaseResponse<LoginBean>> phoneLogin(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * thirdType is an int code not defined in this interface; the same field appears in
     * thirdRegister and thirdBind.
     */
    @FormUrlEncoded
    @POST("api/thirdLogin")
    Observable<BaseResponse<LoginBean>> thirdLogin(@Field("openId") String openId, @Field("thirdType") int thirdType);

    /**
     * codeId is a String posted next to verifyCode, as in thirdRegister, forgetPass and
     * checkVerifyCode; nothing here checks either value.
     */
    @FormUrlEncoded
    @POST("api/phoneRegister")
    Observable<BaseResponse<LoginBean>> phoneRegister(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("codeId") String codeId, @Field("password") String password);

    /**
     * A null mobile, codeId or verifyCode is dropped from the form, while gender and accountFrom
     * are posted even when 0, reaching the server as "0".
     */
    @FormUrlEncoded
    @POST("api/thirdRegister")
    Observable<BaseResponse<LoginBean>> thirdRegister(@Field("openId") String openId, @Field("thirdType") int thirdType, @Field("nickName") String nickName, @Field("gender") int gender, @Field("accountFrom") int accountFrom, @Field("mobile") String mobile, @Field("codeId") String codeId, @Field("verifyCode") String verifyCode);

    /**
     * The user id is sent as a field. The token header, when set, travels as well, and this
     * interface does not check that the two agree.
     */
    @FormUrlEncoded
    @POST("api/thirdBind")
    Observable<BaseResponse<NullBean>> thirdBind(@Field("openId") String openId, @Field("thirdType") int thirdType, @Field("userId") int userId, @Field("accountFrom") int accountFrom);

    @FormUrlEncoded
    @POST("api/forgetPass")
    Observable<BaseResponse<NullBean>> forgetPass(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("codeId") String codeId, @Field("password") String password);

    /**
     * The refresh token goes as a field, while any token still set in MyApplication is sent in the
     * header at the same time.
     */
    @FormUrlEncoded
    @POST("api/refreshToken")
    Observable<BaseResponse<LoginBean>> refreshToken(@Field("userId") int userId, @Field("refreshToken") String refreshToken);

    /**
     * userId 0, the logged-out value in MyApplication, is still posted as "0".
     */
    @FormUrlEncoded
    @POST("api/queryUserInfo")
    Observable<BaseResponse<UserInfoBean>> queryUserInfo(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/editUserPortrait")
    Observable<BaseResponse<NullBean>> editUserPortrait(@Field("userId") int userId, @Field("portrait") String portrait);

    @FormUrlEncoded
    @POST("api/editUserNickName")
    Observable<BaseResponse<NullBean>> editUserNickName(@Field("userId") int userId, @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("api/editUserGender")
    Observable<BaseResponse<NullBean>> editUserGender(@Field("userId") int userId, @Field("gender") int gender);

    /**
     * birthday is a plain String; this interface applies no date format.
     */
    @FormUrlEncoded
    @POST("api/editUserBirthDay")
    Observable<BaseResponse<NullBean>> editUserBirthDay(@Field("userId") int userId, @Field("birthday") String birthday);

    @FormUrlEncoded
    @POST("api/editUserAddress")
    Observable<BaseResponse<NullBean>> editUserAddress(@Field("userId") int userId, @Field("address") String address);

    /**
     * All three password values are posted; nothing here compares password with passwordConfirm.
     */
    @FormUrlEncoded
    @POST("api/resetUserPass")
    Observable<BaseResponse<NullBean>> resetUserPass(@Field("userId") int userId, @Field("oldPassword") String oldPassword, @Field("password") String password, @Field("passwordConfirm") String passwordConfirm);

    @FormUrlEncoded
    @POST("api/setUserPass")
    Observable<BaseResponse<NullBean>> setUserPass(@Field("userId") int userId, @Field("password") String password);

    /**
     * userId is posted next to the code fields, so a logged-out caller sends 0.
     */
    @FormUrlEncoded
    @POST("api/checkVerifyCode")
    Observable<BaseResponse<NullBean>> checkVerifyCode(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("codeId") String codeId, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/deleteAccount")
    Observable<BaseResponse<NullBean>> deleteAccount(@Field("mobile") String mobile, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/queryInterestRecord")
    Observable<BaseResponse<InterestRecordBean>> queryInterestRecord(@Field("userId") int userId);

    /**
     * Returns a bare list inside BaseResponse; unlike the ListWithExtra calls, it sends no paging
     * fields.
     */
    @FormUrlEncoded
    @POST("api/queryInterestConfig")
    Observable<BaseResponse<List<InterestConfigBean>>> queryInterestConfig(@Field("type") int type);

    /**
     * keyWords is one String, so several keywords have to be combined by the caller; type and
     * categoryId are always posted.
     */
    @FormUrlEncoded
    @POST("api/userInterestChoose")
    Observable<BaseResponse<NullBean>> userInterestChoose(@Field("userId") int userId, @Field("type") int type, @Field("categoryId") int categoryId, @Field("keyWords") String keyWords);
    // Home and book discovery
    @FormUrlEncoded
    @POST("api/getHomeColumnsV2")
    Observable<BaseResponse<List<BookColumnBean>>> getHomeColumnsV2(@Field("userId") int userId, @Field("pageId") int pageId);

    @FormUrlEncoded
    @POST("api/getBannersV2")
    Observable<BaseResponse<List<BannerBean>>> getBannersV2(@Field("type") int type);

    @FormUrlEncoded
    @POST("api/getCategoryConfigV2")
    Observable<BaseResponse<List<BaseCategoryBean>>> getCategoryConfigV2(@Field("type") int type);

    /**
     * Carries no userId field, so the token header, when set, is the only user data on this call.
     */
    @FormUrlEncoded
    @POST("api/getYouLikes")
    Observable<BaseResponse<ListWithExtra<BookItemBean>>> getYouLikes(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Posts nine fields every time. keyword is omitted only when null, and every int filter is
     * sent even when 0.
     */
    @FormUrlEncoded
    @POST("api/searchRepositoryV2")
    Observable<BaseResponse<ListWithExtra<BookItemBean>>> searchRepositoryV2(@Field("keyword") String keyword, @Field("order") int order, @Field("categoryId") int categoryId, @Field("anchorForm") int anchorForm, @Field("isFinish") int isFinish, @Field("isVip") int isVip, @Field("page") int page, @Field("pageSize") int pageSize, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("api/getVipFreeList")
    Observable<BaseResponse<BookListWithFreeVip>> getVipFreeList(@Field("userId") int userId);

    /**
     * page and pageSize are passed through unchanged; this interface fixes no base index for page.
     */
    @FormUrlEncoded
    @POST("api/getMoreV2")
    Observable<BaseResponse<ListWithExtra<BookItemBean>>> getMoreV2(@Field("userId") int userId, @Field("chartId") int chartId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Returns the whole ranking as a plain list; no page or pageSize is sent.
     */
    @FormUrlEncoded
    @POST("api/getRankListV2")
    Observable<BaseResponse<List<BookItemBean>>> getRankListV2(@Field("rankType") int rankType, @Field("scope") int scope);
    // Book detail, chapters and comments
    @FormUrlEncoded
    @POST("api/getBookDetail")
    Observable<BaseResponse<BookDetailBean>> getBookDetail(@Field("audioId") int audioId);

    /**
     * Same five fields and result type as getDownloadBookDirectory; only the path differs, so the
     * two are easy to swap by mistake.
     */
    @FormUrlEncoded
    @POST("api/getBookDirectory")
    Observable<BaseResponse<ChapterListData>> getBookDirectory(@Field("userId") int userId, @Field("audioId") int audioId, @Field("sort") int sort, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/getDownloadBookDirectory")
    Observable<BaseResponse<ChapterListData>> getDownloadBookDirectory(@Field("userId") int userId, @Field("audioId") int audioId, @Field("sort") int sort, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/getBookRelative")
    Observable<BaseResponse<List<BookItemBean>>> getBookRelative(@Field("userId") int userId, @Field("audioId") int audioId);

    /**
     * chapterId is an int here, as in postComments and queryChapterPrice, but a String in
     * recordCollect.
     */
    @FormUrlEncoded
    @POST("api/queryComments")
    Observable<BaseResponse<ListWithExtra<CommentBean>>> queryComments(@Field("userId") int userId, @Field("audioId") int audioId, @Field("chapterId") int chapterId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Retrofit takes field names from the annotations, not from argument positions, so two swapped
     * int arguments still compile and post wrong values.
     */
    @FormUrlEncoded
    @POST("api/postComments")
    Observable<BaseResponse<NullBean>> postComments(@Field("userId") int userId, @Field("audioId") int audioId, @Field("content") String content, @Field("star") int star, @Field("chapterId") int chapterId);

    @FormUrlEncoded
    @POST("api/deleteComments")
    Observable<BaseResponse<NullBean>> deleteComments(@Field("userId") int userId, @Field("commentId") int commentId);

    /**
     * like is an int posted as given; no range is enforced here.
     */
    @FormUrlEncoded
    @POST("api/praiseComments")
    Observable<BaseResponse<NullBean>> praiseComments(@Field("userId") int userId, @Field("commentId") int commentId, @Field("like") int like);

    @FormUrlEncoded
    @POST("api/queryCommentReples")
    Observable<BaseResponse<ListWithExtra<CommentReplyBean>>> queryCommentReples(@Field("userId") int userId, @Field("commentId") int commentId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * The reply target is given by replyUserId and replyCommentId in addition to the top-level
     * commentId.
     */
    @FormUrlEncoded
    @POST("api/postCommentReply")
    Observable<BaseResponse<NullBean>> postCommentReply(@Field("userId") int userId, @Field("commentId") int commentId, @Field("content") String content, @Field("replyUserId") int replyUserId, @Field("replyCommentId") int replyCommentId);
    // Playing
    @FormUrlEncoded
    @POST("api/getPlayingSongInfo")
    Observable<BaseResponse<PlayingChapterRes>> getPlayingSongInfo(@Field("userId") int userId, @Field("audioId") int audioId, @Field("cindex") long cindex);

    /**
     * Returns a list of strings, like doCollect and cancelCollect. cindex is a long in
     * getPlayingSongInfo above but an int in queryChapterPrice and buyChapters.
     */
    @FormUrlEncoded
    @POST("api/recordCollect")
    Observable<BaseResponse<List<String>>> recordCollect(@Field("userId") int userId, @Field("audioId") int audioId, @Field("chapterId") String chapterId, @Field("type") int type);
    // Listen lists
    @FormUrlEncoded
    @POST("api/queryMyListenList")
    Observable<BaseResponse<List<ListenListBean>>> queryMyListenList(@Field("userId") int userId, @Field("audioId") int audioId);

    /**
     * The result is NullBean, so no data about the new list comes back from this call.
     */
    @FormUrlEncoded
    @POST("api/createListenList")
    Observable<BaseResponse<NullBean>> createListenList(@Field("userId") int userId, @Field("name") String name);

    @FormUrlEncoded
    @POST("api/collectToList")
    Observable<BaseResponse<NullBean>> collectToList(@Field("userId") int userId, @Field("audioId") int audioId, @Field("listId") int listId);

    /**
     * audioIds is a single String field holding several ids, with no separator defined here;
     * collectToList instead takes one int audioId.
     */
    @FormUrlEncoded
    @POST("api/deleteFromList")
    Observable<BaseResponse<NullBean>> deleteFromList(@Field("userId") int userId, @Field("audioIds") String audioIds, @Field("listId") int listId);

    /**
     * Returns ListenListWithExtra, while queryQualityListBooks posts the same fields and returns
     * ListWithExtra.
     */
    @FormUrlEncoded
    @POST("api/queryListBooks")
    Observable<BaseResponse<ListenListWithExtra>> queryListBooks(@Field("userId") int userId, @Field("listId") int listId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Argument order is userId, name, listId, while editListenCovor takes userId, listId, cover.
     */
    @FormUrlEncoded
    @POST("api/editListenTitle")
    Observable<BaseResponse<NullBean>> editListenTitle(@Field("userId") int userId, @Field("name") String name, @Field("listId") int listId);

    /**
     * cover is posted as a plain String value; this call uploads no file.
     */
    @FormUrlEncoded
    @POST("api/editListenCovor")
    Observable<BaseResponse<NullBean>> editListenCovor(@Field("userId") int userId, @Field("listId") int listId, @Field("cover") String cover);

    /**
     * Sends only paging fields, so the body is the same for every user; only the token header
     * differs.
     */
    @FormUrlEncoded
    @POST("api/queryQualityListenList")
    Observable<BaseResponse<ListWithExtra<ListenListBean>>> queryQualityListenList(@Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/queryQualityListBooks")
    Observable<BaseResponse<ListWithExtra<BookItemBean>>> queryQualityListBooks(@Field("userId") int userId, @Field("listId") int listId, @Field("page") int page, @Field("pageSize") int pageSize);
    // Collect
    @FormUrlEncoded
    @POST("api/queryIfCollect")
    Observable<BaseResponse<CheckCollectBean>> queryIfCollect(@Field("userId") int userId, @Field("audioId") int audioId);

    /**
     * doCollect and cancelCollect post the same two fields and both return a list of strings.
     */
    @FormUrlEncoded
    @POST("api/doCollect")
    Observable<BaseResponse<List<String>>> doCollect(@Field("userId") int userId, @Field("audioId") int audioId);

    @FormUrlEncoded
    @POST("api/cancelCollect")
    Observable<BaseResponse<List<String>>> cancelCollect(@Field("userId") int userId, @Field("audioId") int audioId);
    // Search
    @FormUrlEncoded
    @POST("api/search")
    Observable<BaseResponse<ListWithExtra<BookItemBean>>> search(@Field("keyword") String keyword, @Field("userId") int userId, @Field("page") int page, @Field("pageSize") int pageSize);

    @POST("api/getHotKeywordV2")
    Observable<BaseResponse<List<BookItemBean>>> getHotKeywordV2();
    // Messages
    @FormUrlEncoded
    @POST("api/queryMessageCount")
    Observable<BaseResponse<MessageCountBean>> queryMessageCount(@Field("userId") int userId, @Field("commentTime") String commentTime, @Field("praiseTime") String praiseTime);

    /**
     * The three message lists share userId, page and pageSize. queryMessageCount above instead
     * posts commentTime and praiseTime as Strings, in a format this interface does not fix.
     */
    @FormUrlEncoded
    @POST("api/queryMessageUpdate")
    Observable<BaseResponse<ListWithExtra<MessageUpdateBean>>> queryMessageUpdate(@Field("userId") int userId, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/queryMessageComment")
    Observable<BaseResponse<ListWithExtra<MessageCommentBean>>> queryMessageComment(@Field("userId") int userId, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/queryMessagePraise")
    Observable<BaseResponse<ListWithExtra<MessagePraiseBean>>> queryMessagePraise(@Field("userId") int userId, @Field("page") int page, @Field("pageSize") int pageSize);
    // VIP, sign-in, tasks and score
    @FormUrlEncoded
    @POST("api/experienceVip")
    Observable<BaseResponse<NullBean>> experienceVip(@Field("userId") int userId);

    @POST("api/vipRechargeConfig")
    Observable<BaseResponse<List<RechargeVipBean>>> vipRechargeConfig();

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<RechargeResultBean>> buyVipByAliPay(@Url String url, @Field("userId") int userId, @Field("configId") int configId, @Field("isAfford") int isAfford, @Field("amount") int amount, @Field("source") int source, @Field("payType") int payType, @Field("period") String period);

    /**
     * Same fields as buyVipByAliPay, but the data is parsed as WXPayBean instead of
     * RechargeResultBean, so each needs its own result handling.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<WXPayBean>> buyVipByWeChat(@Url String url, @Field("userId") int userId, @Field("configId") int configId, @Field("isAfford") int isAfford, @Field("amount") int amount, @Field("source") int source, @Field("payType") int payType, @Field("period") String period);

    /**
     * Posts only the plan, period and payType; there is no amount, isAfford or source field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<RechargeResultBean>> autoVipSignByAli(@Url String url, @Field("userId") int userId, @Field("configId") int configId, @Field("period") String period, @Field("payType") int payType);

    @FormUrlEncoded
    @POST("api/autoRechargeInfo")
    Observable<BaseResponse<AutoRechargeInfoBean>> autoRechargeInfo(@Field("userId") int userId);

    /**
     * Takes a url like the other payment calls; the body holds only userId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<NullBean>> cancelAutoRecharge(@Url String url, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/querySignInfo")
    Observable<BaseResponse<SignInfoBean>> querySignInfo(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/goSign")
    Observable<BaseResponse<SignResultBean>> goSign(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/queryFreshTask")
    Observable<BaseResponse<List<BaseTaskBean>>> queryFreshTask(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/queryDailyTask")
    Observable<BaseResponse<List<BaseTaskBean>>> queryDailyTask(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/getTaskScore")
    Observable<BaseResponse<NullBean>> getTaskScore(@Field("userId") int userId, @Field("sourceId") int sourceId);

    /**
     * score is posted by the client next to goodsId; this interface does not derive one from the
     * other.
     */
    @FormUrlEncoded
    @POST("api/scoreExchangeVip")
    Observable<BaseResponse<NullBean>> scoreExchangeVip(@Field("userId") int userId, @Field("goodsId") int goodsId, @Field("score") int score);
    // Recharge, pay and buy
    @POST("api/queryRechargeConfig")
    Observable<BaseResponse<List<RechargeConfigBean>>> queryRechargeConfig();

    /**
     * Same as buyVipByAliPay without period; rechargeWeChat below differs from it only in its
     * WXPayBean result.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<RechargeResultBean>> rechargeAliPay(@Url String url, @Field("userId") int userId, @Field("configId") int configId, @Field("isAfford") int isAfford, @Field("amount") int amount, @Field("source") int source, @Field("payType") int payType);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<WXPayBean>> rechargeWeChat(@Url String url, @Field("userId") int userId, @Field("configId") int configId, @Field("isAfford") int isAfford, @Field("amount") int amount, @Field("source") int source, @Field("payType") int payType);

    /**
     * cindex is an int here but a long in getPlayingSongInfo, so a long index must be narrowed
     * first, and values above Integer.MAX_VALUE wrap.
     */
    @FormUrlEncoded
    @POST("api/queryChapterPrice")
    Observable<BaseResponse<ChapterPriceData>> queryChapterPrice(@Field("audioId") int audioId, @Field("userId") int userId, @Field("chapterId") int chapterId, @Field("cindex") int cindex);

    /**
     * count, price and cindex are posted as given; this interface computes no total.
     */
    @FormUrlEncoded
    @POST("api/buyChapters")
    Observable<BaseResponse<NullBean>> buyChapters(@Field("audioId") int audioId, @Field("userId") int userId, @Field("count") int count, @Field("price") int price, @Field("cindex") int cindex);

    @FormUrlEncoded
    @POST("api/buyAllBook")
    Observable<BaseResponse<NullBean>> buyAllBook(@Field("audioId") int audioId, @Field("userId") int userId, @Field("price") int price);
    // Records
    @FormUrlEncoded
    @POST("api/queryPlayRecord")
    Observable<BaseResponse<ListWithExtra<RecordBookBean>>> queryPlayRecord(@Field("userId") int userId, @Field("keyword") String keyword, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Removes one book by int audioId, unlike deleteFromList, which takes one String of ids.
     */
    @FormUrlEncoded
    @POST("api/deletePlayRecord")
    Observable<BaseResponse<NullBean>> deletePlayRecord(@Field("userId") int userId, @Field("audioId") int audioId);

    /**
     * Paged by page and pageSize, like the consume and recharge records below.
     */
    @FormUrlEncoded
    @POST("api/queryBoughtBooks")
    Observable<BaseResponse<ListWithExtra<BoughtBookBean>>> queryBoughtBooks(@Field("userId") int userId, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/queryConsumeRecord")
    Observable<BaseResponse<ListWithExtra<ConsumeRecordBean>>> queryConsumeRecord(@Field("userId") int userId, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/queryRechargeRecord")
    Observable<BaseResponse<ListWithExtra<RechargeRecordBean>>> queryRechargeRecord(@Field("userId") int userId, @Field("page") int page, @Field("pageSize") int pageSize);
    // Ads, update and topic
    @FormUrlEncoded
    @POST("api/getAds")
    Observable<BaseResponse<AdsBean>> getAds(@Field("adType") int adType);

    /**
     * Posts no fields, so no app version is sent in the body.
     */
    @POST("api/checkUpdate")
    Observable<BaseResponse<UpdateBean>> checkUpdate();

    /**
     * Returns the same element type as getHomeColumnsV2.
     */
    @POST("api/getTopicFoolPageData")
    Observable<BaseResponse<List<BookColumnBean>>> getTopicFoolPageData();

    /**
     * topicId is the only field; the result is parsed as CreateFoolShareBean.
     */
    @FormUrlEncoded
    @POST("api/createShareData")
    Observable<BaseResponse<CreateFoolShareBean>> createShareData(@Field("topicId") int topicId);
}
