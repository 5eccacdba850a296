/*
 * Maps each server operation to one static call that builds the full URL and hands it to
 * RequestMode, which does the actual sending. Most methods read a base address from MMKV under
 * rootUrl_AU, rootUrl_API or rootUrl_CLUB, append a fixed path, and pass the caller's JSON body or
 * form builder, access token and callback through unchanged. The class has no fields and keeps no
 * state. Token-bearing calls go through postRequestByJson, a few go through
 * postRequestByJsonNoToken or the form-based postRequest, and a handful use fixed HttpConstants or
 * literal URLs. Each call looks up its base again, so a changed root takes effect on the next
 * request, and the roots must be stored before the first one.
 */
package com.peldalio.run.okhttp;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.util.MMKVUtils;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;

/**
 * 请求接口
 */
public class HttpRequest {

    /**
     * Posts the form fields in builder to /connect/token on the rootUrl_AU base and reports
     * through responseCallback. The caller fills the builder, so what the request asks for depends
     * entirely on its fields.
     */
    public static void postLoginApi(FormBody.Builder builder,
                                    ResponseCallback responseCallback) {
        // MMKV falls back to "" when rootUrl_AU is absent, so the URL then becomes just
        // "/connect/token", with no host in front of it.
        RequestMode.postRequest(MMKVUtils.getString("rootUrl_AU", "") + "/connect/token", builder, responseCallback, null);
    }

    /**
     * 请求接口
     */
    public static String refreshToken(FormBody.Builder builder) {
        // Uses the same endpoint and base as postLoginApi. It calls the two-argument
        // RequestMode.postRequest and returns that String to the caller instead of reporting
        // through a callback.
        return RequestMode.postRequest(MMKVUtils.getString("rootUrl_AU", "") + "/connect/token", builder);
    }

    public static void getSmsCode(JSONObject jsonObject, ResponseCallback responseCallback) {
        // Sends the JSON body with no access token, so it needs nothing from an earlier login. The
        // base is rootUrl_AU.
        RequestMode.postRequestByJsonNoToken(MMKVUtils.getString("rootUrl_AU", "") + "/api/SMS/ValidCodeSend", jsonObject, responseCallback, null);
    }

