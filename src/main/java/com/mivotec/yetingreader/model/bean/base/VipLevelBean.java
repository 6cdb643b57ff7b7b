/*
 * Pairs a level with its levelScore. Both are set once in the constructor, and the class has no
 * setters.
 */
package com.mivotec.yetingreader.model.bean.base;

public class VipLevelBean {

    private int level;
    private int levelScore;

    public VipLevelBean(int level, int levelScore) {
        this.level = level;
        this.levelScore = levelScore;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelScore() {
        return levelScore;
    }
}
