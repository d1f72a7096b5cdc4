/*
 * Declares the school app's HTTP API as a Retrofit 1 interface. A RestAdapter builds the
 * implementation at runtime and joins each relative /schoolapp path to its configured endpoint.
 * Every method returns void and takes a Callback as its last parameter, so each call is
 * asynchronous and ends in either success with the converted model or failure with a
 * RetrofitError. Form-encoded methods send their @Field arguments as an
 * application/x-www-form-urlencoded body, and the two multipart methods send each @Part as a
 * separate part. Most calls pass the caller's token in an Authorization header, and paged list
 * calls send currentPage and pageSize as int fields.
 */
package org.lannerel.android.School.wx.webservice;

import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.commonweal.activity.model.ActivitySignModel;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealModel;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicCommentModel;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicDetailModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussDetailModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussSchoolModel;
import org.lannerel.android.School.wx.module.login.model.LoginModel;
import org.lannerel.android.School.wx.module.login.model.RegisterModel;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeMineModel;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentRegisterModel;
import org.lannerel.android.School.wx.module.main.model.HomeAgencyNumModel;
import org.lannerel.android.School.wx.module.main.model.HomeLoadModel;
import org.lannerel.android.School.wx.module.main.model.HomeVersionModel;
import org.lannerel.android.School.wx.module.mine.model.RegionModel;
import org.lannerel.android.School.wx.module.news.model.NewsDetailModel;
import org.lannerel.android.School.wx.module.news.model.NewsItemModel;
import org.lannerel.android.School.wx.module.news.model.NewsModel;
import org.lannerel.android.School.wx.module.policy.model.PolicyDetailModel;
import org.lannerel.android.School.wx.module.policy.model.PolicyModel;
import org.lannerel.android.School.wx.module.primary_school.model.CompareResultModel;
import org.lannerel.android.School.wx.module.primary_school.model.DrawModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolDetailModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagsModel;
import org.lannerel.android.School.wx.module.primary_school.model.SchoolCompareModel;
import org.lannerel.android.School.wx.module.school.chat.parent.model.ParentChatNowModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatNowModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatRecordModel;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.model.ChatMemberModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkModel;
import org.lannerel.android.School.wx.module.school.model.SchoolInfoModel;
import org.lannerel.android.School.wx.module.school.model.SchoolPraiseModel;
import org.lannerel.android.School.wx.module.school.model.SchoolTypeModel;
import org.lannerel.android.School.wx.module.school.model.findAgencyNumyModel;
import org.lannerel.android.School.wx.module.school.notice.parent.model.ParentNoticeModel;
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeDetailModel;
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseDetailModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.GiftModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.PraiseModel;
import org.lannerel.android.School.wx.module.school.validate.model.ValidateModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface IWebService {
    /**
     * 获取首页信息
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/home/toHome.json")
    void getHomeInformartion(@Field("cityCode") String cityCode,
                             Callback<HomeModel> cb);


    /**
     * 升级接口
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/clientVersion/toCompareVersion.json")
    void compareVersion(@Field("versionType") String versionType, @Field("currentVersion") String currentVersion, Callback<HomeVersionModel> cb);


    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/login.json")
    void dologin(@Header("Authorization") String Authorization, @Field("userLastLoginDevice") String userLastLoginDevice, @Field("registrationId") String registrationId, @Field("releaseType") String releasType, Callback<LoginModel> cb);

    /**
     * 注册发送验证码接口
     */
    @FormUrlEncoded
    @POST("/schoolapp//api/message/getCaptcha.json")
    void dosendcode(@Field("phoneNum") String phoneNum, @Field("captchaUsage") String captchaUsage, Callback<RegisterModel> cb);

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/register.json")
    void doregister(@Field("loginName") String loginName, @Field("captchaCode") String captchaCode, @Field("loginPasswd") String loginPasswd, @Field("nickName") String nickName
            , @Field("gender") String gender, @Field("childName") String childName, @Field("childGender") String childGender,
                    @Field("childBirthDate") String childBirthDate, @Field("registrationId") String registrationId, @Field("registrationIdWX") String registrationIdWX
            , @Field("userLastLoginDevice") String userLastLoginDevice, Callback<RegisterModel> cb);

    /**
     * 忘记密码接口
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/updatePasswd.json")
    void doforgetpass(@Field("loginName") String loginName, @Field("captcha") String captcha, @Field("newPasswd") String newPasswd, Callback<RegisterModel> cb);

    /**
     * 更改密码接口
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/user/doChangePwd.json")
    void doChangePwd(@Header("Authorization") String Authorization, @Field("originPwd") String originPwd, @Field("newPwd") String newPwd, Callback<DescModel> cb);

    /**
     * 热门资讯列表列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/cornerInfo/toParentGround.json")
    void toParentGround(@Field("cityCode") String cityCode, Callback<NewsModel> cb);

    /**
     * 热门资讯列表详情
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/cornerInfo/toCornerInfoDetail.json")
    void toCornerInfoDetail(@Header("Authorization") String Authorization, @Field("cornerInfoId") String cornerInfoId, Callback<NewsDetailModel> cb);

    /**
     * 资讯列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/cornerInfo/toCornerInfoList.json")
    void toCornerInfoList(@Field("lovVal") String lovVal,
                          @Field("searchContent") String searchContent
            , @Field("cityCode") String cityCode, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<NewsItemModel> cb);


    /**
     * 资讯详情浏览记录
     */
    @POST("/schoolapp/api40/cornerInfoLog/toLatelyLog.json")
    void toLatelyLog(@Header("Authorization") String Authorization, Callback<NewsItemModel> cb);

    /**
     * 资讯/招生简章评论列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/cornerInfoComment/findCornerInfoCommentList.json")
    void findCornerInfoCommentList(@Field("cornerInfoId") String cornerInfoId,
                                   @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<TopicCommentModel> cb);

    /**
     * 资讯/招生简章评论回复
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/cornerInfoComment/reviewCornerInfo.json")
    void reviewCornerInfo(@Header("Authorization") String Authorization, @Field("cornerInfoId") String cornerInfoId,
                          @Field("comment") String comment, Callback<DescModel> cb);

    /**
     * 政策列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/policyInfo/toPolicyInfoList.json")
    void toPolicyInfoList(@Header("Authorization") String Authorization, @Field("cityCode") String cityCode,
                          @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<PolicyModel> cb);

    /**
     * 政策详情
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/policyInfo/toPolicyInfoDetail.json")
    void toPolicyInfoDetail(@Header("Authorization") String Authorization, @Field("policyInfoId") String policyInfoId,
                            Callback<PolicyDetailModel> cb);

    /**
     * 家长校讯通
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolStationMessage/getStationMessageContactTeachers.json")
    void getStationMessageContactTeachers(@Header("Authorization") String Authorization, @Field("parentIdentityId") String parentIdentityId, Callback<ParentChatNowModel> cb);

    /**
     * 学校消息查询 (联系老师返回对象类型)
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/schoolStationMessage/toSchoolStationMessageBySenderAndReceicer.json")
    void toSchoolStationMessageBySenderAndReceicer(@Header("Authorization") String Authorization, @Field("sendUserIdentityId") String sendUserIdentityId, @Field("sendUserIdentity") String sendUserIdentity,
                                                   @Field("receiveUserIdentityId") String receiveUserIdentityId, @Field("receiveUserIdentity") String receiveUserIdentity, @Field("sendDt") String sendDt
            , @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<TeacherChatRecordModel> cb);

    /**
     * 校讯通 家长发送信息
     */
    @Multipart
    @POST("/schoolapp/api/schoolStationMessage/doSchoolStationMessageEdit.json")
    void doSchoolStationMessageEdit(@Header("Authorization") String Authorization, @Part("sendUserIdentity") TypedString sendUserIdentity, @Part("sendUserIdentityId") TypedString sendUserIdentityId, @Part("receiveUserIdentity") TypedString receiveUserIdentity,
                                    @Part("receiveUserIdentityId") TypedString receiveUserIdentityId, @Part("messageType") TypedString messageType, @Part("mySchoolId") TypedString mySchoolId,
                                    @Part("messageContent") TypedString messageContent, @Part("messageFile") TypedFile messageFile, Callback<DescModel> cb);

    /**
     * 老师校讯通 学校消息 联系家长
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/schoolStationMessage/toSchoolStationMessageContacts.json")
    void toSchoolStationMessageContacts(@Header("Authorization") String Authorization, @Field("mySchoolId") String mySchoolId, @Field("userIdentityId") String userIdentityId, @Field("userIdentity") String userIdentity, Callback<TeacherChatNowModel> cb);


    /**
     * 老师群聊总入口
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/groupChat/toGroupChatRoomContacts.json")
    void toGroupChatRoomContacts(@Header("Authorization") String Authorization, @Field("mySchoolId") String mySchoolId,
                                 @Field("userIdentity") String userIdentity, Callback<TeacherChatModel> cb);

    /**
     * 群聊天室
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/groupChat/getChatRoomMembers.json")
    void getChatRoomMembers(@Header("Authorization") String Authorization, @Field("mySchoolId") String mySchoolId,
                            Callback<ChatMemberModel> cb);


    /**
     * 学校公告老师 - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/schoolNotice/sendSchoolNotice.json")
    void sendSchoolNotice(@Header("Authorization") String Authorization, @Field("mySchoolIds") String mySchoolIds, @Field("title") String title,
                          @Field("content") String content, Callback<DescModel> cb);

    /**
     * 学校公告家长 - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/schoolNotice/findSchoolNotice.json")
    void findSchoolNotice(@Header("Authorization") String Authorization, @Field("equalIdentityType") String equalIdentityType, @Field("equalMySchoolId") String equalMySchoolId,
                          @Field("equalParentIdentityId") String equalParentIdentityId, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<ParentNoticeModel> cb);

    /**
     * 教师公告管理列表 - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolNotice/findSchoolNoticeByTeacher.json")
    void findSchoolNoticeByTeacher(@Header("Authorization") String Authorization, @Field("searchType") String searchType, @Field("mySchoolId") String mySchoolId,
                                   @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<TeacherNoticeModel> cb);

    /**
     * 教师公告详情 - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolNotice/findSchoolNoticeDetail.json")
    void findSchoolNoticeDetail(@Header("Authorization") String Authorization, @Field("schoolNoticeId") String schoolNoticeId, @Field("identityType") String identityType,
                                @Field("parentNoticeReadLogId") String parentNoticeReadLogId, Callback<TeacherNoticeDetailModel> cb);

    /**
     * 捭爱表扬 home页面检查 - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/schoolPraise/findIsShowPraise.json")
    void findIsShowPraise(@Header("Authorization") String Authorization, @Field("equalMySchoolId") String equalMySchoolId, Callback<SchoolPraiseModel> cb);

    /**
     * 表扬学生 - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolPraise/doSchoolPraise.json")
    void doSchoolPraise(@Header("Authorization") String Authorization, @Field("teacherIdentityId") String teacherIdentityId, @Field("studentIdentityIds") String studentIdentityIds, @Field("isShow") String isShow,
                        @Field("praiseType") String praiseType, @Field("mySchoolId") String mySchoolId, @Field("schoolGiftId") String schoolGiftId, @Field("comment") String comment, Callback<DescModel> cb);

    /**
     * 学校礼物列表 - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolPraise/findSchoolGiftByMySchool.json")
    void findSchoolGiftByMySchool(@Header("Authorization") String Authorization, @Field("mySchoolId") String mySchoolId, Callback<GiftModel> cb);

    /**
     * 教师表扬管理列表 - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolPraise/findSchoolPraiseByTeacher.json")
    void findSchoolPraiseByTeacher(@Header("Authorization") String Authorization, @Field("searchType") String searchType, @Field("mySchoolId") String mySchoolId,
                                   @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<PraiseModel> cb);

    /**
     * 家长获取表扬列表 teacher - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolPraise/findLatestSchoolPraise.json")
    void findLatestSchoolPraise(@Header("Authorization") String Authorization, @Field("mySchoolId") String mySchoolId, @Field("parentIdentityId") String parentIdentityId,
                                @Field("praisePageSize") String praisePageSize, @Field("giftPageSize") String giftPageSize, @Field("commentPageSize") String commentPageSize, Callback<ParentPraiseModel> cb);

    /**
     * 家长获取表扬详情 teacher - serv
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/schoolPraise/findSchoolPraise.json")
    void findSchoolPraise(@Header("Authorization") String Authorization, @Field("equalMySchoolId") String equalMySchoolId, @Field("equalParentIdentityId") String equalParentIdentityId,
                          @Field("equalPraiseType") String equalPraiseType, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<ParentPraiseDetailModel> cb);

    /**
     * 公益捭爱活动列表 -
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/publicBenefit/findPublicBenefitList.json")
    void findPublicBenefitList(@Header("Authorization") String Authorization, @Field("publicBenefitType") String publicBenefitType, @Field("currentPage") int currentPage,
                               @Field("pageSize") int pageSize, Callback<CommonwealModel> cb);


    /**
     * 公益捭爱未读数 -
     */
    @GET("/schoolapp/api/publicBenefit/notReadNumByPublicBenefit.json")
    void notReadNumByPublicBenefit(@Header("Authorization") String Authorization, Callback<HomeAgencyNumModel> cb);

    /**
     * 公益捭爱详情 -
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/publicBenefit/findPublicBenefitDetail.json")
    void findPublicBenefitDetail(@Header("Authorization") String Authorization, @Field("publicBenefitId") String publicBenefitId, Callback<TopicDetailModel> cb);

    /**
     * 公益捭爱活动报名 -
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/publicBenefitRegistration/signUpPublicBenefit.json")
    void signUpPublicBenefit(@Header("Authorization") String Authorization, @Field("publicBenefitId") String publicBenefitId, @Field("contactName") String contactName, @Field("contactPhone") String contactPhone,
                             Callback<DescModel> cb);

    /**
     * 公益捭爱评论 -
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/publicBenefitComment/reviewPublicBenefit.json")
    void reviewPublicBenefit(@Header("Authorization") String Authorization, @Field("publicBenefitId") String publicBenefitId, @Field("comment") String comment,
                             Callback<DescModel> cb);

    /**
     * 公益捭爱评论列表 -
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/publicBenefitComment/findPublicBenefitCommentList.json")
    void findPublicBenefitCommentList(@Header("Authorization") String Authorization, @Field("publicBenefitId") String publicBenefitId, @Field("currentPage") int currentPage,
                                      @Field("pageSize") int pageSize, Callback<TopicCommentModel> cb);

    /**
     * 捭爱公益历史报名 -
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/publicBenefitRegistration/findPublicBenefitRegistrationList.json")
    void findPublicBenefitRegistrationList(@Header("Authorization") String Authorization, @Field("publicBenefitId") String publicBenefitId, Callback<ActivitySignModel> cb);

    /**
     * 发现发布问题列表 -
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/messageBoard/findMessageBoardList.json")
    void findMessageBoardList(@Header("Authorization") String Authorization, @Field("isFavorites") String isFavorites,
                              @Field("isInterest") String isInterest, @Field("relevant") String relevant, @Field("cream") String cream,
                              @Field("typeId") String typeId, @Field("messageBoardType") String messageBoardType, @Field("regionAddressId") String regionAddressId,
                              @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<DiscussModel> cb);


    /**
     * 获取区域和学校
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/messageBoard/chooseRegionAddrAndSchools.json")
    void chooseRegionAddrAndSchools(@Header("Authorization") String Authorization, @Field("cityCode") String cityCode,
                                    Callback<DiscussRegionModel> cb);

    /**
     * 获取区域列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/messageBoard/chooseRegionAddressList.json")
    void chooseRegionAddressList(@Header("Authorization") String Authorization, @Field("cityCode") String cityCode,
                                 Callback<DiscussRegionModel> cb);

    /**
     * 发现评论回复
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/messageReply/saveMessageReply.json")
    void saveMessageReply(@Header("Authorization") String Authorization, @Field("messageBoardId") String messageBoardId,
                          @Field("replyContent") String replyContent, Callback<DescModel> cb);

    /**
     * 发现发布
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/messageBoard/saveMessageBoard.json")
    void saveMessageBoard(@Header("Authorization") String Authorization, @Field("typeId") String typeId, @Field("content") String content,
                          @Field("regionAddressId") String regionAddressId, @Field("messageBoardType") String messageBoardType, @Field("cityCode") String cityCode, Callback<DescModel> cb);

    /**
     * 发现添加学校
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/messageBoard/findSchoolListByRegionAddr.json")
    void findSchoolListByRegionAddr(@Header("Authorization") String Authorization, @Field("cityCode") String cityCode,
                                    @Field("regionAddressId") String regionAddressId, Callback<DiscussSchoolModel> cb);

    /**
     * 发现取消收藏
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/favoritesList/cancelToFavorites.json")
    void cancelToFavorites(@Header("Authorization") String Authorization, @Field("id") String id,
                           @Field("favoritesType") String favoritesType, @Field("name") String name, Callback<DescModel> cb);


    /**
     * 发现用户关注用户
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/user/addInterestUser.json")
    void addInterestUser(@Header("Authorization") String Authorization, @Field("interestUserId") String interestUserId,
                         Callback<DescModel> cb);

    /**
     * 发现用户点赞
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/messageBoard/praiseMessageBoard.json")
    void praiseMessageBoard(@Header("Authorization") String Authorization, @Field("messageBoardId") String messageBoardId,
                            Callback<DescModel> cb);

    /**
     * 发现记录查询
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/messageBoard/toMessageBrowseDetail.json")
    void toMessageBrowseDetail(@Header("Authorization") String Authorization, @Field("messageBoardId") String messageBoardId,
                               Callback<DiscussDetailModel> cb);

    /**
     * 发现回复列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/messageReply/toMessageReplyList.json")
    void toMessageReplyList(@Header("Authorization") String Authorization, @Field("messageBoardId") String messageBoardId,
                            @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<DiscussDetailModel> cb);

    /**
     * 发现取消关注
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/user/cancalInterestUser.json")
    void cancalInterestUser(@Header("Authorization") String Authorization, @Field("interestUserId") String interestUserId,
                            Callback<DescModel> cb);

    /**
     * 发现收藏/标记
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/favoritesList/addToFavorites.json")
    void addToFavorites(@Header("Authorization") String Authorization, @Field("jumpParams") String jumpParams,
                        @Field("favoritesType") String favoritesType, Callback<DescModel> cb);


    /**
     * 学校列表（标签）
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/getSchoolTags.json")
    void getSchoolTags(@Header("Authorization") String Authorization, @Field("schoolType") String schoolType, @Field("cityCode") String cityCode,
                       @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<PrimarySchoolTagsModel> cb);

    /**
     * 学校列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/getSchools.json")
    void getSchools(@Header("Authorization") String Authorization, @Field("schoolType") String schoolType, @Field("cityCode") String cityCode,
                    @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<PrimarySchoolModel> cb);

    /**
     * 搜索相关学校
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/getSchoolsBySearch.json")
    void getSchoolsBySearch(@Header("Authorization") String Authorization, @Field("searchName") String searchName,
                            @Field("cityCode") String cityCode, Callback<PrimarySchoolModel> cb);

    /**
     * 选择招生区域
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/address/getRegionAddress.json")
    void getRegionAddress(@Header("Authorization") String Authorization, @Field("cityCode") String cityCode,
                          Callback<RegionModel> cb);

    /**
     * 学校详情
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/getSchoolDetail.json")
    void getSchoolDetail(@Header("Authorization") String Authorization, @Field("schoolType") String schoolType, @Field("schoolId") String schoolId,
                         Callback<PrimarySchoolDetailModel> cb);

    /**
     * 招生区域图片
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/toSchoolDistrictImg.json")
    void toSchoolDistrictImg(@Header("Authorization") String Authorization, @Field("cityCode") String cityCode,
                             @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<DrawModel> cb);


    /**
     * 标签详情
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/getTags.json")
    void getTags(@Header("Authorization") String Authorization, @Field("schoolType") String schoolType, @Field("schoolId") String schoolId,
                 Callback<PrimarySchoolTagModel> cb);

    /**
     * 比较的学校 id
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/toSchoolComparison.json")
    void toSchoolComparison(@Header("Authorization") String Authorization, @Field("ids") String ids,
                            @Field("schoolTypes") String schoolTypes, Callback<CompareResultModel> cb);


    /**
     * 标签赞同
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/tag/agreeTag.json")
    void agreeTag(@Header("Authorization") String Authorization, @Field("tagId") String tagId,
                  Callback<DescModel> cb);

    /**
     * 按学校名称查找对比学校
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/toComparisonBySchoolName.json")
    void toComparisonBySchoolName(@Header("Authorization") String Authorization, @Field("schoolName") String schoolName,
                                  @Field("cityCode") String cityCode, Callback<SchoolCompareModel> cb);

    /**
     * 我的：反馈
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/feedBack/saveFeedBack.json")
    void toFeedback(@Header("Authorization") String Authorization, @Field("title") String title,
                    @Field("detail") String detail, @Field("feedbackType") String feedbackType, @Field("FeedbackFrom") String FeedbackFrom, Callback<RegionModel> cb);

    /**
     * 我的：用户详情
     */
    @GET("/schoolapp/api40/user/toUserDetail.json")
    void toUserDetail(@Header("Authorization") String Authorization, Callback<HomeMineModel> cb);


    /**
     * 我的：更新用户信息
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/user/doUserEdit.json")
    void doUserEdit(@Header("Authorization") String Authorization, @Field("nickName") String nickName, @Field("regionCode") String regionCode,
                    @Field("address") String address, Callback<DescModel> cb);


    /**
     * 我的：更新用户头像
     */
    @Multipart
    @POST("/schoolapp/api/user/updateUserHeadPhoto.json")
    void updateUserHeadPhoto(@Header("Authorization") String Authorization, @Part("myFile") TypedString key, @Part("myFile") TypedFile value,
                             Callback<DescModel> cb);


    /**
     * 我的：获取机构类型
     */
    @GET("/schoolapp/api/mySchool/findCommonOrgType.json")
    void findCommonOrgType(@Header("Authorization") String Authorization, Callback<SchoolTypeModel> cb);


    /**
     * 我的：获取学校列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/mySchool/toMySchoolList.json")
    void toMySchoolList(@Header("Authorization") String Authorization, @Field("commonOrgType") String commonOrgType
            , Callback<SchoolInfoModel> cb);

    /**
     * 我的：获取角色
     */
    @GET("/schoolapp/api40/mySchool/findIdentityList.json")
    void findIdentityList(@Header("Authorization") String Authorization
            , Callback<SchoolModel> cb);

    /**
     * 我的：查询用户绑定学生信息
     */
    @GET("/schoolapp/api40/mySchool/findStudent.json")
    void findStudent(@Header("Authorization") String Authorization
            , Callback<SchoolParentRegisterModel> cb);

    /**
     * 我的：查询学校学生列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/mySchool/findStudentList.json")
    void findStudentList(@Header("Authorization") String Authorization
            , @Field("equalMySchoolId") String equalMySchoolId, Callback<ContactModel> cb);

    /**
     * 我的：手动认证
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/parentIdentity/parentManuallyRegister.json")
    void parentManuallyRegister(@Header("Authorization") String Authorization, @Field("mySchoolId") String mySchoolId, @Field("parentName") String parentName, @Field("studentName") String studentName,
                                @Field("studentGender") final String studentGender,@Field("gotoSchoolDt") final String gotoSchoolDt, @Field("parentRelate") String parentRelate, Callback<DescModel> cb);

    /**
     * 我的：家长自动匹配
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/parentIdentity/parentAutomaticMatching.json")
    void parentAutomaticMatching(@Header("Authorization") String Authorization, @Field("studentIdentityId") String studentIdentityId, @Field("fillName") String fillName,
                                 @Field("parentRelate") String parentRelate, Callback<DescModel> cb);


    /**
     * 我的：家长认证列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/parentIdentity/findParentIdentityApproval.json")
    void findParentIdentityApproval(@Header("Authorization") String Authorization, @Field("mySchoolId") String mySchoolId, Callback<ValidateModel> cb);

    /**
     * 我的：家长认证
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/parentIdentity/parentIdentityApproval.json")
    void parentIdentityApproval(@Header("Authorization") String Authorization, @Field("parentIdentityId") String parentIdentityId, @Field("equalStatus") String equalStatus, Callback<DescModel> cb);



    /**
     * 我的：按身份获取计数
     */
    @FormUrlEncoded
    @POST("/schoolapp/api/agencyNum/findAgencyNumByIdentity.json")
    void findAgencyNumByIdentity(@Header("Authorization") String Authorization, @Field("identityId") String identityId, @Field("userIdentity") String userIdentity, Callback<findAgencyNumyModel> cb);

    /**
     * 添加学校的标签
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/school/addTag.json")
    void addTag(@Header("Authorization") String Authorization, @Field("schoolType") String schoolType, @Field("schoolId") String schoolId,
                     @Field("tagName") String tagName, Callback<DescModel> cb);

    /**
     * 我的：获取计数
     */
    @GET("/schoolapp/api/agencyNum/findAgencyNum.json")
    void findAgencyNum(@Header("Authorization") String Authorization, Callback<HomeAgencyNumModel> cb);

    /**
     * 我的：给老师发校讯
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/teacherIdentity/sendMessage.json")
    void sendMessage(@Header("Authorization") String Authorization, @Field("mySchoolId") String mySchoolId, @Field("phoneNum") String phoneNum,
                     @Field("messageContent") String messageContent, Callback<DescModel> cb);

    /**
     * 获取园地轮播图
     */
    @GET("/schoolapp/api40/loadingFile/toLoadingFileList.json")
    void getLoadingFileList(Callback<HomeLoadModel> cb);

    /**
     * 作业总列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolAssignment/findSchoolAssignmentByParent.json")
    void findSchoolAssignmentByParent(@Header("Authorization") String Authorization, @Field("parentIdentityId") String parentIdentityId, @Field("currentPage") int currentPage,
                                      @Field("pageSize") int pageSize, Callback<HomeworkModel> cb);

    /**
     * 教师作业管理列表
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolAssignment/findSchoolAssignmentByTeacher.json")
    void findSchoolAssignmentByTeacher(@Header("Authorization") String Authorization, @Field("searchType") String searchType, @Field("mySchoolId") String mySchoolId,
                                       @Field("currentPage") int currentPage, @Field("pageSize") int pageSize, Callback<HomeworkModel> cb);

    /**
     * 作业详情
     */
    @FormUrlEncoded
    @POST("/schoolapp/api40/schoolAssignment/findSchoolAssignmentDetail.json")
    void findSchoolAssignmentDetail(@Header("Authorization") String Authorization, @Field("schoolAssignmentId") String schoolAssignmentId, @Field("identityType") String identityType, @Field("userIdentityId") String userIdentityId, Callback<HomeworkDetailModel> cb);
}