    public static void register(JSONObject jsonObject, ResponseCallback responseCallback) {
        // Also token-free on rootUrl_AU, like getSmsCode. The body is forwarded as given, with no
        // fields added here.
        RequestMode.postRequestByJsonNoToken(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/Register", jsonObject, responseCallback, null);
    }

    public static void getMenu(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // From here most calls take accessToke as its own argument and pass it to
        // postRequestByJson with the body. This class never checks or changes the token, so
        // whatever the caller holds is what RequestMode receives.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/AppMenu/Query", accessToke, jsonObject, responseCallback, null);
    }

    public static void getCommitment(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Mobile/GetCommitment", accessToke, jsonObject, responseCallback, null);
    }

    public static void sendMessageToTeach(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Goes to the CheatRecord path on rootUrl_AU, the same group as saveCheatInfo further
        // down.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/CheatRecord/SendMsg", accessToke, jsonObject, responseCallback, null);
    }

    public static void getSchoolListByAddress(JSONObject jsonObject, ResponseCallback responseCallback) {
        // Unlike its neighbours, this reads rootUrl_API rather than rootUrl_AU, and it sends no
        // token.
        RequestMode.postRequestByJsonNoToken(MMKVUtils.getString("rootUrl_API", "") + "/api/Login/QueryOrg", jsonObject, responseCallback, null);
    }

    public static void getFirstSchoolList(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The whole URL is HttpConstants.GET_FIRST_SCHOOL_LIST, not an MMKV root plus a path, so
        // it does not depend on any stored rootUrl_* key.
        RequestMode.postRequestByJson(HttpConstants.GET_FIRST_SCHOOL_LIST, accessToke, jsonObject, responseCallback, null);
    }

    public static void getClientToken(FormBody.Builder builder,
                                      ResponseCallback responseCallback) {
        // Form post to the fixed HttpConstants.GET_CLIENT_TOKEN URL. Like getFirstSchoolList and
        // getSchoolIp, its address needs no rootUrl_* key.
        RequestMode.postRequest(HttpConstants.GET_CLIENT_TOKEN, builder, responseCallback, null);
    }

    public static void getSchoolIp(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The URL comes from HttpConstants.GET_SCHOOL_ORG_IP. The token and body are forwarded the
        // same way as in the MMKV-based calls.
        RequestMode.postRequestByJson(HttpConstants.GET_SCHOOL_ORG_IP, accessToke, jsonObject, responseCallback, null);
    }

    public static void getRunTask(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The run calls from here (TaskCalendar, Statistics, GetPlace, SubmitAchv) use
        // rootUrl_API. Changing the key to rootUrl_AU would build the URL from the other stored
        // base.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/Mobile/TaskCalendar", accessToke, jsonObject, responseCallback, null);
    }

    public static void getRunRecordInfo(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/Mobile/Statistics", accessToke, jsonObject, responseCallback, null);
    }

    public static void getRunPlace(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Same pattern on rootUrl_API with the /api/Mobile/GetPlace path. The body is forwarded
        // untouched.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/Mobile/GetPlace", accessToke, jsonObject, responseCallback, null);
    }

    public static void saveAchievement(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Posts a result to /api/Mobile/SubmitAchv on rootUrl_API. The body is whatever JSON the
        // caller built.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/Mobile/SubmitAchv", accessToke, jsonObject, responseCallback, null);
    }

    public static void saveCheatInfo(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The base switches here: cheat records are saved under rootUrl_AU, while the run calls
        // around it use rootUrl_API.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/CheatRecord/Save", accessToke, jsonObject, responseCallback, null);
    }

    public static void saveAppeal(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Appeals go to /api/Appeal/Save on rootUrl_API.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/Appeal/Save", accessToke, jsonObject, responseCallback, null);
    }

    public static void getAchievement(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Reads /api/Mobile/AchvTrack on rootUrl_API. getTodayTaskAch reads
        // /api/Mobile/MotionTrack on the same base.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/Mobile/AchvTrack", accessToke, jsonObject, responseCallback, null);
    }

    public static void updatePassword(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // updatePassword and changePassword both send a token to rootUrl_AU but hit different
        // paths, UpdatePwd and RetrievePwd. Swapping them changes which server operation runs.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/UpdatePwd", accessToke, jsonObject, responseCallback, null);
    }

    public static void changePassword(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/RetrievePwd", accessToke, jsonObject, responseCallback, null);
    }

    public static void updatePhone(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Same token-plus-body pattern on rootUrl_AU. Any data the UpMobile path needs must
        // already be in the body, because nothing is added here.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/UpMobile", accessToke, jsonObject, responseCallback, null);
    }

    public static void mineInfo(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // mineInfo and mineInfoDetail differ only in the path they hit, Personal versus
        // PersonalDetail.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/Personal", accessToke, jsonObject, responseCallback, null);
    }

    public static void mineInfoDetail(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/PersonalDetail", accessToke, jsonObject, responseCallback, null);
    }

    public static void upLoadHead(String accessToke, File file, ResponseCallback responseCallback) {
        // Unlike the JSON calls, this hands a File to RequestMode.postUpLoadPhoto, aimed at the
        // PutObject path on rootUrl_AU. How the file is encoded is decided there. updateHead is a
        // separate JSON call to /api/User/UpAvatar.
        RequestMode.postUpLoadPhoto(MMKVUtils.getString("rootUrl_AU", "") + "/api/AliyunOss/PutObject", accessToke, file, responseCallback, null);
    }

    public static void updateHead(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/UpAvatar", accessToke, jsonObject, responseCallback, null);
    }

    public static void getTodayTask(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // getTodayTask, getTodayTaskAch and getSportTip all use the rootUrl_API base.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/Mobile/GetTask", accessToke, jsonObject, responseCallback, null);
    }

    public static void getTodayTaskAch(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/Mobile/MotionTrack", accessToke, jsonObject, responseCallback, null);
    }

    public static void getSportTip(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // SportTips/Query is one of the rootUrl_API calls, although the security and org calls
        // after it return to rootUrl_AU.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_API", "") + "/api/SportTips/Query", accessToke, jsonObject, responseCallback, null);
    }

    public static void getMibaoQu(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // getMibaoQu reads /api/Security/Detail and saveMibaoQu writes /api/Security/Save, both on
        // rootUrl_AU.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Security/Detail", accessToke, jsonObject, responseCallback, null);
    }

    public static void saveMibaoQu(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Security/Save", accessToke, jsonObject, responseCallback, null);
    }

    public static void getSchoolList(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // getSchoolList, getSchoolGrade and getSchoolClass all post to /api/Org/ paths on
        // rootUrl_AU (Select, GetGrade and GetClass) with the caller's body.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Org/Select", accessToke, jsonObject, responseCallback, null);
    }

    public static void getSchoolGrade(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Org/GetGrade", accessToke, jsonObject, responseCallback, null);
    }

    public static void bindStudent(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // BindCls, VerificationIdentity and VerByIdCard all go to /api/User/ on rootUrl_AU with a
        // token.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/BindCls", accessToke, jsonObject, responseCallback, null);
    }

    public static void verificationUser(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/VerificationIdentity", accessToke, jsonObject, responseCallback, null);
    }

    public static void verifyIdCard(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/VerByIdCard", accessToke, jsonObject, responseCallback, null);
    }

    public static void getSchoolClass(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Org/GetClass", accessToke, jsonObject, responseCallback, null);
    }

    public static void getVersionInfo(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The version check is a token-bearing POST like the others. No fields are added here, so
        // the body must carry whatever CheckUpdates reads.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Version/CheckUpdates", accessToke, jsonObject, responseCallback, null);
    }

    public static void getMessageList(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Notice/Query", accessToke, jsonObject, responseCallback, null);
    }

    public static void readMessage(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Notice/Read", accessToke, jsonObject, responseCallback, null);
    }

    public static void deleteMessage(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // This hits the path /api/Notice/Det on rootUrl_AU, the same service as getMessageList and
        // readMessage.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Notice/Det", accessToke, jsonObject, responseCallback, null);
    }

    public static void getMyClass(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The calls from here mostly use rootUrl_CLUB. If that key is missing, the default ""
        // makes the URL just the path, for example "/api/App/StuGetCoz".
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/App/StuGetCoz", accessToke, jsonObject, responseCallback, null);
    }

    public static void getStdSign(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // getStdSign posts to StuHaveSignInStatus and stdSign to StuCozSign, both under /api/App/
        // on rootUrl_CLUB.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/App/StuHaveSignInStatus", accessToke, jsonObject, responseCallback, null);
    }

    public static void stdSign(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/App/StuCozSign", accessToke, jsonObject, responseCallback, null);
    }


    public static void getCanSignByTime(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Uses the AttendCalend controller rather than the /api/App/ paths of the nearby sign-in
        // calls.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/AttendCalend/CanManualSign", accessToke, jsonObject, responseCallback, null);
    }


    public static void getSignInfoList(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // StuAttendLog sits under /api/App/ on rootUrl_CLUB, alongside StuGetCoz and StuCozSign.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/App/StuAttendLog", accessToke, jsonObject, responseCallback, null);
    }

    public static void getClubListByStu(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubInfo/SelectByStudent", accessToke, jsonObject, responseCallback, null);
    }

    public static void getApplyType(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The application calls (ApplyTypeList, SportStage/Select, SportsTest/TestSelect, AppSave,
        // StuAppList, StuApplyRevoke, StuBaseInfo) all use rootUrl_CLUB.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ApproApply/ApplyTypeList", accessToke, jsonObject, responseCallback, null);
    }

    public static void getApplyStage(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/SportStage/Select", accessToke, jsonObject, responseCallback, null);
    }

    public static void getTest(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/SportsTest/TestSelect", accessToke, jsonObject, responseCallback, null);
    }

    public static void saveApply(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/AppApply/AppSave", accessToke, jsonObject, responseCallback, null);
    }

    public static void getApplyHistory(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/AppApply/StuAppList", accessToke, jsonObject, responseCallback, null);
    }

    public static void revokeApply(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/AppApply/StuApplyRevoke", accessToke, jsonObject, responseCallback, null);
    }

    public static void isCanSelect(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // isCanSelect hits /api/CozStuSelLimit/StuCanSelCoz. getIsCanSelect, despite the similar
        // name, hits /api/ClubStuAppClub/ActivitySelEnd.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/CozStuSelLimit/StuCanSelCoz", accessToke, jsonObject, responseCallback, null);
    }

    public static void getApplyStdInfo(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/AppApply/StuBaseInfo", accessToke, jsonObject, responseCallback, null);
    }

    public static void wxBindPhone(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Goes back to rootUrl_AU and /api/User/BindAccount, although it sits among the
        // rootUrl_CLUB calls.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/User/BindAccount", accessToke, jsonObject, responseCallback, null);
    }

    public static void joinClub(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The club, team and activity calls below all build on rootUrl_CLUB.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuApp/Apply", accessToke, jsonObject, responseCallback, null);
    }

    public static void getClubInfo(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubInfo/Detail", accessToke, jsonObject, responseCallback, null);
    }

    public static void getMyClub(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/Select", accessToke, jsonObject, responseCallback, null);
    }

    public static void getClubAct(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/ActivitySelect", accessToke, jsonObject, responseCallback, null);
    }

    public static void getMyTeam(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppTeamMember/Query", accessToke, jsonObject, responseCallback, null);
    }

    public static void getTeamDetail(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubTeam/Detail", accessToke, jsonObject, responseCallback, null);
    }

    public static void joinTeam(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubTeamMember/Add", accessToke, jsonObject, responseCallback, null);
    }

    public static void joinAct(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppActivityMember/Save", accessToke, jsonObject, responseCallback, null);
    }

    public static void getMyAct(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // getMyAct and getMyDayAct post to the same path, /api/ClubStuAppClub/ActivityQuery, on
        // the same base. Given the same body, they send identical requests.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/ActivityQuery", accessToke, jsonObject, responseCallback, null);
    }

    public static void deleteAct(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // Posts to ActivityDelete under ClubStuAppClub on rootUrl_CLUB.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/ActivityDelete", accessToke, jsonObject, responseCallback, null);
    }


    public static void getHistoryAct(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // HistoryActivityQuery is a separate path from ActivityQuery, though both are in the same
        // controller.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/HistoryActivityQuery", accessToke, jsonObject, responseCallback, null);
    }

    public static void getTeamSelect(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubTeam/Select", accessToke, jsonObject, responseCallback, null);
    }

    public static void getIsCanSelect(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/ActivitySelEnd", accessToke, jsonObject, responseCallback, null);
    }


    public static void getSignAct(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppAttend/GetAttendActs", accessToke, jsonObject, responseCallback, null);
    }

    public static void getClubList(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // getClubList uses /api/ClubInfo/Paging, while getClubListNew uses
        // /api/ClubStuAppClub/ClubQuery, a different controller on the same base.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubInfo/Paging", accessToke, jsonObject, responseCallback, null);
    }

    public static void getClubListNew(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/ClubQuery", accessToke, jsonObject, responseCallback, null);
    }

    public static void getMyWeekAct(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // getMyWeekAct, getMyDayAct and getMyWeekActRelation differ only in path:
        // ActivityWeekQuery, ActivityQuery and ActivityDateRelation.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/ActivityWeekQuery", accessToke, jsonObject, responseCallback, null);
    }


    public static void getMyDayAct(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/ActivityQuery", accessToke, jsonObject, responseCallback, null);
    }

    public static void getMyWeekActRelation(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppClub/ActivityDateRelation", accessToke, jsonObject, responseCallback, null);
    }


    public static void getMessageListNew(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // This message list reads rootUrl_CLUB. getMessageList, readMessage and deleteMessage use
        // the notice service on rootUrl_AU instead.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/NoticeAppStu/NoticeCenter", accessToke, jsonObject, responseCallback, null);
    }

    public static void getSchCalendar(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // The school calendar comes from rootUrl_AU, not rootUrl_CLUB like the calls around it.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/SchCalend/Select", accessToke, jsonObject, responseCallback, null);
    }

    public static void getStuAchList(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // AchvList, AchvSummary, AchvSummaryDetail and IndexSummary are all under ClubStuAppAchv
        // on rootUrl_CLUB.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppAchv/AchvList", accessToke, jsonObject, responseCallback, null);
    }


    public static void getStuAch(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppAchv/AchvSummary", accessToke, jsonObject, responseCallback, null);
    }

    public static void getStuAchDetail(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppAchv/AchvSummaryDetail", accessToke, jsonObject, responseCallback, null);
    }

    public static void getStuAchChildDetail(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/ClubStuAppAchv/IndexSummary", accessToke, jsonObject, responseCallback, null);
    }

    public static void getStuOnlineTestList(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // GetPaperList, GetPaper and SubmitAnswer all sit under /api/OnlineExam/ on rootUrl_CLUB.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/OnlineExam/GetPaperList", accessToke, jsonObject, responseCallback, null);
    }

    public static void getStuOnlineTestDetail(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/OnlineExam/GetPaper", accessToke, jsonObject, responseCallback, null);
    }

    public static void saveStuOnlineTestAnswer(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/OnlineExam/SubmitAnswer", accessToke, jsonObject, responseCallback, null);
    }


    public static void getTestList(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // getTestList and saveMake use MakeList and Make under /api/SportsTest/. getTest above
        // uses TestSelect in the same controller.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/SportsTest/MakeList", accessToke, jsonObject, responseCallback, null);
    }

    public static void saveMake(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_CLUB", "") + "/api/SportsTest/Make", accessToke, jsonObject, responseCallback, null);
    }

    public static void getFeedback(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        // GetType and Save under /api/Feedback/ both use rootUrl_AU.
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Feedback/GetType", accessToke, jsonObject, responseCallback, null);
    }

    public static void saveFeedback(String accessToke, JSONObject jsonObject, ResponseCallback responseCallback) {
        RequestMode.postRequestByJson(MMKVUtils.getString("rootUrl_AU", "") + "/api/Feedback/Save", accessToke, jsonObject, responseCallback, null);
    }

    /**
     * 加载url图片
     */
    public static void getImgApi(RequestParams params, String accessToke,
                                 ResponseByteCallback responseByteCallback) {
        // Not built from MMKV: a RequestMode.getLoadImg call to the fixed absolute address written
        // here. It forwards params and token, and its result goes to a ResponseByteCallback rather
        // than a ResponseCallback.
        RequestMode.getLoadImg("http://p0.meituan.net/165.220/movie/7f32684e28253f39fe2002868a1f3c95373851.jpg", params,
                accessToke, responseByteCallback);
    }

    public static void postImgApi(RequestParams params, String accessToke,
                                  ResponseByteCallback responseByteCallback) {
        // Uses RequestMode.postLoadImg with the literal string given here as the URL, with no
        // stored root in front of it. The result again goes to a ResponseByteCallback.
        RequestMode.postLoadImg("url地址", params, accessToke, responseByteCallback);
    }

    /**
     * 表单提交
     */
    public static void postMultipartApi(RequestParams params, List<File> files,
                                        ResponseCallback responseCallback) {
        // Sends params plus a list of files through RequestMode.postMultipart to the literal
        // string given here. No rootUrl_* key is read.
        RequestMode.postMultipart("url地址", params, files, responseCallback, null);
    }

}
