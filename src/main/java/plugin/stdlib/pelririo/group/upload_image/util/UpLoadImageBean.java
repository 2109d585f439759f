package plugin.stdlib.pelririo.group.upload_image.util;

/**
 * One image to upload: its local path and its UploadEum status value. A HashMap key whose status
 * changes after it is put, so it keeps Object's equality.
 */
public class UpLoadImageBean {

    private String localImageUrl;
    private String upLoadStatus;

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public String getUpLoadStatus() {
        return upLoadStatus;
    }

    public void setUpLoadStatus(String upLoadStatus) {
        this.upLoadStatus = upLoadStatus;
    }
}
