package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable level record. The numeric fields start at 0 and title starts null; no range checks
 * are made on level, exp, ratio, gold or rank.
 */
public final class UserLevel implements Serializable {
    private int level;
    private String title;
    private int exp;
    private float ratio;
    private int gold;
    private int rank;

    public final int getLevel() {
        return this.level;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getExp() {
        return this.exp;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setExp(int exp) {
        this.exp = exp;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }
}
