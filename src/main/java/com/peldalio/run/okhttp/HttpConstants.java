/*
 * Holds the endpoint URLs for the app as static strings. Each one is built once, when the class
 * initializes, by appending a path to a base taken from HttpConfig, so later changes to HttpConfig
 * values are not reflected here. The endpoints are grouped by base (baseUrl, rootUrl_AU,
 * rootUrl_API, rootUrl_CLUB) and by feature area.
 */
package com.peldalio.run.okhttp;

import com.peldalio.run.HttpConfig;

public class HttpConstants {
    /**
     * This URL ends in "/connect/token", as LOGIN does, so CommonJsonCallback parses responses
     * from either one as a token reply and reports a 400 through error_description.
     */
    public static String GET_CLIENT_TOKEN = HttpConfig.baseUrl+"/connect/token";
    public static String GET_FIRST_SCHOOL_LIST = HttpConfig.baseUrl+"/api/Org/Paging";
    public static String GET_SCHOOL_ORG_IP = HttpConfig.baseUrl+"/api/Setting/QueryOrgIp";

    /**
     * These two are fixed absolute addresses and do not depend on HttpConfig.
     */
    public static String PRIVACY ="http://www.provider.example/privacy.html";
    public static String AGREEMENT ="http://www.provider.example/agreement.html";

    /**
     * The private roots must stay declared above the constants that use them, because static
     * initializers run in textual order and Java rejects forward references by simple name.
     * ROOT_URL_ATA has no "/api" suffix, which is what lets LOGIN reach "/connect/token" directly
     * on that host.
     */
    private static String ROOT_URL_ATA = HttpConfig.rootUrl_AU;
    private static String ROOT_URL_ATA_COMM = HttpConfig.rootUrl_AU+"/api";
    private static String ROOT_URL_COMM = HttpConfig.rootUrl_API+"/api";
    private static String ROOT_URL_CLUB = HttpConfig.rootUrl_CLUB+"/api";

    /**
     * 登录注册
     */
    public static String LOGIN = ROOT_URL_ATA + "/connect/token";
    /**
     * Each constant is its root plus a path. For example, with an AU root R, GET_SMS_CODE becomes
     * R + "/api/SMS/ValidCodeSend".
     */
    public static String GET_SMS_CODE = ROOT_URL_ATA_COMM + "/SMS/ValidCodeSend";
    public static String USER_REGISTER = ROOT_URL_ATA_COMM + "/User/Register";
    public static String UPDATE_PASSWORD = ROOT_URL_ATA_COMM + "/User/UpdatePwd";
    public static String CHANGE_PASSWORD = ROOT_URL_ATA_COMM + "/User/RetrievePwd";
    public static String UPDATE_PHONE = ROOT_URL_ATA_COMM + "/User/UpMobile";
    /**
     * 我的
     */
    public static String MINE_INFO = ROOT_URL_ATA_COMM + "/User/Personal";
    public static String MINE_INFO_DETAIL = ROOT_URL_ATA_COMM + "/User/PersonalDetail";
    /**
     * This path contains "/AliyunOss/PutObject", so CommonJsonCallback parses its responses as a
     * whole JSON object instead of reading the "result" wrapper.
     */
    public static String UP_LOAD_HEAD = ROOT_URL_ATA_COMM + "/AliyunOss/PutObject";
    public static String UPDATE_HEAD = ROOT_URL_ATA_COMM + "/User/UpAvatar";
    public static String GET_MIBAO_QU = ROOT_URL_ATA_COMM + "/Security/Detail";
    public static String SAVE_MIBAO_QU= ROOT_URL_ATA_COMM + "/Security/Save";
    public static String GET_SCHOOL_LIST = ROOT_URL_ATA_COMM + "/Org/Select";
    public static String GET_SCHOOL_GRADE = ROOT_URL_ATA_COMM + "/Org/GetGrade";
    public static String GET_SCHOOL_CLASS = ROOT_URL_ATA_COMM + "/Org/GetClass";
    public static String BIND_STUDENT = ROOT_URL_ATA_COMM + "/User/BindCls";
    public static String CHECK_VERSION = ROOT_URL_ATA_COMM + "/Version/CheckUpdates";
    public static String WX_BIND_PHONE = ROOT_URL_ATA_COMM + "/User/BindAccount";
    public static String GET_MESSAGE_LIST = ROOT_URL_ATA_COMM + "/Notice/Query";
    public static String READ_MESSAGE = ROOT_URL_ATA_COMM + "/Notice/Read";
    public static String DEL_MESSAGE = ROOT_URL_ATA_COMM + "/Notice/Det";

    /**
     * From this point the endpoints use the rootUrl_API base rather than rootUrl_AU.
     */
    public static String GET_SCHOOL_BY_ADDRESS = ROOT_URL_COMM + "/Login/QueryOrg";

