/*
 * Bundles a boxed audioId and chapterId with an int state, all set by the constructor. Only
 * audioId has a getter, and it may be null.
 */
package com.mivotec.yetingreader.model.bean.base;

public class DownloadStateBean {

    private Long audioId;
    private Long chapterId;
    private int state;

    public DownloadStateBean(Long audioId, Long chapterId, int state) {
        this.audioId = audioId;
        this.chapterId = chapterId;
        this.state = state;
    }

    public Long getAudioId() {
        return audioId;
    }
}
