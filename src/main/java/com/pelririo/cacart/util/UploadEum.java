/*
 * Upload states, each with a string key and a Chinese label; getByValue maps a stored key back to
 * its constant.
 */
package com.pelririo.cacart.util;

public enum UploadEum {

    NORMAL("normal","未下载"),
    PREPARE("prepare","准备上传"),
    UPLOADING("uploadIng","上传中"),
    FAIL("fail","上传失败"),
    SUCCESS("success","上传成功");

    private String value;

    private String desc;

    public String getValue() {
        return value;
    }

    /**
     * Setters change the shared constant for the whole app, so later getByValue lookups match the
     * new key.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    UploadEum(String value,String desc){
        this.value = value;
        this.desc = desc;
    }

    public static UploadEum getByValue(String value){
        for (UploadEum e : UploadEum.values()) {
            // Matching is exact and case-sensitive, so "uploading" finds nothing, and unknown or
            // null input returns null.
            if(e.getValue().equals(value)){
                return e;
            }
        }
        return null;
    }

}
