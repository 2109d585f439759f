package group.pelririo.stdlib.plugin.thirdparty.constant;

/**
 * 微信图片协议，此插件只支持schmea
 */

public class WeChatPluginImageSchema {

    /**
     * Srchema 支持的schema: SCHMEA_HTTP http地址 SCHMEA_HTTPS htts地址 SCHEMA_CONTENT
     * 一般uri路径 SCHEMA_FILE 本地绝对路径 SCHEMA_ASSETS 本地相对路径
     */

    public static final String SCHMEA_HTTP = "http://";

    /**
     * Every prefix includes "://", so a path can be matched with startsWith and the scheme cut off
     * by its length.
     */
    public static final String SCHMEA_HTTPS = "https://";

    public static final String SCHEMA_CONTENT = "content://";

    public static final String SCHEMA_FILE = "file://";

    public static final String SCHEMA_ASSETS = "assets://";
}
