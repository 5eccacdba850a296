/*
 * Serializable holder of a file URL and a file name, created empty for setters or with both
 * strings at once.
 */
package com.peldalio.run.bean;

import java.io.Serializable;

public class AttachFiles implements Serializable {
    private String FileUrl;//文件地址
    private String FileName;//文件名称

    /**
     * URL comes first, then name; both are strings, so a swapped call still compiles.
     */
    public AttachFiles(String fileUrl,String fileName) {
        FileUrl = fileUrl;
        FileName = fileName;
    }

    public AttachFiles() {
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