    /**
     * 今日跑步
     */
    public static String GET_RUN_TASK = ROOT_URL_COMM + "/Mobile/TaskCalendar";
    public static String GET_RUN_RECORD_INFO = ROOT_URL_COMM + "/Mobile/Statistics";
    public static String GET_RUN_PLACE = ROOT_URL_COMM + "/Mobile/GetPlace";
    public static String SAVE_ACHIEVEMENT = ROOT_URL_COMM + "/Mobile/SubmitAchv";
    /**
     * GET_ACHIEVEMENT and GET_TODAY_ACH_DETAIL resolve to the same URL.
     */
    public static String GET_ACHIEVEMENT = ROOT_URL_COMM + "/Mobile/AchvTrack";
    public static String GET_TODAY_TASK = ROOT_URL_COMM + "/Mobile/GetTask";
    public static String GET_MOTION_TRACK = ROOT_URL_COMM + "/Mobile/MotionTrack";
    public static String GET_TODAY_ACH_DETAIL = ROOT_URL_COMM + "/Mobile/AchvTrack";
    public static String GET_SPORT_TIPS = ROOT_URL_COMM + "/SportTips/Query";

    /**
     * 我的班级
     */
    public static String GET_MY_CLASS = ROOT_URL_CLUB + "/App/StuGetCoz";
    /**
     * The fields are public, static and not final, so any code can reassign them at runtime; the
     * URL read at request time is whatever value is current.
     */
    public static String GET_SIGN_IN_OR_OUT = ROOT_URL_CLUB + "/App/StuHaveSignInStatus";
    public static String SIGN_IN_OR_OUT = ROOT_URL_CLUB + "/App/StuCozSign";
    public static String GET_SIGN_INFO_LIST = ROOT_URL_CLUB + "/App/StuAttendLog";

    /**
     * 活动申请
     */
    public static String GET_APPLY_STD_INFO = ROOT_URL_CLUB + "/AppApply/StuBaseInfo";
    /**
     * Most apply endpoints sit under "/AppApply", but this one sits under "/ApproApply", and
     * GET_APPLY_STAGE sits under "/SportStage".
     */
    public static String GET_APPLY_TYPE = ROOT_URL_CLUB + "/ApproApply/ApplyTypeList";
    public static String GET_APPLY_STAGE = ROOT_URL_CLUB + "/SportStage/Select";
    public static String SAVE_APPLY = ROOT_URL_CLUB + "/AppApply/AppSave";
    public static String GET_APPLY_HISTORY = ROOT_URL_CLUB + "/AppApply/StuAppList";
    public static String REVOKE_APPLY = ROOT_URL_CLUB + "/AppApply/StuApplyRevoke";

    /**
     * 俱乐部
     */
    public static String IS_CAN_SELECT = ROOT_URL_CLUB + "/CozStuSelLimit/StuCanSelCoz";
    /**
     * Club endpoints share ROOT_URL_CLUB. For example, with a CLUB root R, JOIN_CLUB becomes R +
     * "/api/ClubStuApp/Apply".
     */
    public static String JOIN_CLUB = ROOT_URL_CLUB + "/ClubStuApp/Apply";
    public static String GET_CLUB_INFO = ROOT_URL_CLUB + "/ClubInfo/Detail";
    public static String IS_IN_CLUB = ROOT_URL_CLUB + "/ClubInfo/Check";
    public static String GET_MY_CLUB = ROOT_URL_CLUB + "/ClubStuAppClub/Select";
    public static String GET_CLUB_ACT = ROOT_URL_CLUB + "/ClubStuAppClub/ActivitySelect";
    public static String GET_MY_TEAM = ROOT_URL_CLUB + "/ClubStuAppTeamMember/Query";
    public static String GET_TEAM_DETAIL = ROOT_URL_CLUB + "/ClubTeam/Detail";
    public static String JOIN_TEAM = ROOT_URL_CLUB + "/ClubTeamMember/Add";
    public static String JOIN_ACT = ROOT_URL_CLUB + "/ClubStuAppActivityMember/Save";
    public static String MY_ACT = ROOT_URL_CLUB + "/ClubStuAppClub/ActivityQuery";
    public static String DELETE_ACT = ROOT_URL_CLUB + "/ClubStuAppClub/ActivityDelete";
    public static String HISTORY_ACT = ROOT_URL_CLUB + "/ClubStuAppClub/HistoryActivityQuery";
    public static String TEAM_SELECT = ROOT_URL_CLUB + "/ClubTeam/Select";
    public static String GET_IS_SELECT_ACT = ROOT_URL_CLUB + "/ClubStuAppClub/ActivitySelEnd";
    public static String GET_SIGN_ACT = ROOT_URL_CLUB + "/ClubStuAppAttend/GetAttendActs";
    /**
     * Like GET_FIRST_SCHOOL_LIST, this is a "Paging" endpoint, here placed on the CLUB base.
     */
    public static String GET_CLUB_LIST = ROOT_URL_CLUB + "/ClubInfo/Paging";

}
