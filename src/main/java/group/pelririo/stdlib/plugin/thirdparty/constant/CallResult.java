/*
 * Holds fixed strings passed back as callback result values: done, error, an unset API, WeChat not
 * installed, or a missing file.
 */
package group.pelririo.stdlib.plugin.thirdparty.constant;

/**
 * 回调结果
 */

public class CallResult {

    public final static String RESULT_API_NULL = "wxapi not configured"; // wxapi没有初始化,为空的时候

    public final static String RESULT_DONE = "done"; // 回调结果值 -完成

    public final static String RESULT_ERROR = "error"; // 回调结果值-错误

    public final static String RESULT_WE_CHAT_NOT_INSTALLED = "请先安装微信"; // 回调结果值-没有安装微信

    public final static String RESULT_FILE_NOT_EXIST = "file not exists"; // 回调结果值-文件不存在
}
