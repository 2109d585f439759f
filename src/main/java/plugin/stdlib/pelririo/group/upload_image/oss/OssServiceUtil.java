/*
 * Lazily creates one shared holder for an OSS client; getInstance is synchronized, so threads
 * racing on the first call all get the same holder. init must run before getOss, which returns
 * null until then. init builds the client from the system properties that MyOSSConfigure reads, on
 * the application context.
 */
package plugin.stdlib.pelririo.group.upload_image.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.pelririo.cacart.oss.MyOSSConfigure;

/**
 * Holds the one OSS client, made by init from MyOSSConfigure's endpoint and keys.
 */
public class OssServiceUtil {

    private static OssServiceUtil instance;
    private OSS oss;

    private OssServiceUtil() {
    }

    public static synchronized OssServiceUtil getInstance() {
        if (instance == null) {
            instance = new OssServiceUtil();
        }
        return instance;
    }

    public void init(Context context) {
        MyOSSConfigure configure = new MyOSSConfigure();
        // Each init builds a new client and replaces the old one, so changed endpoint or key
        // properties take effect only after init runs again.
        oss = new OSSClient(context.getApplicationContext(), configure.getEndpoint(),
                new OSSPlainTextAKSKCredentialProvider(configure.getAccessKeyId(), configure.getAccessKeySecret()),
                new ClientConfiguration());
    }

    public OSS getOss() {
        return oss;
    }
}
