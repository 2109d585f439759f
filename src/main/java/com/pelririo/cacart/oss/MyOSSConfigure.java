package com.pelririo.cacart.oss;

/**
 * The OSS settings, read from Java system properties that a run sets: oss.endpoint, oss.bucket,
 * oss.accessKeyId and oss.accessKeySecret. No key is kept in the code.
 */
public class MyOSSConfigure {

    public String getEndpoint() {
        return System.getProperty("oss.endpoint");
    }

    public String getBucketName() {
        return System.getProperty("oss.bucket");
    }

    public String getAccessKeyId() {
        return System.getProperty("oss.accessKeyId");
    }

    public String getAccessKeySecret() {
        return System.getProperty("oss.accessKeySecret");
    }
}
