// Stand-in for StarrySky's SongInfo (com.lzx StarrySky, not served): one entry of the play list.
package com.lzx.starrysky.provider;

public class SongInfo {

    private String songId = "";
    private long cIndex;
    private String songName;
    private String artist;
    private String songUrl;
    private String songCover;
    private boolean needPay;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public long getCIndex() {
        return cIndex;
    }

    public void setCIndex(long cIndex) {
        this.cIndex = cIndex;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public boolean getNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }
}
