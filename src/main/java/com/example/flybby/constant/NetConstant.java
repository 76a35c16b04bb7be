/*
 * Lists the server base address and the relative request paths the app calls, grouped under
 * member, game, profit, article, aggregate, realTimeData, ranking, appSetting and cashing. Each
 * path is a private constant exposed through a static getter, while baseService is public. Every
 * path begins with a slash and baseService ends without one, so a full URL is formed by plain
 * concatenation of baseService and a getter's result.
 */
package com.example.flybby.constant;

public class NetConstant {

    //基础路径
    public static final String baseService="http://203.0.113.10:8086";
    //会员登录
    private static final String loginURL="/member/login";
    /**
     * For example, baseService followed by getLoginURL() gives the base address with /member/login
     * appended, with no extra separator needed.
     */
    public static String getLoginURL() {
        return loginURL;
    }

    //会员登录
    private static final String memberLoginURL="/member/memberLogin";

    /**
     * Login has two distinct paths, /member/login above and /member/memberLogin here, and each
     * getter returns only its own.
     */
    public static String getMemberLoginURL() {
        return memberLoginURL;
    }

    //会员注册
    private static final String memberRegisterURL="/member/memberRegister";

    public static String getMemberRegisterURL() {
        return memberRegisterURL;
    }

    //会员注册
    private static final String registerURL="/member/register";

    /**
     * Registration is paired the same way: /member/register here and /member/memberRegister above
     * are different paths.
     */
    public static String getRegisterURL() {
        return registerURL;
    }

    //游戏次数更新接口
    private static final String gameUpdateURL="/game/update";

    public static String getGameUpdateURL() {
        return gameUpdateURL;
    }

    //今日游戏次数
    private static final String todayCountURL="/game/todayCount";

    public static String getTodayCountURL() {
        return todayCountURL;
    }

    //邀请列表
    private static final String inviteListURL="/member/list";

    /**
     * The invite list path sits under /member rather than under a separate invite area.
     */
    public static String getInviteListURL() {
        return inviteListURL;
    }

    //个人资料
    private static final String profitURL="/profit/list";

    public static String getProfitURL() {
        return profitURL;
    }

    //邀请码
    private static final String inviterURL="/member/inviter";

    public static String getInviterURL() {
        return inviterURL;
    }

    //昵称
    private static final String nicknameURL="/member/getNickname";

    public static String getNicknameURL() {
        return nicknameURL;
    }

    //文章内容
    private static final String articleURL="/article/content";

    public static String getArticleURL() {
        return articleURL;
    }

    //数据统计
    private static final String aggregateURL="/aggregate/list";

    public static String getAggregateURL() {
        return aggregateURL;
    }

    //实时点击更新
    private static final String realTimeDataUpdateURL="/realTimeData/update";

    public static String getRealTimeDataUpdateURL() {
        return realTimeDataUpdateURL;
    }

    //排行榜列表
    private static final String rankingListURL="/ranking/list";

    public static String getRankingListURL() {
        return rankingListURL;
    }

    //排行榜翻页数据
    private static final String rankingDataURL="/realTimeData/getRanking";

    /**
     * This ranking path is under /realTimeData rather than /ranking, so it points to a different
     * area than getRankingListURL and getGetRankingURL.
     */
    public static String getRankingDataURL() {
        return rankingDataURL;
    }

    //实时点击
    private static final String getIsClickURL="/realTimeData/click";

    /**
     * The getter name repeats the get prefix of the field getIsClickURL; the path it returns is
     * /realTimeData/click.
     */
    public static String getGetIsClickURL() {
        return getIsClickURL;
    }

    //排名
    private static final String getRankingURL="/ranking/ranking";

    public static String getGetRankingURL() {
        return getRankingURL;
    }

    //应用名称
    private static final String appNameURL="/appSetting/appName";

    /**
     * Each appSetting getter returns the path for one setting, so reading name, download and
     * edition takes three separate paths.
     */
    public static String getAppNameURL() {
        return appNameURL;
    }
    //更新连接
    private static final String appDownloadURL="/appSetting/appDownload";

    public static String getAppDownloadURL() {
        return appDownloadURL;
    }
    //应用版本
    private static final String appEditionURL="/appSetting/appEdition";

    public static String getAppEditionURL() {
        return appEditionURL;
    }
    //会员邀请人数任务
    private static final String inviteTaskURL="/appSetting/inviteTask";

    public static String getInviteTaskURL() {
        return inviteTaskURL;
    }
    //排名达星数任务
    private static final String rankingTaskURL="/appSetting/rankingTask";

    public static String getRankingTaskURL() {
        return rankingTaskURL;
    }
    //更新游戏时长
    private static final String gameDurationUpdateURL="/game/updateGameDuration";

    public static String getGameDurationUpdateURL() {
        return gameDurationUpdateURL;
    }

    //申请提现
    private static final String createCashingURL="/cashing/create";

    public static String getCreateCashingURL() {
        return createCashingURL;
    }


    //提现记录
    private static final String cashingListURL="/cashing/list";

    /**
     * Like every getter here, it is static and returns a fixed value, so no NetConstant instance
     * is needed.
     */
    public static String getCashingListURL() {
        return cashingListURL;
    }
}
