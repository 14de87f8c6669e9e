/*
 * Holds a title, four further text fields and an integer rank, each read and written through plain
 * accessors that do no checking.
 */
package com.prirevik.common.cache;

/**
 * An entry with a title, several text fields and a rank.
 */
public final class RuleEntry {
    private String title;
    private String summary;
    private String detail;
    private String note;
    private String extra;
    /**
     * The rank defaults to 0 and the string fields to null until their setters run.
     */
    private int rank;
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void setTitle(final String v) {
        this.title = v;
    }

    public final String getSummary() {
        return this.summary;
    }
    
    public final void setSummary(final String v) {
        this.summary = v;
    }

    public final String getDetail() {
        return this.detail;
    }
    
    public final void setDetail(final String v) {
        this.detail = v;
    }

    public final String getNote() {
        return this.note;
    }
    
    public final void setNote(final String v) {
        this.note = v;
    }

    public final String getExtra() {
        return this.extra;
    }
    
    public final void setExtra(final String v) {
        this.extra = v;
    }
    
    public final int getRank() {
        return this.rank;
    }
    
    /**
     * Any int is accepted here, negative values included, and this class never compares or sorts
     * entries by rank.
     */
    public final void setRank(final int v) {
        this.rank = v;
    }
}
